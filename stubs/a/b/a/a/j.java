package a.b.a.a;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's acknowledge task: asks the store, then answers the
 * listener on the main thread.
 */
public final class j implements Callable<Void> {
    private final l client;
    private final a_2 params;
    private final b listener;

    public j(l client, a_2 params, b listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final int code = client.store.acknowledge(params.b);
        client.mainHandler.post(() -> listener.a(t.a(code, "")));
        return null;
    }
}
