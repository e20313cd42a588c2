package com.android.billingclient.util;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/**
 * Stand-in for the Play Billing library's internal logging and bundle reading.
 */
public final class BillingHelper {
    private BillingHelper() {
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code in a store answer; a missing bundle is an error, a missing code is OK. */
    public static int getResponseCodeFromBundle(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarn(tag, "Unexpected null bundle received!");
            return BillingResponseCode.ERROR;
        }
        return bundle.getInt("RESPONSE_CODE", BillingResponseCode.OK);
    }

    public static String getDebugMessageFromBundle(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
