/*
 * Reacts to billing events for the remove-ads product on behalf of MainActivity, and looks up the
 * purchase helper through MainActivity.getPurchaseHelper on each use. When setup succeeds it
 * queries owned purchases. handlePurchases applies an owned list, handleSkuDetails starts the
 * purchase flow, and onPurchasesUpdated handles that flow's outcome.
 */
package app.billing.ui;

import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import app.about.support.prefs.Prefs;
import app.ads.AdManager;
import app.billing.core.PurchaseHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.garvavia.grecalculator.R;
import com.garvavia.grecalculator.activity.MainActivity;

import java.util.List;

public final class PurchaseListener implements PurchaseHelper.PurchaseHelperListener {
    /**
     * Product id compared against each SKU; every handler ignores other products.
     */
    public static final String REMOVE_ADS = "gre_remove_ads";

    public final MainActivity activity;

    public PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the billing flow once for each entry whose SKU matches; a null list does nothing.
     */
    public void handleSkuDetails(List<? extends SkuDetails> skuDetailsList) {
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if (REMOVE_ADS.equals(skuDetails.getSku())) {
                    MainActivity.getPurchaseHelper(activity).launchBillingFlow(skuDetails);
                }
            }
        }
    }

    /**
     * The list must be non-null. An empty list means nothing is owned, so the banner is shown
     * again, which also clears AdManager's removed flag. For the remove-ads item, PURCHASED saves
     * the flag, disables ads and acknowledges; PENDING marks the helper; any other state saves the
     * flag as false.
     */
    public void handlePurchases(List<? extends Purchase> purchasedItems) {
        if (purchasedItems.isEmpty()) {
            AdManager.INSTANCE.showBanner((FrameLayout) activity.findViewById(R.id.adLayout));
        }
        for (Purchase purchased : purchasedItems) {
            if (REMOVE_ADS.equals(purchased.getSku())) {
                int purchaseState = purchased.getPurchaseState();
                if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Prefs.INSTANCE.put("purchased_remove_ads", true);
                    MainActivity.setAdsEnabled(activity, false);
                    MainActivity.getPurchaseHelper(activity).acknowledgePurchase(purchased);
                } else if (purchaseState == Purchase.PurchaseState.PENDING) {
                    MainActivity.getPurchaseHelper(activity).purchasePending = true;
                } else {
                    Prefs.INSTANCE.put("purchased_remove_ads", false);
                }
            }
        }
    }

    /**
     * On OK, a PURCHASED remove-ads entry is saved to Prefs and acknowledged, and a null list is
     * skipped. Any other code shows the pending-payment dialog, in the helper's context, only
     * after handlePurchases has marked the purchase pending.
     */
    public void onPurchasesUpdated(int responseCode, List<? extends Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Purchase purchased : purchases) {
                    if (REMOVE_ADS.equals(purchased.getSku())
                            && purchased.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        Prefs.INSTANCE.put("purchased_remove_ads", true);
                        MainActivity.getPurchaseHelper(activity).acknowledgePurchase(purchased);
                    }
                }
            }
        } else if (MainActivity.getPurchaseHelper(activity).purchasePending) {
            PurchaseHelper purchaseHelper = MainActivity.getPurchaseHelper(activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(purchaseHelper.context);
            builder.setTitle("Purchase Pending");
            builder.setMessage("Your payment is pending. We will update the purchase"
                    + " status when the payment is complete.");
            builder.create().show();
        }
    }

    /**
     * Queries owned in-app purchases only when setup returned OK; any other code changes nothing.
     */
    public void onBillingSetup(int responseCode) {
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            MainActivity.getPurchaseHelper(activity).queryPurchases(BillingClient.SkuType.INAPP);
        }
    }
}
