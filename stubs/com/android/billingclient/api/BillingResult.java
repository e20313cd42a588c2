/*
 * The library's BillingResult also has getDebugMessage; this stub keeps the message but gives no
 * getter for it.
 */
package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing library's result: a response code and a debug message.
 */
public final class BillingResult {
    private int responseCode;
    private String debugMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
