/*
 * Receives purchase updates from the billing client and passes the response code and the purchase
 * list on to the PurchaseHelper's listener. The cast requires that listener to be a
 * PurchaseListener; any other type throws ClassCastException.
 */
package app.billing.core;

import app.billing.ui.PurchaseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class BillingListener implements PurchasesUpdatedListener {
    public final PurchaseHelper helper;

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        PurchaseHelper.PurchaseHelperListener listener = helper.purchaseHelperListener;
        ((PurchaseListener) listener).onPurchasesUpdated(billingResult.getResponseCode(), purchases);
    }

    public BillingListener(PurchaseHelper helper) {
        this.helper = helper;
    }
}
