/*
 * Handles the result of a SKU details query and reaches the PurchaseListener through the query's
 * helper.
 */
package app.billing.core;

import android.util.Log;

import app.billing.ui.PurchaseListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {
    public final SkuDetailsQuery query;

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Log.d("PurchaseHelper", "getSkuDetails: " + billingResult.getResponseCode());
        // Each response code is logged, but only an OK result with a non-null list reaches
        // handleSkuDetails. Every other result is dropped, so no purchase flow starts.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            ((PurchaseListener) query.helper.purchaseHelperListener).handleSkuDetails(skuDetailsList);
        }
    }

    public SkuDetailsListener(SkuDetailsQuery query) {
        this.query = query;
    }
}
