package a.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's buy intent task with extra params (API 6 and up). */
public final class m implements Callable<Bundle> {
    private final l client;
    private final int apiVersion;
    private final String sku;
    private final String skuType;
    private final Bundle extras;

    public m(l client, int apiVersion, String sku, String skuType, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(apiVersion, sku, skuType, extras);
    }
}
