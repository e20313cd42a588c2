package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's purchases query task: what the store says is owned. */
public final class QueryPurchasesTask implements Callable<Purchase.PurchasesResult> {
    private final BillingClientImpl client;
    private final String skuType;

    public QueryPurchasesTask(BillingClientImpl client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public Purchase.PurchasesResult call() {
        return new Purchase.PurchasesResult(BillingResults.OK,
                BillingClientImpl.purchases(client.store.getPurchases(skuType)));
    }
}
