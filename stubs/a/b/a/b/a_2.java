package a.b.a.b;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Play Billing library's internal logging and bundle reading.
 */
public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in a store answer; a missing bundle is an error, a missing code is OK. */
    public static int b(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String a(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
