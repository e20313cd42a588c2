/*
 * Checks the ads flow through the running activity: SDK start-up, the banner in its container,
 * hiding on failure or purchase, and the interstitial that each fourth tips or about pick shows.
 * Interstitials are counted by their log lines, and the pick count is read back from Prefs.
 */
package com.garvavia.grecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import app.about.support.prefs.Prefs;
import app.ads.AdManager;
import app.ads.HideOnFailListener;

import com.garvavia.grecalculator.activity.MainActivity;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Banner and interstitial, through MainActivity and AdManager as the app joins them. */
public class AdsTest extends AppTest {
    private FrameLayout adLayout() {
        return activity.findViewById(R.id.adLayout);
    }

    private int interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    @Test
    public void appInitialisesTheAdsSdkWithItsAppId() {
        // Needs no start, because the application's own start-up has already logged the initialise
        // call with its app id.
        assertEquals("initialize placeholder-app-id", ShadowLog.getLogsForTag("MobileAds").get(0).msg);
    }

    @Test
    public void bannerIsLoadedIntoItsContainerAtStart() {
        start();
        assertEquals(1, adLayout().getChildCount());
        assertTrue(adLayout().getChildAt(0) instanceof AdView);
        // The container's minimum height equals the smart banner's pixel height for this activity.
        assertEquals(AdSize.SMART_BANNER.getHeightInPixels(activity), adLayout().getMinimumHeight());
        assertEquals(View.VISIBLE, adLayout().getVisibility());
    }

    @Test
    public void noBannerOnceRemovalIsPurchased() {
        // As AdManager reads purchased_remove_ads from Prefs when the process starts.
        AdManager.removeAdsPurchased = true;
        start();
        assertEquals(0, adLayout().getChildCount());
    }

    @Test
    public void aBannerThatFailsHidesItsContainer() {
        start();
        // Any failure code serves here; the listener hides the container it was built with.
        new HideOnFailListener(adLayout()).onAdFailedToLoad(3);
        assertEquals(View.GONE, adLayout().getVisibility());
    }

    @Test
    public void interstitialShowsOnEveryFourthTipsOrAbout() {
        start();
        int[] menu = {R.id.menuTips, R.id.menuAbout, R.id.menuAbout};
        // The first three picks leave the stored count at 1, 2 and 3 with no ad shown; the fourth
        // shows one interstitial and resets the count to 0.
        for (int i = 0; i < menu.length; i++) {
            clickMenu(menu[i]);
            assertEquals(i + 1, Prefs.INSTANCE.get("interstitial_ad_count", -1));
        }
        assertEquals(0, interstitialsShown());
        clickMenu(R.id.menuAbout);
        assertEquals(1, interstitialsShown());
        assertEquals(0, Prefs.INSTANCE.get("interstitial_ad_count", -1));
        // Closing the shown ad loads the next one.
        assertTrue(AdManager.INSTANCE.getInterstitialAd().isLoaded());
    }

    @Test
    public void noInterstitialOnceAdsAreRemoved() {
        start();
        AdManager.removeAdsPurchased = true;
        // The flag is set after start and still stops all four picks, so it is read at each pick,
        // and the count never advances.
        for (int i = 0; i < 4; i++) {
            clickMenu(R.id.menuAbout);
        }
        assertEquals(0, interstitialsShown());
        assertEquals(0, Prefs.INSTANCE.get("interstitial_ad_count", -1));
    }

    @Test
    public void disablingAdsHidesTheBannerAndTheRemoveAdsEntry() {
        start();
        MainActivity.setBillingAvailable(activity, true);
        assertTrue(menuTitles().contains("Remove ads"));
        MainActivity.setAdsEnabled(activity, false);
        assertEquals(View.GONE, adLayout().getVisibility());
        assertFalse(menuTitles().contains("Remove ads"));
    }
}
