package com.android.billingclient.api;

/** Stand-in for the Play Billing library's product details timeout: reports the timeout. */
public final class QuerySkuDetailsTimeout implements Runnable {
    private final SkuDetailsResponseListener listener;

    public QuerySkuDetailsTimeout(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(BillingResults.SERVICE_TIMEOUT, null);
    }
}
