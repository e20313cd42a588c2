package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.Purchase.PurchaseState;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play Store's in-app billing service, the binder the billing client reads once
 * it has bound the store's BIND intent. It holds a product catalogue and the owned purchases, both
 * empty until a test's own call fills them, and takes no payment: a buy ends user-cancelled unless
 * a test set another outcome with setBuyOutcome. Nothing in the app registers it; without it the
 * device has no store and billing is unavailable.
 */
public class StoreBillingService extends Binder {
    /** The broadcast that carries the store's answer to a buy intent. */
    public static final String ACTION_BUY_ANSWER = "com.android.vending.billing.BUY_ANSWER";

    private final Context context;
    private final Map<String, JSONObject> catalogue = new LinkedHashMap<>();
    private final Map<String, JSONObject> owned = new LinkedHashMap<>();
    private int buyOutcome = PurchaseState.UNSPECIFIED_STATE;
    private int orders;

    public StoreBillingService(Context context) {
        this.context = context;
    }

    public synchronized void addProduct(String sku, String type) {
        catalogue.put(sku, json("productId", sku, "type", type, "skuDetailsToken", "details-" + sku));
    }

    public synchronized void addPurchase(String sku, String type, int purchaseState, boolean acknowledged) {
        owned.put(sku, json("productId", sku, "type", type, "purchaseToken", "token-" + ++orders,
                "purchaseState", purchaseState, "acknowledged", acknowledged));
    }

    /** PURCHASED or PENDING makes later buys end in that state; any other value cancels them. */
    public synchronized void setBuyOutcome(int purchaseState) {
        buyOutcome = purchaseState;
    }

    public synchronized boolean isAcknowledged(String sku) {
        JSONObject purchase = owned.get(sku);
        return purchase != null && purchase.optBoolean("acknowledged");
    }

    public synchronized List<String> getPurchases(String type) {
        List<String> purchases = new ArrayList<>();
        for (JSONObject purchase : owned.values()) {
            if (purchase.optString("type").equals(type)) {
                purchases.add(purchase.toString());
            }
        }
        return purchases;
    }

    public synchronized List<String> getSkuDetails(String type, List<String> skus) {
        List<String> details = new ArrayList<>();
        for (String sku : skus) {
            JSONObject product = catalogue.get(sku);
            if (product != null && product.optString("type").equals(type)) {
                details.add(product.toString());
            }
        }
        return details;
    }

    /**
     * Answers with RESPONSE_CODE and, when the product can be bought, a BUY_INTENT that broadcasts
     * the outcome of the buy.
     */
    public synchronized Bundle getBuyIntent(int apiVersion, String sku, String type, Bundle extras) {
        Bundle answer = new Bundle();
        JSONObject product = catalogue.get(sku);
        if (product == null || !product.optString("type").equals(type)) {
            answer.putInt("RESPONSE_CODE", BillingResponseCode.ITEM_UNAVAILABLE);
            return answer;
        }
        if (owned.containsKey(sku)) {
            answer.putInt("RESPONSE_CODE", BillingResponseCode.ITEM_ALREADY_OWNED);
            return answer;
        }
        Intent outcome = new Intent(ACTION_BUY_ANSWER);
        if (buyOutcome == PurchaseState.PURCHASED || buyOutcome == PurchaseState.PENDING) {
            addPurchase(sku, type, buyOutcome, false);
            ArrayList<String> purchases = new ArrayList<>();
            purchases.add(owned.get(sku).toString());
            outcome.putExtra("RESPONSE_CODE", BillingResponseCode.OK);
            outcome.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", purchases);
        } else {
            outcome.putExtra("RESPONSE_CODE", BillingResponseCode.USER_CANCELED);
        }
        answer.putInt("RESPONSE_CODE", BillingResponseCode.OK);
        // This intent broadcasts the outcome at once, whereas the Play Store's opens its purchase
        // screen.
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getBroadcast(context, ++orders, outcome, PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    public synchronized int acknowledge(String purchaseToken) {
        for (JSONObject purchase : owned.values()) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                put(purchase, "acknowledged", true);
                return BillingResponseCode.OK;
            }
        }
        return BillingResponseCode.ITEM_NOT_OWNED;
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            put(json, (String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
