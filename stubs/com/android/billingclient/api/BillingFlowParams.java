/*
 * This stub has public fields instead of the library's Builder, which is the only way to build the
 * real class.
 */
package com.android.billingclient.api;

/** Stand-in for the Play Billing library's billing flow parameters. */
public final class BillingFlowParams {
    public SkuDetails skuDetails;
    public String oldSku;
    public String oldSkuPurchaseToken;
    public String accountId;
    public boolean vrPurchaseFlow;
    public int replaceSkusProrationMode;
    public String developerId;

    public String getAccountId() {
        return accountId;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public String getOldSkuPurchaseToken() {
        return oldSkuPurchaseToken;
    }

    public int getReplaceSkusProrationMode() {
        return replaceSkusProrationMode;
    }

    public boolean getVrPurchaseFlow() {
        return vrPurchaseFlow;
    }
}
