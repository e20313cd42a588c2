/*
 * Holds app-wide ad state in static fields and serves one interstitial ad on a counted schedule,
 * plus banners placed into a given container. The static initializer runs once, on first use of
 * the class: it restores the saved call count, sets the interstitial's unit id and close listener,
 * starts the first load, and then restores the remove-ads flag from Prefs. That flag gates every
 * interstitial show and every banner load, and showBanner and hideBanner also rewrite it.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import app.about.support.prefs.Prefs;

import com.garvavia.grecalculator.R;
import com.garvavia.grecalculator.app.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdManager {
    /**
     * Number of calls counted between interstitial attempts.
     */
    private static final int INTERSTITIAL_FREQUENCY = 3;

    public static final AdManager INSTANCE;
    public static final Lazy<InterstitialAd> interstitialAdLazy;
    public static final AdRequest adRequest;
    public static int interstitialCount;
    public static boolean removeAdsPurchased;

    static {
        INSTANCE = new AdManager();
        interstitialAdLazy = LazyKt.lazy(InterstitialAdFactory.INSTANCE);
        adRequest = new AdRequest.Builder().build();
        interstitialCount = Prefs.INSTANCE.get("interstitial_ad_count", 0);
        INSTANCE.getInterstitialAd()
                .setAdUnitId(App.Companion.getInstance().getString(R.string.interstitial_ad_unit_id));
        INSTANCE.getInterstitialAd().setAdListener(new InterstitialCloseListener());
        INSTANCE.loadInterstitial();
        removeAdsPurchased = Prefs.INSTANCE.get("purchased_remove_ads", false);
    }

    /**
     * Makes one attempt per four calls: from 0, three calls raise the count to 3, and the fourth
     * call finds 3 >= 3 and resets it to 0. The reset happens even if ads are removed, when
     * nothing is shown, or if no ad is loaded, when a load starts instead. The count is saved on
     * every call, so the schedule carries over restarts.
     */
    public final void showInterstitialIfDue() {
        int count = interstitialCount;
        if (count >= INTERSTITIAL_FREQUENCY) {
            if (!removeAdsPurchased) {
                if (getInterstitialAd().isLoaded()) {
                    getInterstitialAd().show();
                } else {
                    loadInterstitial();
                }
            }
            count = 0;
        } else {
            count++;
        }
        interstitialCount = count;
        Prefs.INSTANCE.put("interstitial_ad_count", interstitialCount);
    }

    public final void loadInterstitial() {
        getInterstitialAd().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sets the container's minimum height to the smart banner height before loading, so the space
     * is reserved; if the load fails, HideOnFailListener hides the container.
     */
    public final void loadBanner(FrameLayout adContainer) {
        if (removeAdsPurchased) {
            return;
        }
        adContainer.setMinimumHeight(
                AdSize.SMART_BANNER.getHeightInPixels(App.Companion.getInstance().getApplicationContext()));
        AdView adView = new AdView(App.Companion.getInstance().getApplicationContext());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(App.Companion.getInstance().getString(R.string.banner_ad_unit_id));
        adView.setAdListener(new HideOnFailListener(adContainer));
        adView.loadAd(adRequest);
        adContainer.addView(adView);
    }

    public final void showBanner(FrameLayout adContainer) {
        removeAdsPurchased = false;
        if (adContainer != null) {
            adContainer.setVisibility(View.VISIBLE);
            INSTANCE.loadBanner(adContainer);
        }
    }

    public final InterstitialAd getInterstitialAd() {
        return interstitialAdLazy.getValue();
    }

    public final void hideBanner(FrameLayout adContainer) {
        removeAdsPurchased = true;
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }
}
