/*
 * The library also sends the app's package name and a developer payload; this stub sends neither
 * and passes an empty Bundle.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's plain buy intent task (API 3). */
public final class BuyIntentTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String sku;
    private final String skuType;

    public BuyIntentTask(BillingClientImpl client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(3, sku, skuType, new Bundle());
    }
}
