package app.instance.id;

/**
 * What the caller hands to AppInstanceIdTask: the app info known for an identity, and a logger.
 */
public interface ServiceHost
{
  /**
   * May return null for an unknown identity; AppInstanceIdTask then logs and returns null.
   */
  AppInfo getAppInfo(AppIdentity identity);

  Logger getLogger();
}
