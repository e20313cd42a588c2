/*
 * The library reports the store's response code; this stub always answers OK, and malformed JSON
 * ends the task without answering the listener.
 */
package com.android.billingclient.api;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's product details task: asks the store, then answers the
 * listener on the main thread.
 */
public final class QuerySkuDetailsTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final String skuType;
    private final List<String> skus;
    private final SkuDetailsResponseListener listener;

    public QuerySkuDetailsTask(BillingClientImpl client, String skuType, List<String> skus,
            SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() throws JSONException {
        final List<SkuDetails> details = new ArrayList<>();
        for (String json : client.store.getSkuDetails(skuType, skus)) {
            details.add(new SkuDetails(json));
        }
        client.mainHandler.post(() -> listener.onSkuDetailsResponse(BillingResults.OK, details));
        return null;
    }
}
