package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK's ad event callbacks; each does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
