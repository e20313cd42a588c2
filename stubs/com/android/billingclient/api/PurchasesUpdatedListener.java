package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing library's purchase update callback. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
