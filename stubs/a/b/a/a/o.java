package a.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's plain buy intent task (API 3). */
public final class o implements Callable<Bundle> {
    private final l client;
    private final String sku;
    private final String skuType;

    public o(l client, String sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(3, sku, skuType, new Bundle());
    }
}
