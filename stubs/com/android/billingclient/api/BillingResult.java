package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing library's result: a response code (a) and a debug message (b).
 */
public final class BillingResult {
    public int a;
    public String b;

    public int getResponseCode() {
        return a;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public int a;
        public String b = "";

        public BillingResult a() {
            BillingResult result = new BillingResult();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
