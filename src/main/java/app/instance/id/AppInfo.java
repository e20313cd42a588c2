package app.instance.id;

/**
 * What is known of one app, here its instance id.
 */
public final class AppInfo
{
  private final String appInstanceId;

  public AppInfo(String appInstanceId)
  {
    this.appInstanceId = appInstanceId;
  }

  /**
   * Returns the id given at construction unchanged, null included.
   */
  public final String getAppInstanceId()
  {
    return appInstanceId;
  }
}
