package com.android.billingclient.api;

/** Stand-in for the Play Billing library's acknowledge parameters. */
public final class AcknowledgePurchaseParams {
    /**
     * Plain public fields here; the library's params are built only through newBuilder.
     */
    public String developerPayload;
    public String purchaseToken;
}
