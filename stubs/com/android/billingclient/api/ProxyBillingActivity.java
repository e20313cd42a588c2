/*
 * The library's proxy launches the buy intent with startIntentSenderForResult and reads the answer
 * in onActivityResult; this stub sends the PendingIntent and waits for the store's broadcast.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.android.vending.billing.StoreBillingService;

/**
 * Stand-in for the Play Billing library's proxy activity: it sends the store's buy intent, waits
 * for the store's answer and hands it to the client's result receiver, then closes.
 */
public class ProxyBillingActivity extends Activity {
    private BroadcastReceiver answerReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ResultReceiver resultReceiver = getIntent().getParcelableExtra("result_receiver");
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        answerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent answer) {
                resultReceiver.send(answer.getIntExtra("RESPONSE_CODE", BillingClient.BillingResponseCode.ERROR),
                        answer.getExtras());
                finish();
            }
        };
        registerReceiver(answerReceiver, new IntentFilter(StoreBillingService.ACTION_BUY_ANSWER));
        try {
            buyIntent.send();
        } catch (PendingIntent.CanceledException e) {
            resultReceiver.send(BillingClient.BillingResponseCode.ERROR, null);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(answerReceiver);
        super.onDestroy();
    }
}
