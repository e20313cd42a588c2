/*
 * Supplies the Kotlin lazy that AdManager uses for its interstitial. The ad is built from the
 * application context the first time getInterstitialAd runs, and that one object is reused after
 * that.
 */
package app.ads;

import com.garvavia.grecalculator.app.App;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InterstitialAdFactory extends Lambda<InterstitialAd> implements Function0<InterstitialAd> {
    public static final InterstitialAdFactory INSTANCE = new InterstitialAdFactory();

    @Override
    public InterstitialAd invoke() {
        return new InterstitialAd(App.Companion.getInstance().getApplicationContext());
    }

    public InterstitialAdFactory() {
        super(0);
    }
}
