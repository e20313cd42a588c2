package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the Play Billing library's purchase: the store's JSON (c) and what the app reads of
 * it. Its nested a_2 is the result of a purchases query.
 */
public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public String getSku() {
        return c.optString("productId");
    }

    public int getPurchaseState() {
        return c.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static final class a_2 {
        public final List<Purchase> a;
        public final BillingResult b;

        public a_2(BillingResult result, List<Purchase> purchases) {
            b = result;
            a = purchases;
        }
    }
}
