package a.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/** Stand-in for the Play Billing library's purchases query task: what the store says is owned. */
public final class p implements Callable<Purchase.a_2> {
    private final l client;
    private final String skuType;

    public p(l client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public Purchase.a_2 call() {
        return new Purchase.a_2(t.l, l.purchases(client.store.getPurchases(skuType)));
    }
}
