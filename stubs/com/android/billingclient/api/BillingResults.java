package com.android.billingclient.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/**
 * Stand-in for the Play Billing library's internal table of ready-made results.
 */
public final class BillingResults {
    public static final BillingResult ACKNOWLEDGE_NOT_SUPPORTED = create(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support acknowledging purchases.");
    public static final BillingResult BILLING_UNAVAILABLE = create(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final BillingResult CLIENT_CONNECTING = create(BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to billing service.");
    public static final BillingResult EMPTY_SKU_TYPE = create(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = create(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult INVALID_PURCHASE_TOKEN = create(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult INTERNAL_ERROR = create(BillingResponseCode.ERROR, "An internal error occurred.");
    public static final BillingResult NULL_SKU = create(BillingResponseCode.DEVELOPER_ERROR, "SKU can't be null.");
    public static final BillingResult NULL_SKU_TYPE = create(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be null.");
    public static final BillingResult OK = create(BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_DISCONNECTED = create(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = create(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = create(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = create(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions update.");

    private BillingResults() {
    }

    public static BillingResult create(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
