package app.instance.id;

import android.util.Log;

/**
 * The host's logger; its error channel writes to the Android log.
 */
public final class Logger
{
  public final Channel error = new Channel();

  public static final class Channel
  {
    /**
     * The only channel; every message goes to tag AppInstanceId.
     */
    public final void log(String message)
    {
      Log.e("AppInstanceId", message);
    }
  }
}
