package app.billing.core;

/**
 * One product details query of the helper, answered through SkuDetailsListener.
 */
public final class SkuDetailsQuery {
    public final PurchaseHelper helper;

    /**
     * Ties this query to one helper; the final field never changes afterwards.
     */
    public SkuDetailsQuery(PurchaseHelper helper) {
        this.helper = helper;
    }
}
