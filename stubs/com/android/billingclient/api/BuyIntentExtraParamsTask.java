/*
 * The library sends the app's package name and a developer payload with this request; this stub
 * passes neither to the store.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's buy intent task with extra params (API 6 and up). */
public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final String sku;
    private final String skuType;
    private final Bundle extras;

    public BuyIntentExtraParamsTask(BillingClientImpl client, int apiVersion, String sku, String skuType,
            Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(apiVersion, sku, skuType, extras);
    }
}
