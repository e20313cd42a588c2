/*
 * Starts loading the next interstitial as soon as the shown one is closed.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public final class InterstitialCloseListener extends AdListener {

    @Override
    public void onAdClosed() {
        AdManager.INSTANCE.loadInterstitial();
    }
}
