package a.b.a.a;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.vending.billing.StoreBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stand-in for the Play Billing library's client. The caller binds the store's billing service
 * with the connection from c(); once connected, the tasks given to a(Callable, long, Runnable) run
 * on a background thread and talk to the store (a StoreBillingService), and the store's answers to
 * a purchase come back through r or the receiver in d.
 */
public class l extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_5;
    public final String b = "2.1.0";
    public final BroadcastManager d;
    public final Context e;
    public final int f;
    public final int g;
    public ServiceConnection i;
    /** Store features: subscriptions, subscription update, extra buy params (API 6), API 9. */
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean n;
    public final boolean p;
    public final ResultReceiver r;
    volatile StoreBillingService store;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    public l(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases,
            PurchasesUpdatedListener listener) {
        e = context.getApplicationContext();
        f = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
        d = new BroadcastManager(context, listener);
        r = new ResultReceiver(mainHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                report(d.a(), resultCode, resultData);
            }
        };
    }

    public boolean a() {
        return a_5 == 2 && store != null && i != null;
    }

    /** The result to report when a task could not be started. */
    public BillingResult b() {
        return a_5 == 0 || a_5 == 3 ? t.m : t.i;
    }

    public void a(BillingResult result) {
        d.a().onPurchasesUpdated(result, null);
    }

    public ServiceConnection c(final q listener, Object unused) {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (!(service instanceof StoreBillingService)) {
                    a_5 = 0;
                    listener.a(t.c);
                    return;
                }
                store = (StoreBillingService) service;
                // The stand-in store supports every API version the client asks for.
                j = k = l = n = true;
                a_5 = 2;
                listener.a(t.l);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                store = null;
                a_5 = 0;
            }
        };
    }

    /**
     * Runs the task off the main thread; if it has not finished by the timeout it is cancelled and
     * onTimeout runs on the main thread. Null when the task could not be started.
     */
    public Future<?> a(Callable<?> task, long timeoutMillis, final Runnable onTimeout) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            a.b.a.b.a_2.b("BillingClient", "Async task throws exception " + e);
            return null;
        }
        mainHandler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** Reports the store's answer to a purchase to the app's listener. */
    static void report(PurchasesUpdatedListener listener, int responseCode, Bundle data) {
        List<String> jsons = data == null ? null : data.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        listener.onPurchasesUpdated(t.a(responseCode, a.b.a.b.a_2.a(data, "BillingClient")),
                jsons == null ? null : purchases(jsons));
    }

    static List<Purchase> purchases(List<String> jsons) {
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : jsons) {
                purchases.add(new Purchase(json));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("The store sent a malformed purchase", e);
        }
        return purchases;
    }

    /** Holds the app's purchase listener and the receiver for the store's purchase broadcasts. */
    public static final class BroadcastManager {
        public final Context a_5;
        public final PurchasesReceiver b;

        BroadcastManager(Context context, PurchasesUpdatedListener listener) {
            a_5 = context;
            b = new PurchasesReceiver(listener);
        }

        public PurchasesUpdatedListener a() {
            return b.listener;
        }
    }

    /** Receives the store's purchase broadcasts; b says whether it is registered. */
    public static final class PurchasesReceiver extends BroadcastReceiver {
        public boolean b;
        final PurchasesUpdatedListener listener;

        PurchasesReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            report(listener, a.b.a.b.a_2.b(intent.getExtras(), "BillingClient"), intent.getExtras());
        }
    }
}
