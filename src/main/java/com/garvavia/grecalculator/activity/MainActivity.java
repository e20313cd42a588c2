/*
 * Shows the calculator layout, loads a banner into its container when the network is up, and
 * builds the purchase helper with a PurchaseListener bound to this activity. Two flags, both
 * starting true, decide whether the menu offers Remove ads. The static setters change a flag and
 * invalidate the menu, so onCreateOptionsMenu runs again with the new values. Menu picks open the
 * tips, about or rate screen, share the app, open the developer page or start the purchase, and
 * only the tips and about picks call for an interstitial.
 */
package com.garvavia.grecalculator.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import app.about.AboutFragment;
import app.about.AskToRateDialog;
import app.about.AskToRateListener;
import app.ads.AdManager;
import app.ads.AppUtils;
import app.billing.core.PurchaseHelper;
import app.billing.ui.PurchaseListener;

import com.android.billingclient.api.BillingClient;
import com.garvavia.grecalculator.R;
import com.garvavia.grecalculator.fragment.TipsFragment;

import java.util.Collections;

/**
 * The calculator screen with the banner below it; the menu opens the other screens and the
 * remove-ads purchase.
 */
public final class MainActivity extends Activity implements AskToRateListener {
    private PurchaseHelper purchaseHelper;
    private boolean adsEnabled = true;
    private boolean billingAvailable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Without a network no banner is requested, and the container stays empty.
        if (AppUtils.actions.isNetworkAvailable()) {
            AdManager.INSTANCE.loadBanner((FrameLayout) findViewById(R.id.adLayout));
        }
        purchaseHelper = new PurchaseHelper(this, new PurchaseListener(this));
    }

    public static PurchaseHelper getPurchaseHelper(MainActivity activity) {
        return activity.purchaseHelper;
    }

    public static void setAdsEnabled(MainActivity activity, boolean enabled) {
        activity.adsEnabled = enabled;
        // Only disabling acts on the banner; passing true sets the flag and rebuilds the menu but
        // loads no banner.
        if (!enabled) {
            AdManager.INSTANCE.hideBanner((FrameLayout) activity.findViewById(R.id.adLayout));
        }
        activity.invalidateOptionsMenu();
    }

    public static void setBillingAvailable(MainActivity activity, boolean available) {
        activity.billingAvailable = available;
        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        // Either flag false drops the entry, so it shows only while ads are on and billing is
        // available; while both keep their start value true it shows even before billing has
        // answered.
        if (!adsEnabled || !billingAvailable) {
            menu.removeItem(R.id.menuRemoveAds);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuTips) {
            // Hiding instead of replacing keeps the calculator fragment and its display state
            // alive, and the back-stack entry lets back undo both the hide and the add.
            getFragmentManager().beginTransaction()
                    .hide(getFragmentManager().findFragmentById(R.id.calculatorFragment))
                    .add(R.id.content, new TipsFragment())
                    .addToBackStack(null)
                    .commit();
            AdManager.INSTANCE.showInterstitialIfDue();
        } else if (id == R.id.menuAbout) {
            new AboutFragment().show(getFragmentManager(), "about");
            AdManager.INSTANCE.showInterstitialIfDue();
        } else if (id == R.id.menuRate) {
            AskToRateDialog dialog = new AskToRateDialog();
            dialog.setListener(this);
            dialog.show(getFragmentManager(), "rate");
        } else if (id == R.id.menuShare) {
            AppUtils.actions.shareApp(this);
        } else if (id == R.id.menuMoreApps) {
            AppUtils.actions.openDeveloperPage(this);
        } else if (id == R.id.menuRemoveAds) {
            // Asking for the single product's in-app details is the first step of the buy; the
            // helper and its listener take it from there.
            purchaseHelper.querySkuDetails(Collections.singletonList(PurchaseListener.REMOVE_ADS),
                    BillingClient.SkuType.INAPP);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Back closes the tips first; the platform does this too, but not every host does. */
    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onOkClick() {
        AppUtils.actions.openPlayStore(this);
    }
}
