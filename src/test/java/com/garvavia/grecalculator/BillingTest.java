/*
 * Drives the remove-ads purchase from the activity's menu, either with no store service on the
 * device or with StoreBillingService installed and bound by the billing client. Each test sets the
 * store's owned purchases or buy outcome, starts the activity, then checks the stored
 * purchased_remove_ads flag, the banner, the menu entry, the acknowledgement or the helper's log
 * lines. Results that arrive from the billing threads are awaited with waitFor.
 */
package com.garvavia.grecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;

import app.about.support.prefs.Prefs;
import app.ads.AdManager;
import app.billing.ui.PurchaseListener;

import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase.PurchaseState;
import com.android.vending.billing.StoreBillingService;
import com.garvavia.grecalculator.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;

/** The remove-ads purchase, from MainActivity, with and without the store's billing service. */
public class BillingTest extends AppTest {
    private static final String REMOVE_ADS = PurchaseListener.REMOVE_ADS;
    /**
     * The component the billing client binds to; registering it with the bind action's intent
     * filter lets the client resolve the service.
     */
    private static final ComponentName STORE_SERVICE =
            new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");

    private StoreBillingService store;

    /** Installs the store on this device, selling the remove-ads product. */
    private void installStore() throws Exception {
        // Must run before start, because the helper is built in onCreate and its setup result is
        // logged during start.
        Application app = RuntimeEnvironment.getApplication();
        store = new StoreBillingService(app);
        store.addProduct(REMOVE_ADS, SkuType.INAPP);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addServiceIfNotPresent(STORE_SERVICE);
        packages.addIntentFilterForService(STORE_SERVICE,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(STORE_SERVICE, store);
    }

    private boolean removeAdsStored() {
        return Prefs.INSTANCE.get("purchased_remove_ads", false);
    }

    private FrameLayout adLayout() {
        return activity.findViewById(R.id.adLayout);
    }

    private boolean logged(String message) {
        return ShadowLog.getLogsForTag("PurchaseHelper").stream().anyMatch(entry -> entry.msg.equals(message));
    }

    /** Taps Remove ads and lets the proxy activity pass the store's buy intent on. */
    private void buyRemoveAds() throws InterruptedException {
        clickMenu(R.id.menuRemoveAds);
        // The store's buy screen is started from the billing threads, so the test waits for it;
        // the proxy is then run through setup and must finish itself.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent proxy = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        ProxyBillingActivity proxyActivity = Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get();
        idle();
        assertTrue(proxyActivity.isFinishing());
    }

    @Test
    public void withoutTheStoreBillingIsUnavailable() {
        start();
        // With no service to bind, setup logs a nonzero code and the menu drops Remove ads.
        assertTrue(logged("onBillingSetupFinished: 3"));
        assertFalse(menuTitles().contains("Remove ads"));
    }

    @Test
    public void nothingOwnedShowsTheBanner() throws Exception {
        installStore();
        // The start-up flag says purchased, yet the store reports nothing owned, and the store's
        // answer wins: the banner is loaded and the entry shows.
        AdManager.removeAdsPurchased = true;
        start();
        assertTrue(logged("onBillingSetupFinished: 0"));
        assertEquals(View.VISIBLE, adLayout().getVisibility());
        assertEquals(1, adLayout().getChildCount());
        assertTrue(menuTitles().contains("Remove ads"));
    }

    @Test
    public void anOwnedPurchaseTurnsAdsOffAndIsAcknowledged() throws Exception {
        installStore();
        // An owned but unacknowledged purchase: start stores the flag, hides the banner and the
        // entry, and the purchase is then acknowledged off the main thread.
        store.addPurchase(REMOVE_ADS, SkuType.INAPP, PurchaseState.PURCHASED, false);
        start();
        assertTrue(removeAdsStored());
        assertEquals(View.GONE, adLayout().getVisibility());
        assertFalse(menuTitles().contains("Remove ads"));
        waitFor(() -> store.isAcknowledged(REMOVE_ADS));
    }

    @Test
    public void anotherPurchaseStateClearsTheStoredFlag() throws Exception {
        installStore();
        // An unspecified purchase state clears a stored true flag and leaves purchasePending
        // false.
        store.addPurchase(REMOVE_ADS, SkuType.INAPP, PurchaseState.UNSPECIFIED_STATE, false);
        Prefs.INSTANCE.put("purchased_remove_ads", true);
        start();
        assertFalse(removeAdsStored());
        assertFalse(MainActivity.getPurchaseHelper(activity).purchasePending);
    }

    @Test
    public void anUnpaidBuyLeavesAdsOn() throws Exception {
        installStore();
        start();
        // No buy outcome is set, so the buy ends unpaid: nothing is stored, the banner stays and
        // no dialog appears.
        buyRemoveAds();
        assertFalse(removeAdsStored());
        assertEquals(View.VISIBLE, adLayout().getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPendingPurchaseThenARefusedBuyShowsPurchasePending() throws Exception {
        installStore();
        store.addPurchase(REMOVE_ADS, SkuType.INAPP, PurchaseState.PENDING, false);
        start();
        // A pending purchase at start sets purchasePending; the refused buy then brings up a
        // dialog titled Purchase Pending and stores nothing.
        assertTrue(MainActivity.getPurchaseHelper(activity).purchasePending);
        clickMenu(R.id.menuRemoveAds);
        // The store refuses to sell what is already owned.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Purchase Pending", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(removeAdsStored());
    }

    @Test
    public void aCompletedBuyStoresTheFlagAndIsAcknowledged() throws Exception {
        installStore();
        // The store completes the next buy as purchased, so once the proxy has run the flag is
        // stored and the purchase is acknowledged.
        store.setBuyOutcome(PurchaseState.PURCHASED);
        start();
        buyRemoveAds();
        assertTrue(removeAdsStored());
        waitFor(() -> store.isAcknowledged(REMOVE_ADS));
    }

    @Test
    public void productDetailsErrorsStartNoBuy() throws Exception {
        installStore();
        start();
        // An empty product type makes the details query fail with a logged code before any buy can
        // start.
        MainActivity.getPurchaseHelper(activity).querySkuDetails(Collections.singletonList(REMOVE_ADS), "");
        assertTrue(logged("getSkuDetails: 5"));

        // Cutting the first bound connection makes the next menu query fail with another logged
        // code, and no buy screen is started.
        shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0)
                .onServiceDisconnected(STORE_SERVICE);
        clickMenu(R.id.menuRemoveAds);
        assertTrue(logged("getSkuDetails: -1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
