package app.billing.core

import a.b.a.a.b
import a.b.a.a.f_2
import a.b.a.a.g_2
import a.b.a.a.j
import a.b.a.a.k
import a.b.a.a.l
import a.b.a.a.m
import a.b.a.a.n
import a.b.a.a.o
import a.b.a.a.p
import a.b.a.a.q
import a.b.a.a.r
import a.b.a.a.t

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import app.billing.ui.PurchaseListener

import com.android.billingclient.api.BillingClient as d_2
import com.android.billingclient.api.BillingResult as s
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase as u
import com.android.billingclient.api.SkuDetails as w
import com.garvavia.grecalculator.activity.MainActivity

import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class PurchaseHelper(
    @JvmField val context: Context,
    @JvmField val purchaseHelperListener: PurchaseHelperListener
) {

    interface PurchaseHelperListener

    private val billingClient: d_2 = l(context, 0, 0, true, BillingListener(this))

    init {
        // Setup starts at construction time, and once it connects the restore action runs and
        // picks up existing purchases.
        startConnection(PurchaseRestoreAction(this@PurchaseHelper))
    }

    var connected = false
    @JvmField var responseCode = 0

    @JvmField var pendingSetup = false


    fun startConnection(onReady: () -> Unit) {
        val setupListener = object : q {
            override fun a(billingResult: s) {
                Log.d("PurchaseHelper", "onBillingSetupFinished: ${billingResult.a}")
                val code = billingResult.a
                // Only code 0 marks the helper as connected. Any other code leaves connected
                // false, so the next runWhenConnected call tries to set up again.
                if (code == 0) {
                    connected = true
                    responseCode = code
                    onReady()
                } else if (code == 3) {
                    val activity = (purchaseHelperListener as PurchaseListener).activity
                    MainActivity.setBillingAvailable(activity, false)
                }
            }
        }
        val client = billingClient as l
        val result: s
        // A live connection is reported through the same listener as a fresh setup, so callers
        // never need to check the state first.
        if (client.a()) {
            a.b.a.b.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.")
            result = t.l
        } else {
            val state = client.a_5
            if (state == 1) {
                a.b.a.b.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.")
                result = t.d
            } else if (state == 3) {
                a.b.a.b.a_2.b(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                result = t.m
            } else {
                // The state is set to 1 before binding so that a second call made while binding is
                // under way takes the "already connecting" branch instead of binding twice.
                client.a_5 = 1
                // Register the purchase update receiver once before binding
                val broadcastManager = client.d
                val receiver = broadcastManager.b
                val receiverContext = broadcastManager.a_5
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                // The flag on the receiver keeps repeated setups from registering the same
                // broadcast receiver more than once.
                if (!receiver.b) {
                    receiverContext.registerReceiver(broadcastManager.b, filter)
                    receiver.b = true
                }
                a.b.a.b.a_2.a("BillingClient", "Starting in-app billing setup.")
                client.i = client.c(setupListener, null)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val list: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                if (list != null && !list.isEmpty()) {
                    val info = list[0]
                    val serviceInfo: ServiceInfo? = info.serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = info.serviceInfo.name
                        val message: String
                        // Only a service that resolves to the "com.android.vending" package is
                        // bound; any other match is logged and treated as unavailable.
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            // On a successful bind this returns without calling the setup
                            // listener, so onReady runs later from the service connection and not
                            // here.
                            if (client.e.bindService(bindIntent, client.i, 1)) {
                                a.b.a.b.a_2.a("BillingClient", "Service was bonded successfully.")
                                return
                            }
                            message = "Connection to Billing service is blocked."
                        } else {
                            message = "The device doesn't have valid Play Store."
                        }
                        a.b.a.b.a_2.b("BillingClient", message)
                    }
                }
                // Every path that fails to bind resets the state to 0, so a later startConnection
                // can try again instead of staying stuck in the connecting state.
                client.a_5 = 0
                a.b.a.b.a_2.a("BillingClient", "Billing service unavailable on device.")
                result = t.c
            }
        }
        // All non-binding outcomes end here, so the listener gets exactly one result on each of
        // those paths.
        setupListener.a(result)
    }

    fun queryPurchases(skuType: String) {
        runWhenConnected {
            val client = billingClient as l
            val purchasesResult: u.a_2
            if (!client.a()) {
                purchasesResult = u.a_2(t.m, null)
            } else if (TextUtils.isEmpty(skuType)) {
                a.b.a.b.a_2.b("BillingClient", "Please provide a valid SKU type.")
                purchasesResult = u.a_2(t.f, null)
            } else {
                // The same 5000 ms limit applies to the scheduled task and to the wait below. A
                // timeout or cancellation is reported as one result, and any other failure as
                // another.
                val future: Future<*> = client.a(p(client, skuType), 5000L, null)
                purchasesResult = try {
                    future.get(5000L, TimeUnit.MILLISECONDS) as u.a_2
                } catch (e: TimeoutException) {
                    u.a_2(t.n, null)
                } catch (e: CancellationException) {
                    u.a_2(t.n, null)
                } catch (e: Exception) {
                    u.a_2(t.i, null)
                }
            }
            (purchaseHelperListener as PurchaseListener).handlePurchases(purchasesResult.a)
        }
    }

    fun querySkuDetails(skuList: List<String>, skuType: String) {
        runWhenConnected {
            val skus = ArrayList(skuList)
            val responseListener = SkuDetailsListener(SkuDetailsQuery(this))
            val client = billingClient as l
            if (!client.a()) {
                responseListener.onSkuDetailsResponse(t.m, null)
            } else if (TextUtils.isEmpty(skuType)) {
                a.b.a.b.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.")
                responseListener.onSkuDetailsResponse(t.f, null)
            } else if (client.a(f_2(client, skuType, skus, responseListener), 30000L, g_2(responseListener)) == null) {
                responseListener.onSkuDetailsResponse(client.b(), null)
            }
        }
    }

    fun launchBillingFlow(skuDetails: w) {
        runWhenConnected {
            val flowParams = r()
            flowParams.a = skuDetails
            flowParams.b = null
            flowParams.c = null
            flowParams.d = null
            flowParams.e = false
            flowParams.f = 0
            flowParams.g = null
            // This cast needs the context given to the helper to be an Activity whenever a billing
            // flow is launched.
            val activity = context as Activity
            val client = billingClient as l
            // Result to report through the client, or null when nothing has to be reported
            val failure: s? = run {
                if (!client.a()) {
                    return@run t.m
                }
                val skuType: String? = flowParams.a?.let { it.b.optString("type") }
                val sku: String? = flowParams.a?.a()
                val details = flowParams.a
                val hasRewardToken = details != null && details.b.has("rewardToken")
                if (sku == null) {
                    a.b.a.b.a_2.b("BillingClient", "Please fix the input params. SKU can't be null.")
                    return@run t.j
                }
                if (skuType == null) {
                    a.b.a.b.a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.")
                    return@run t.k
                }
                if (skuType == "subs" && !client.j) {
                    a.b.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions.")
                    return@run t.o
                }
                val hasSkuToReplace = flowParams.b != null
                if (hasSkuToReplace && !client.k) {
                    a.b.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions update.")
                    return@run t.p
                }
                val hasExtraParams =
                    flowParams.e || flowParams.d != null || flowParams.g != null || flowParams.f != 0
                // Reward tokens and extra params both need the same client capability, so either
                // one alone is enough to reject the request.
                if (hasExtraParams && !client.l || hasRewardToken && !client.l) {
                    a.b.a.b.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.")
                    return@run t.g
                }
                a.b.a.b.a_2.a("BillingClient", "Constructing buy intent for $sku, item type: $skuType")
                val future: Future<*> = if (client.l) {
                    val iabV9Supported = client.n
                    val pendingPurchasesEnabled = client.p
                    val libraryVersion = client.b
                    val extras = Bundle()
                    extras.putString("playBillingLibraryVersion", libraryVersion)
                    if (flowParams.d() != 0) {
                        extras.putInt("prorationMode", flowParams.d())
                    }
                    if (!TextUtils.isEmpty(flowParams.a())) {
                        extras.putString("accountId", flowParams.a())
                    }
                    if (flowParams.e()) {
                        extras.putBoolean("vr", true)
                    }
                    if (!TextUtils.isEmpty(flowParams.b)) {
                        extras.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(flowParams.b)))
                    }
                    if (!TextUtils.isEmpty(flowParams.c())) {
                        extras.putString("oldSkuPurchaseToken", flowParams.c())
                    }
                    if (!TextUtils.isEmpty(flowParams.b())) {
                        extras.putString("developerId", flowParams.b())
                    }
                    if (iabV9Supported && pendingPurchasesEnabled) {
                        extras.putBoolean("enablePendingPurchases", true)
                    }
                    // This force unwrap holds because a null details value already returned above
                    // through the null SKU check.
                    if (!details!!.b().isEmpty()) {
                        extras.putString("skuDetailsToken", details.b())
                    }
                    if (hasRewardToken) {
                        extras.putString("rewardToken", details.b.optString("rewardToken"))
                        val childDirected = client.f
                        if (childDirected != 0) {
                            extras.putInt("childDirected", childDirected)
                        }
                        val underAgeOfConsent = client.g
                        if (underAgeOfConsent != 0) {
                            extras.putInt("underAgeOfConsent", underAgeOfConsent)
                        }
                    }
                    // Worked example: on a client where n is true, version 9 is used. Otherwise
                    // version 7 is used when e() is set, and version 6 when it is not.
                    val apiVersion = if (client.n) 9 else if (flowParams.e()) 7 else 6
                    client.a(m(client, apiVersion, sku, skuType, extras), 5000L, null)
                } else {
                    client.a(if (hasSkuToReplace) n(client, flowParams, sku) else o(client, sku, skuType), 5000L, null)
                }
                try {
                    val buyResult = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                    val buyResponseCode = a.b.a.b.a_2.b(buyResult, "BillingClient")
                    val debugMessage = a.b.a.b.a_2.a(buyResult, "BillingClient")
                    // A non-zero buy response goes to the purchases-updated handler and returns
                    // null, so the generic failure report below does not report it a second time.
                    if (buyResponseCode != 0) {
                        a.b.a.b.a_2.b("BillingClient", "Unable to buy item, Error response code: $buyResponseCode")
                        val builder = s.a()
                        builder.a = buyResponseCode
                        builder.b = debugMessage
                        val billingResult = builder.a()
                        (client.d.a() as BillingListener).onPurchasesUpdated(billingResult, null)
                        return@run null
                    }
                    // The pending intent is launched through ProxyBillingActivity along with the
                    // client's result receiver, so the purchase result comes back to that
                    // receiver.
                    val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                    proxyIntent.putExtra("result_receiver", client.r)
                    proxyIntent.putExtra("BUY_INTENT", buyResult.getParcelable<PendingIntent>("BUY_INTENT"))
                    activity.startActivity(proxyIntent)
                } catch (e: TimeoutException) {
                    a.b.a.b.a_2.b(
                        "BillingClient",
                        "Time out while launching billing flow: ; for sku: $sku; try to reconnect"
                    )
                    return@run t.n
                } catch (e: CancellationException) {
                    a.b.a.b.a_2.b(
                        "BillingClient",
                        "Time out while launching billing flow: ; for sku: $sku; try to reconnect"
                    )
                    return@run t.n
                } catch (e: Exception) {
                    a.b.a.b.a_2.b(
                        "BillingClient",
                        "Exception while launching billing flow: ; for sku: $sku; try to reconnect"
                    )
                    return@run t.m
                }
                // Reaching here means the flow was started, so nothing is reported.
                null
            }
            // Only validation errors, timeouts and exceptions reach this point.
            if (failure != null) {
                client.a(failure)
            }
        }
    }

    /**
     * If there is no connection, the action is passed as onReady, so it runs only after a
     * successful setup. If setup fails, the action is dropped.
     */
    fun runWhenConnected(action: () -> Unit) {
        if (connected) {
            action()
        } else {
            startConnection(action)
        }
    }

    fun acknowledgePurchase(purchase: u) {
        // A missing "acknowledged" field counts as already acknowledged, so only purchases that
        // explicitly say false are acknowledged.
        if (!purchase.c.optBoolean("acknowledged", true)) {
            val json = purchase.c
            // The "token" field is used first, and "purchaseToken" is the fallback when it is
            // missing.
            val token = json.optString("token", json.optString("purchaseToken"))
            val acknowledgePurchaseParams = a.b.a.a.a_2(null)
            acknowledgePurchaseParams.a = null
            acknowledgePurchaseParams.b = token
            val client = billingClient as l
            if (!client.a()) {
                AcknowledgeListener.a(t.m)
            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.b)) {
                a.b.a.b.a_2.b("BillingClient", "Please provide a valid purchase token.")
                AcknowledgeListener.a(t.h)
            } else if (!client.n) {
                AcknowledgeListener.a(t.b)
            } else if (client.a(
                    j(client, acknowledgePurchaseParams, AcknowledgeListener),
                    30000L,
                    k(AcknowledgeListener)
                ) == null
            ) {
                AcknowledgeListener.a(client.b())
            }
        }
    }

    /**
     * A single shared listener serves every acknowledgement, and it ignores the result.
     */
    object AcknowledgeListener : b {
        override fun a(p0: s?) {
            // The acknowledgement result is not used
        }
    }

}
