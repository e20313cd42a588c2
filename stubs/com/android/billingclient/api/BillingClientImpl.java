package com.android.billingclient.api;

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

import com.android.billingclient.util.BillingHelper;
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
 * with the connection from createServiceConnection; once connected, the tasks given to
 * executeAsync run on a background thread and talk to the store (a StoreBillingService), and the
 * store's answers to a purchase come back through onPurchaseFinishedReceiver or the broadcast
 * manager's receiver.
 */
public class BillingClientImpl extends BillingClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public final String qualifiedVersion = "2.1.0";
    public final BroadcastManager broadcastManager;
    public final Context applicationContext;
    public final int childDirected;
    public final int underAgeOfConsent;
    public ServiceConnection serviceConnection;
    /** Store features: subscriptions, subscription update, extra buy params (API 6), API 9. */
    public boolean subscriptionsSupported;
    public boolean subscriptionUpdateSupported;
    public boolean iabV6Supported;
    public boolean iabV9Supported;
    public final boolean enablePendingPurchases;
    public final ResultReceiver onPurchaseFinishedReceiver;
    volatile StoreBillingService store;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(Context context, int childDirected, int underAgeOfConsent,
            boolean enablePendingPurchases, PurchasesUpdatedListener listener) {
        applicationContext = context.getApplicationContext();
        this.childDirected = childDirected;
        this.underAgeOfConsent = underAgeOfConsent;
        this.enablePendingPurchases = enablePendingPurchases;
        broadcastManager = new BroadcastManager(context, listener);
        onPurchaseFinishedReceiver = new ResultReceiver(mainHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                report(broadcastManager.getListener(), resultCode, resultData);
            }
        };
    }

    public boolean isReady() {
        return clientState == 2 && store != null && serviceConnection != null;
    }

    /** The result to report when a task could not be started. */
    public BillingResult getBillingResultForNullFutureResult() {
        return clientState == 0 || clientState == 3
                ? BillingResults.SERVICE_DISCONNECTED : BillingResults.INTERNAL_ERROR;
    }

    public void broadcastFailureResult(BillingResult result) {
        broadcastManager.getListener().onPurchasesUpdated(result, null);
    }

    public ServiceConnection createServiceConnection(final BillingClientStateListener listener) {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (!(service instanceof StoreBillingService)) {
                    clientState = 0;
                    listener.onBillingSetupFinished(BillingResults.BILLING_UNAVAILABLE);
                    return;
                }
                store = (StoreBillingService) service;
                // The stand-in store supports every API version the client asks for.
                subscriptionsSupported = subscriptionUpdateSupported = true;
                iabV6Supported = iabV9Supported = true;
                clientState = 2;
                listener.onBillingSetupFinished(BillingResults.OK);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The listener is not told here, unlike the library, whose connection calls
                // onBillingServiceDisconnected.
                store = null;
                clientState = 0;
            }
        };
    }

    /**
     * Runs the task off the main thread; if it has not finished by the timeout it is cancelled and
     * onTimeout runs on the main thread. Null when the task could not be started.
     */
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, final Runnable onTimeout) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RuntimeException e) {
            BillingHelper.logWarn("BillingClient", "Async task throws exception " + e);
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
        listener.onPurchasesUpdated(
                BillingResults.create(responseCode,
                        BillingHelper.getDebugMessageFromBundle(data, "BillingClient")),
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
        public final Context context;
        public final PurchasesReceiver receiver;

        BroadcastManager(Context context, PurchasesUpdatedListener listener) {
            this.context = context;
            receiver = new PurchasesReceiver(listener);
        }

        public PurchasesUpdatedListener getListener() {
            return receiver.listener;
        }
    }

    /** Receives the store's purchase broadcasts and says whether it is registered. */
    public static final class PurchasesReceiver extends BroadcastReceiver {
        public boolean registered;
        final PurchasesUpdatedListener listener;

        PurchasesReceiver(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            report(listener, BillingHelper.getResponseCodeFromBundle(extras, "BillingClient"), extras);
        }
    }
}
