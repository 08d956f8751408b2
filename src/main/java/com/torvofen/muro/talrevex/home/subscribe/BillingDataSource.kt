/*
 * Starting the connection in init leads to onBillingSetupFinished, which on success posts true to
 * billingConnected and queries product details; each answer is cached by product id and its price
 * written to the preferences. launchBillingFlow reads only that cache, so it can do nothing until
 * the details for its product have arrived. A dropped service connection is retried after a delay
 * on the caller's scope. getInstance keeps one instance for the process, built from the first
 * call's arguments.
 */
package com.torvofen.muro.talrevex.home.subscribe

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.subscription.AppSettings
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Google Play Billing client for the app's products: connects, stores each product's price in
 * AppSettings.Preferences under its product id and launches purchase flows. Purchases the store
 * reports are logged only; none is counted as owned or acknowledged, so the subscription checks
 * stay in force.
 */
class BillingDataSource private constructor(
    application: Application,
    private val scope: CoroutineScope,
    inAppSkus: Array<String>?,
    subscriptionSkus: Array<String>?
) : PurchasesUpdatedListener, BillingClientStateListener {

    val preferences = AppSettings.Preferences(application)
    /**
     * The callbacks use postValue, which may be called from any thread; observers read the value
     * only through billingConnected.
     */
    private val connected = MutableLiveData(false)
    val billingConnected: LiveData<Boolean> = connected
    /**
     * orEmpty turns a null array into an empty one, so a type without products is skipped by
     * queryProductDetails rather than queried.
     */
    private val skusByType = mapOf(
        BillingClient.ProductType.INAPP to inAppSkus.orEmpty(),
        BillingClient.ProductType.SUBS to subscriptionSkus.orEmpty()
    )
    /**
     * Written from the query callback and read by launchBillingFlow, hence a concurrent map.
     */
    private val productDetails = ConcurrentHashMap<String, ProductDetails>()
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup leaves billingConnected false and queries nothing; only a later
        // refreshPurchases or a disconnect starts a connection again.
        val ready = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        Log.i(TAG, "billing setup: ${billingResult.responseCode} ${billingResult.debugMessage}")
        connected.postValue(ready)
        if (ready) queryProductDetails()
    }

    override fun onBillingServiceDisconnected() {
        connected.postValue(false)
        // Each disconnect schedules one retry after RECONNECT_DELAY_MS; if the scope is cancelled,
        // the retry never runs.
        scope.launch {
            delay(RECONNECT_DELAY_MS)
            billingClient.startConnection(this@BillingDataSource)
        }
    }

    private fun queryProductDetails() {
        // One query per product type that has ids: for example, no in-app ids and three
        // subscription ids make a single query for three products.
        for ((type, skus) in skusByType) {
            if (skus.isEmpty()) continue
            val products = skus.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
            }
            val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingClient.queryProductDetailsAsync(params) { result, detailsList ->
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    Log.w(TAG, "product details: ${result.responseCode} ${result.debugMessage}")
                    return@queryProductDetailsAsync
                }
                for (details in detailsList) {
                    productDetails[details.productId] = details
                    // Details without a price are still cached for launchBillingFlow, but nothing
                    // is written to the preferences for them.
                    formattedPrice(details)?.let { preferences.putString(details.productId, it) }
                }
            }
        }
    }

    /**
     * The one-time price is taken first; otherwise the first phase of the first subscription
     * offer, so whatever that phase costs is what gets stored.
     */
    private fun formattedPrice(details: ProductDetails): String? =
        details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: details.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice

    fun launchBillingFlow(activity: Activity, sku: String) {
        val details = productDetails[sku]
        // An id that was never queried, or a call before the details arrived, only logs and shows
        // no purchase screen.
        if (details == null) {
            Log.w(TAG, "no product details for $sku")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only the first subscription offer is offered; in-app products have no subscription
        // offers and get no token.
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        val result = billingClient.launchBillingFlow(activity, flowParams)
        Log.i(TAG, "launch billing flow: ${result.responseCode} ${result.debugMessage}")
    }

    fun refreshPurchases() {
        // When not ready this only starts a connection and returns, so the caller has to call
        // again once connected.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            return
        }
        // Only subscriptions are queried; in-app purchases are not listed.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            Log.i(TAG, "purchases: ${result.responseCode}, ${purchases.size} reported, none counted as owned")
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.i(TAG, "purchases updated: ${billingResult.responseCode}, ${purchases?.size ?: 0} reported, none counted as owned")
    }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val RECONNECT_DELAY_MS = 5_000L
        private val SUBSCRIPTION_SKUS = arrayOf(
            "torvofen.appunlock.monthly.plan",
            "torvofen.appunlock.yearly.plan",
            "torvofen.appunlock.yearly.original.plan"
        )

        @Volatile
        private var instance: BillingDataSource? = null

        /** The one billing source of the process; autoConsumeSkus is not used, as nothing is owned. */
        fun getInstance(
            application: Application,
            scope: CoroutineScope,
            inAppSkus: Array<String>?,
            subscriptionSkus: Array<String>?,
            autoConsumeSkus: Array<String>?
        ): BillingDataSource = instance ?: synchronized(this) {
            // The second null check inside the lock keeps two racing first calls from building two
            // instances; later calls ignore their arguments and return the first instance.
            instance ?: BillingDataSource(application, scope, inAppSkus, subscriptionSkus).also { instance = it }
        }

        /**
         * The same array is returned each time, so writing into it changes the list for every
         * caller.
         */
        fun getSubscriptionSkus(): Array<String> = SUBSCRIPTION_SKUS
    }
}
