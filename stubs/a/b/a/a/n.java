package a.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's subscription replacement buy intent task (API 5). */
public final class n implements Callable<Bundle> {
    private final l client;
    private final r params;
    private final String sku;

    public n(l client, r params, String sku) {
        this.client = client;
        this.params = params;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle extras = new Bundle();
        extras.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(params.b)));
        return client.store.getBuyIntent(5, sku, BillingClient.SkuType.SUBS, extras);
    }
}
