package a.b.a.a;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for the Play Billing library's internal table of ready-made results.
 */
public final class t {
    public static final BillingResult b = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support acknowledging purchases.");
    public static final BillingResult c = a(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final BillingResult d = a(BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final BillingResult f = a(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
    public static final BillingResult g = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult h = a(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult i = a(BillingResponseCode.ERROR, "An internal error occurred.");
    public static final BillingResult j = a(BillingResponseCode.DEVELOPER_ERROR, "SKU can't be null.");
    public static final BillingResult k = a(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be null.");
    public static final BillingResult l = a(BillingResponseCode.OK, "");
    public static final BillingResult m = a(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult n = a(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult o = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult p = a(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions update.");

    private t() {
    }

    public static BillingResult a(int code, String message) {
        BillingResult.Builder builder = BillingResult.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
