package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Billing library's product details: the store's JSON, its product id and
 * its details token.
 */
public final class SkuDetails {
    public final JSONObject parsedJson;

    public SkuDetails(String json) throws JSONException {
        parsedJson = new JSONObject(json);
    }

    public String getSku() {
        return parsedJson.optString("productId");
    }

    public String getSkuDetailsToken() {
        return parsedJson.optString("skuDetailsToken");
    }
}
