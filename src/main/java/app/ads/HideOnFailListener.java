/*
 * Hides the given container when the ad fails to load, so the banner height reserved by loadBanner
 * does not stay on screen as blank space.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public final class HideOnFailListener extends AdListener {
    public final FrameLayout layout;

    public HideOnFailListener(FrameLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        layout.setVisibility(View.GONE);
    }
}
