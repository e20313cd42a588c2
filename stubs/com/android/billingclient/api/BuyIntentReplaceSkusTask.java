/*
 * The library sends the old product and the app's package name in the request itself; this stub
 * sends no package name and puts the old product in extras under skusToReplace.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's subscription replacement buy intent task (API 5). */
public final class BuyIntentReplaceSkusTask implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final BillingFlowParams params;
    private final String sku;

    public BuyIntentReplaceSkusTask(BillingClientImpl client, BillingFlowParams params, String sku) {
        this.client = client;
        this.params = params;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle extras = new Bundle();
        extras.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(params.oldSku)));
        return client.store.getBuyIntent(5, sku, BillingClient.SkuType.SUBS, extras);
    }
}
