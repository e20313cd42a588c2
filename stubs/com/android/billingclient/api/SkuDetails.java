package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library's product details: the store's JSON (b), its product id
 * (a()) and its details token (b()).
 */
public final class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("skuDetailsToken");
    }

    public String getSku() {
        return a();
    }
}
