/*
 * Looks up the app info for the stored identity through the host and hands back its app instance
 * id as the Callable result.
 */
package app.instance.id;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask
  implements Callable
{
  @Override
  public final Object call()
  {
    AppInfo appInfo = host.getAppInfo(identity);
    // A missing app info is logged as an error and gives a null result instead of an exception, so
    // callers must handle null.
    if (appInfo == null)
    {
      host.getLogger().error.log("App info was null when attempting to get app instance id");
      return null;
    }
    return appInfo.getAppInstanceId();
  }

  public final ServiceHost host;
  public final AppIdentity identity;

  public AppInstanceIdTask(ServiceHost host, AppIdentity identity)
  {
    this.host = host;
    this.identity = identity;
  }
}
