/*
 * Exercises the three tasks with hand-made collaborators: a host that knows one identity, an
 * engine that records its calls in order, and a target that counts its runs.
 */
package app.instance.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The three tasks, each with the host, engine or target a caller hands in. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    private static ServiceHost hostKnowing(final AppIdentity known, final AppInfo info) {
        final Logger logger = new Logger();
        return new ServiceHost() {
            @Override
            public AppInfo getAppInfo(AppIdentity identity) {
                // Compares by reference, so only the very identity object passed in gets the info;
                // any other instance, even a new empty one, gets null.
                return identity == known ? info : null;
            }

            @Override
            public Logger getLogger() {
                return logger;
            }
        };
    }

    @Test
    public void appInstanceIdComesFromTheHostsAppInfo() {
        AppIdentity known = new AppIdentity();
        ServiceHost host = hostKnowing(known, new AppInfo("instance-7"));
        assertEquals("instance-7", new AppInstanceIdTask(host, known).call());

        // A fresh identity is unknown to the host, so the task returns null and logs its message
        // on the error channel, which writes under the tag read here.
        assertNull(new AppInstanceIdTask(host, new AppIdentity()).call());
        assertEquals("App info was null when attempting to get app instance id",
                ShadowLog.getLogsForTag("AppInstanceId").get(0).msg);
    }

    @Test
    public void componentEventIsHandedToThePreparedEngine() {
        final List<Object> calls = new ArrayList<>();
        EventData event = new EventData();
        AppIdentity identity = new AppIdentity();
        EventProcessor processor = new EventProcessor(new EventProcessor.Engine() {
            @Override
            public void prepare() {
                calls.add("prepare");
            }

            @Override
            public void handle(EventData handled, AppIdentity handledFor) {
                calls.add(handled);
                calls.add(handledFor);
            }
        });
        new ComponentEventTask(processor, event, identity).run();
        // The recorded order shows that prepare runs before handle, and that handle receives the
        // very event and identity given to the task.
        assertEquals(List.of("prepare", event, identity), calls);
    }

    @Test
    public void deferredRunnerExecutesTheTarget() {
        final int[] executed = {0};
        // With the flag false, run executes the target exactly once before it returns.
        new DeferredTaskRunner(new TaskRunner(() -> executed[0]++), false).run();
        assertEquals(1, executed[0]);
    }
}
