package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * Stand-in for the Play Billing library's acknowledge task: asks the store, then answers the
 * listener on the main thread.
 */
public final class AcknowledgeTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTask(BillingClientImpl client, AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final int code = client.store.acknowledge(params.purchaseToken);
        client.mainHandler.post(
                () -> listener.onAcknowledgePurchaseResponse(BillingResults.create(code, "")));
        return null;
    }
}
