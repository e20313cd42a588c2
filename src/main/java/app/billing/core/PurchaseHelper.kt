/*
 * Connects to the billing service, then queries purchases and product details, launches the
 * purchase screen and acknowledges purchases. Construction creates a BillingClientImpl and at once
 * starts a connection whose ready action is a PurchaseRestoreAction. The query and launch methods
 * go through runWhenConnected, which runs them at once or starts a connection with the request as
 * its ready action; acknowledgePurchase calls the client directly. The connected flag is the state
 * they share, and every request still checks the client's isReady itself. Results reach the UI
 * side by casting the listener to PurchaseListener, or through the client's broadcast and
 * BillingListener when a purchase launch fails.
 */
package app.billing.core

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

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AcknowledgeTask
import com.android.billingclient.api.AcknowledgeTimeout
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingResults
import com.android.billingclient.api.BuyIntentExtraParamsTask
import com.android.billingclient.api.BuyIntentReplaceSkusTask
import com.android.billingclient.api.BuyIntentTask
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesTask
import com.android.billingclient.api.QuerySkuDetailsTask
import com.android.billingclient.api.QuerySkuDetailsTimeout
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.util.BillingHelper
import com.garvavia.grecalculator.activity.MainActivity

import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The context must be an Activity when launchBillingFlow runs and the listener must be a
 * PurchaseListener, because both are cast at use; a mismatch throws ClassCastException there
 * rather than at construction.
 */
class PurchaseHelper(
    @JvmField val context: Context,
    @JvmField val purchaseHelperListener: PurchaseHelperListener
) {

    /**
     * Declares no members, so every callback goes through a cast to PurchaseListener.
     */
    interface PurchaseHelperListener

    /**
     * Declared before the init block on purpose: initializers run in textual order, and
     * startConnection in init reads this field, which would still be null if the declaration moved
     * below.
     */
    private val billingClient: BillingClient = BillingClientImpl(context, 0, 0, true, BillingListener(this))

    init {
        // Starts connecting during construction, so the restore action runs as soon as setup
        // reports OK.
        startConnection(PurchaseRestoreAction(this@PurchaseHelper))
    }

    /**
     * Property initializers and init blocks run in declaration order, so this false is assigned
     * after the init block's startConnection call has returned; a setup that finished
     * synchronously inside that call is overwritten here.
     */
    var connected = false
    /**
     * Only ever assigned the OK code in this class, at the moment the connection succeeds.
     */
    @JvmField var responseCode = 0

    @JvmField var purchasePending = false


    fun startConnection(onReady: () -> Unit) {
        val setupListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("PurchaseHelper", "onBillingSetupFinished: ${billingResult.responseCode}")
                val code = billingResult.responseCode
                // Only an OK result marks the helper connected and runs onReady; any other code,
                // such as CLIENT_CONNECTING, drops the pending action without running it.
                if (code == BillingClient.BillingResponseCode.OK) {
                    connected = true
                    responseCode = code
                    onReady()
                } else if (code == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    val activity = (purchaseHelperListener as PurchaseListener).activity
                    MainActivity.setBillingAvailable(activity, false)
                }
            }
        }
        val client = billingClient as BillingClientImpl
        val result: BillingResult
        // A client that is already ready reports OK synchronously, so onReady runs before
        // startConnection returns.
        if (client.isReady) {
            BillingHelper.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.")
            result = BillingResults.OK
        } else {
            val state = client.clientState
            // Going by the log messages, state 1 means a connection is in progress and state 3
            // means the client is closed; neither starts a new bind.
            if (state == 1) {
                BillingHelper.logWarn("BillingClient", "Client is already in the process of connecting to billing service.")
                result = BillingResults.CLIENT_CONNECTING
            } else if (state == 3) {
                BillingHelper.logWarn(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                result = BillingResults.SERVICE_DISCONNECTED
            } else {
                // Marked as connecting before binding so a second call made meanwhile takes the
                // CLIENT_CONNECTING branch instead of binding twice.
                client.clientState = 1
                // Register the purchase update receiver once before binding
                val broadcastManager = client.broadcastManager
                val receiver = broadcastManager.receiver
                val receiverContext = broadcastManager.context
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                // The registered flag keeps the receiver from being registered again when a
                // connection is retried after a failure.
                if (!receiver.registered) {
                    receiverContext.registerReceiver(broadcastManager.receiver, filter)
                    receiver.registered = true
                }
                BillingHelper.logVerbose("BillingClient", "Starting in-app billing setup.")
                client.serviceConnection = client.createServiceConnection(setupListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // Only the first service that answers the bind intent is considered.
                val list: List<ResolveInfo>? = client.applicationContext.packageManager.queryIntentServices(intent, 0)
                if (list != null && !list.isEmpty()) {
                    val info = list[0]
                    val serviceInfo: ServiceInfo? = info.serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = info.serviceInfo.name
                        val message: String
                        // The bind goes ahead only when the resolved service belongs to the
                        // package set on the intent and has a class name; otherwise the device is
                        // treated as lacking a usable store.
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.qualifiedVersion)
                            // The explicit component plus the library version extra form the
                            // intent passed to bindService.
                            if (client.applicationContext.bindService(
                                    bindIntent, client.serviceConnection, Context.BIND_AUTO_CREATE
                                )
                            ) {
                                BillingHelper.logVerbose("BillingClient", "Service was bonded successfully.")
                                // Returns without calling the listener here; the setup result
                                // arrives later through the service connection.
                                return
                            }
                            message = "Connection to Billing service is blocked."
                        } else {
                            message = "The device doesn't have valid Play Store."
                        }
                        BillingHelper.logWarn("BillingClient", message)
                    }
                }
                // Resetting to 0 lets a later startConnection try the bind again instead of being
                // stuck in the connecting state.
                client.clientState = 0
                BillingHelper.logVerbose("BillingClient", "Billing service unavailable on device.")
                result = BillingResults.BILLING_UNAVAILABLE
            }
        }
        // Synchronous outcomes (already ready, connecting, closed, unavailable) are all delivered
        // here on the caller's thread.
        setupListener.onBillingSetupFinished(result)
    }

    /**
     * Blocks the calling thread for up to 5000 ms while waiting for the query, and always calls
     * handlePurchases once, passing the list of a result built with null when it fails.
     */
    fun queryPurchases(skuType: String) {
        runWhenConnected {
            val client = billingClient as BillingClientImpl
            val purchasesResult: Purchase.PurchasesResult
            if (!client.isReady) {
                purchasesResult = Purchase.PurchasesResult(BillingResults.SERVICE_DISCONNECTED, null)
            } else if (TextUtils.isEmpty(skuType)) {
                BillingHelper.logWarn("BillingClient", "Please provide a valid SKU type.")
                purchasesResult = Purchase.PurchasesResult(BillingResults.EMPTY_SKU_TYPE, null)
            } else {
                // The same 5000 ms bound is given to the executor and to future.get, so a slow
                // service ends as a TimeoutException mapped to SERVICE_TIMEOUT.
                val future: Future<*> = client.executeAsync(QueryPurchasesTask(client, skuType), 5000L, null)
                purchasesResult = try {
                    // A cancelled future is reported as a timeout as well, and any other failure,
                    // including a bad cast, becomes INTERNAL_ERROR.
                    future.get(5000L, TimeUnit.MILLISECONDS) as Purchase.PurchasesResult
                } catch (e: TimeoutException) {
                    Purchase.PurchasesResult(BillingResults.SERVICE_TIMEOUT, null)
                } catch (e: CancellationException) {
                    Purchase.PurchasesResult(BillingResults.SERVICE_TIMEOUT, null)
                } catch (e: Exception) {
                    Purchase.PurchasesResult(BillingResults.INTERNAL_ERROR, null)
                }
            }
            (purchaseHelperListener as PurchaseListener).handlePurchases(purchasesResult.purchasesList)
        }
    }

    /**
     * Unlike queryPurchases this does not wait; SkuDetailsListener receives the answer, or the
     * error for a disconnected client, an empty type, or a task that could not be submitted.
     */
    fun querySkuDetails(skuList: List<String>, skuType: String) {
        runWhenConnected {
            // Copied so the task works on its own list even if the caller changes skuList later.
            val skus = ArrayList(skuList)
            val responseListener = SkuDetailsListener(SkuDetailsQuery(this))
            val client = billingClient as BillingClientImpl
            if (!client.isReady) {
                responseListener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null)
            } else if (TextUtils.isEmpty(skuType)) {
                BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.")
                responseListener.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null)
            } else if (client.executeAsync(
                    QuerySkuDetailsTask(client, skuType, skus, responseListener),
                    30000L,
                    QuerySkuDetailsTimeout(responseListener)
                ) == null
            ) {
                // executeAsync returns null when the task could not be scheduled, and the client
                // supplies the result that describes that case.
                responseListener.onSkuDetailsResponse(client.billingResultForNullFutureResult, null)
            }
        }
    }

    /**
     * Runs on the caller's thread and may wait up to 5000 ms for the buy intent before starting
     * ProxyBillingActivity from the context.
     */
    fun launchBillingFlow(skuDetails: SkuDetails) {
        runWhenConnected {
            // With these fixed values oldSku is null and no extra parameter is set, so
            // hasSkuToReplace and hasExtraParams are always false and only the product's own
            // fields change what is sent.
            val flowParams = BillingFlowParams()
            flowParams.skuDetails = skuDetails
            flowParams.oldSku = null
            flowParams.oldSkuPurchaseToken = null
            flowParams.accountId = null
            flowParams.vrPurchaseFlow = false
            flowParams.replaceSkusProrationMode = 0
            flowParams.developerId = null
            val activity = context as Activity
            val client = billingClient as BillingClientImpl
            // Result to report through the client, or null when nothing has to be reported
            val failure: BillingResult? = run {
                if (!client.isReady) {
                    return@run BillingResults.SERVICE_DISCONNECTED
                }
                // Type and SKU come from the product details; a null skuDetails makes both null
                // and is rejected as NULL_SKU.
                val skuType: String? = flowParams.skuDetails?.let { it.parsedJson.optString("type") }
                val sku: String? = flowParams.skuDetails?.sku
                val details = flowParams.skuDetails
                val hasRewardToken = details != null && details.parsedJson.has("rewardToken")
                // The checks run in this order, so a request missing both the SKU and its type
                // reports NULL_SKU.
                if (sku == null) {
                    BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU can't be null.")
                    return@run BillingResults.NULL_SKU
                }
                if (skuType == null) {
                    BillingHelper.logWarn("BillingClient", "Please fix the input params. SkuType can't be null.")
                    return@run BillingResults.NULL_SKU_TYPE
                }
                // For example, a product of type "subs" on a client without subscription support
                // stops here before any buy intent is requested.
                if (skuType == "subs" && !client.subscriptionsSupported) {
                    BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions.")
                    return@run BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED
                }
                val hasSkuToReplace = flowParams.oldSku != null
                if (hasSkuToReplace && !client.subscriptionUpdateSupported) {
                    BillingHelper.logWarn("BillingClient", "Current client doesn't support subscriptions update.")
                    return@run BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED
                }
                val hasExtraParams =
                    flowParams.vrPurchaseFlow || flowParams.accountId != null || flowParams.developerId != null ||
                        flowParams.replaceSkusProrationMode != 0
                // && binds tighter than ||, so this reads as (extra params and no v6) or (reward
                // token and no v6).
                if (hasExtraParams && !client.iabV6Supported || hasRewardToken && !client.iabV6Supported) {
                    BillingHelper.logWarn("BillingClient", "Current client doesn't support extra params for buy intent.")
                    return@run BillingResults.EXTRA_PARAMS_NOT_SUPPORTED
                }
                BillingHelper.logVerbose("BillingClient", "Constructing buy intent for $sku, item type: $skuType")
                // With the fixed params, a v9 client sends apiVersion 9 and a v6-only client sends
                // 6, because vrPurchaseFlow is false.
                val future: Future<*> = if (client.iabV6Supported) {
                    val iabV9Supported = client.iabV9Supported
                    val pendingPurchasesEnabled = client.enablePendingPurchases
                    val libraryVersion = client.qualifiedVersion
                    val extras = Bundle()
                    extras.putString("playBillingLibraryVersion", libraryVersion)
                    if (flowParams.getReplaceSkusProrationMode() != 0) {
                        extras.putInt("prorationMode", flowParams.getReplaceSkusProrationMode())
                    }
                    if (!TextUtils.isEmpty(flowParams.getAccountId())) {
                        extras.putString("accountId", flowParams.getAccountId())
                    }
                    if (flowParams.getVrPurchaseFlow()) {
                        extras.putBoolean("vr", true)
                    }
                    if (!TextUtils.isEmpty(flowParams.oldSku)) {
                        extras.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(flowParams.oldSku)))
                    }
                    if (!TextUtils.isEmpty(flowParams.getOldSkuPurchaseToken())) {
                        extras.putString("oldSkuPurchaseToken", flowParams.getOldSkuPurchaseToken())
                    }
                    if (!TextUtils.isEmpty(flowParams.getDeveloperId())) {
                        extras.putString("developerId", flowParams.getDeveloperId())
                    }
                    // Pending purchases are requested only when the client both supports v9 and
                    // has them enabled.
                    if (iabV9Supported && pendingPurchasesEnabled) {
                        extras.putBoolean("enablePendingPurchases", true)
                    }
                    // details cannot be null here: sku was read from it and checked for null
                    // above.
                    if (!details!!.skuDetailsToken.isEmpty()) {
                        extras.putString("skuDetailsToken", details.skuDetailsToken)
                    }
                    // The child-directed and age-of-consent values are sent only for reward
                    // products and only when they differ from 0.
                    if (hasRewardToken) {
                        extras.putString("rewardToken", details.parsedJson.optString("rewardToken"))
                        val childDirected = client.childDirected
                        if (childDirected != 0) {
                            extras.putInt("childDirected", childDirected)
                        }
                        val underAgeOfConsent = client.underAgeOfConsent
                        if (underAgeOfConsent != 0) {
                            extras.putInt("underAgeOfConsent", underAgeOfConsent)
                        }
                    }
                    // On a client that supports API 9, version 9 is used. Otherwise
                    // version 7 is used for a VR purchase flow, and version 6 when it is not.
                    val apiVersion = if (client.iabV9Supported) 9 else if (flowParams.getVrPurchaseFlow()) 7 else 6
                    client.executeAsync(
                        BuyIntentExtraParamsTask(client, apiVersion, sku, skuType, extras),
                        5000L,
                        null
                    )
                } else {
                    // Without v6 support hasSkuToReplace is false with these params, so
                    // BuyIntentTask is the one chosen.
                    client.executeAsync(
                        if (hasSkuToReplace) BuyIntentReplaceSkusTask(client, flowParams, sku)
                        else BuyIntentTask(client, sku, skuType),
                        5000L,
                        null
                    )
                }
                try {
                    // The bundle carries the store's response code, a debug message and, on
                    // success, the BUY_INTENT PendingIntent.
                    val buyResult = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                    val buyResponseCode = BillingHelper.getResponseCodeFromBundle(buyResult, "BillingClient")
                    val debugMessage = BillingHelper.getDebugMessageFromBundle(buyResult, "BillingClient")
                    // Any nonzero code goes to BillingListener as a purchase update with no
                    // purchases, so the caller learns of the failure in the same place as a
                    // finished purchase.
                    if (buyResponseCode != 0) {
                        BillingHelper.logWarn("BillingClient", "Unable to buy item, Error response code: $buyResponseCode")
                        val builder = BillingResult.newBuilder()
                        builder.setResponseCode(buyResponseCode)
                        builder.setDebugMessage(debugMessage)
                        val billingResult = builder.build()
                        (client.broadcastManager.listener as BillingListener).onPurchasesUpdated(billingResult, null)
                        // Returns null because the failure was already delivered, so
                        // broadcastFailureResult must not report it a second time.
                        return@run null
                    }
                    // ProxyBillingActivity fires the PendingIntent, and the purchase outcome comes
                    // back through the client's result receiver rather than from this method.
                    val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                    proxyIntent.putExtra("result_receiver", client.onPurchaseFinishedReceiver)
                    proxyIntent.putExtra("BUY_INTENT", buyResult.getParcelable<PendingIntent>("BUY_INTENT"))
                    activity.startActivity(proxyIntent)
                } catch (e: TimeoutException) {
                    BillingHelper.logWarn(
                        "BillingClient",
                        "Time out while launching billing flow: ; for sku: $sku; try to reconnect"
                    )
                    // A timeout or cancellation maps to SERVICE_TIMEOUT, while any other exception
                    // below maps to SERVICE_DISCONNECTED.
                    return@run BillingResults.SERVICE_TIMEOUT
                } catch (e: CancellationException) {
                    BillingHelper.logWarn(
                        "BillingClient",
                        "Time out while launching billing flow: ; for sku: $sku; try to reconnect"
                    )
                    return@run BillingResults.SERVICE_TIMEOUT
                } catch (e: Exception) {
                    BillingHelper.logWarn(
                        "BillingClient",
                        "Exception while launching billing flow: ; for sku: $sku; try to reconnect"
                    )
                    return@run BillingResults.SERVICE_DISCONNECTED
                }
                // Reached only after the proxy activity was started, meaning nothing has to be
                // reported.
                null
            }
            // Early rejections and exceptions reach the app only through this broadcast.
            if (failure != null) {
                client.broadcastFailureResult(failure)
            }
        }
    }

    /**
     * Once connected is true the action runs directly without checking the client again, which is
     * why each action tests isReady itself; while connecting, the action is dropped unless setup
     * reports OK.
     */
    fun runWhenConnected(action: () -> Unit) {
        if (connected) {
            action()
        } else {
            startConnection(action)
        }
    }

    /**
     * Does nothing for purchases already acknowledged, and the outcome of the request is never
     * seen by the caller.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        // The default of true means a purchase whose JSON lacks "acknowledged" counts as
        // acknowledged and is skipped.
        if (!purchase.parsedJson.optBoolean("acknowledged", true)) {
            val json = purchase.parsedJson
            // Reads "token" first and falls back to "purchaseToken"; if both are missing the empty
            // token is rejected below as INVALID_PURCHASE_TOKEN.
            val token = json.optString("token", json.optString("purchaseToken"))
            val acknowledgePurchaseParams = AcknowledgePurchaseParams()
            acknowledgePurchaseParams.developerPayload = null
            acknowledgePurchaseParams.purchaseToken = token
            val client = billingClient as BillingClientImpl
            if (!client.isReady) {
                AcknowledgeListener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_DISCONNECTED)
            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                BillingHelper.logWarn("BillingClient", "Please provide a valid purchase token.")
                AcknowledgeListener.onAcknowledgePurchaseResponse(BillingResults.INVALID_PURCHASE_TOKEN)
            } else if (!client.iabV9Supported) {
                AcknowledgeListener.onAcknowledgePurchaseResponse(BillingResults.ACKNOWLEDGE_NOT_SUPPORTED)
            } else if (client.executeAsync(
                    AcknowledgeTask(client, acknowledgePurchaseParams, AcknowledgeListener),
                    30000L,
                    AcknowledgeTimeout(AcknowledgeListener)
                ) == null
            ) {
                // Covers a task the executor could not schedule, using the client's result for
                // that case.
                AcknowledgeListener.onAcknowledgePurchaseResponse(client.billingResultForNullFutureResult)
            }
        }
    }

    /**
     * Every acknowledgement outcome, including timeouts from AcknowledgeTimeout, ends here.
     */
    object AcknowledgeListener : AcknowledgePurchaseResponseListener {
        override fun onAcknowledgePurchaseResponse(billingResult: BillingResult?) {
            // The acknowledgement result is not used
        }
    }

}
