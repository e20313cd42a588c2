/*
 * A no-argument callback that reports the helper's stored responseCode to onBillingSetup, which
 * queries in-app purchases when the code is OK. The helper's listener must be a PurchaseListener.
 */
package app.billing.core;

import app.billing.ui.PurchaseListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PurchaseRestoreAction extends Lambda<Unit> implements Function0<Unit> {
    public final PurchaseHelper helper;

    @Override
    public Unit invoke() {
        ((PurchaseListener) helper.purchaseHelperListener).onBillingSetup(helper.responseCode);
        return Unit.INSTANCE;
    }

    public PurchaseRestoreAction(PurchaseHelper helper) {
        super(0);
        this.helper = helper;
    }
}
