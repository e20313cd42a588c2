package com.android.billingclient.api;

/** Stand-in for the Play Billing library's setup-finished callback. */
public interface BillingClientStateListener {
    /**
     * Only setup-finished here; the library's listener also has onBillingServiceDisconnected.
     */
    void onBillingSetupFinished(BillingResult billingResult);
}
