package a.b.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

/** Stand-in for the Play Billing library's product details timeout: reports the timeout. */
public final class g_2 implements Runnable {
    private final SkuDetailsResponseListener listener;

    public g_2(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(t.n, null);
    }
}
