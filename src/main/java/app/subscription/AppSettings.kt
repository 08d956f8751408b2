package app.subscription

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torvofen.muro.talrevex.api.CurrentPlan
import com.torvofen.muro.talrevex.home.subscribe.BillingDataSource
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * App-wide subscription state, the free-plan limits and the billing source. Nothing here grants a
 * subscription: the billing source reports no purchase as owned, so isSubscribed stays false and
 * every limit applies.
 */
object AppSettings {
    private const val FREE_PACKAGE_LIMIT = 3
    private const val FREE_ALARM_LIMIT = 5

    private var billingDataSource: BillingDataSource? = null
    private val subscribed = MutableLiveData(false)
    private val packageCountData = MutableLiveData(0)

    /** Whether playback moves on to the next song by itself; null counts as off. */
    var autoPlayNext: Boolean? = null

    fun setBillingDataSource(source: BillingDataSource) {
        billingDataSource = source
    }

    fun isSubscribed(): LiveData<Boolean> = subscribed

    /** Number of packages the user has, stored by the screens that load the package list. */
    fun packageCount(): MutableLiveData<Int> = packageCountData

    /** Most packages a user without a subscription may have. */
    fun packageLimit(): Int = FREE_PACKAGE_LIMIT

    /** Packages allowed beyond the first one without a subscription. */
    fun extraPackageLimit(): Int = FREE_PACKAGE_LIMIT - 1

    /** Most alarms a user without a subscription may set. */
    fun maxAlarms(): Int = FREE_ALARM_LIMIT

    fun preferences(): Preferences = checkNotNull(billingDataSource) { "setBillingDataSource first" }.preferences

    fun billingConnectedEvent(): LiveData<Boolean> =
        checkNotNull(billingDataSource) { "setBillingDataSource first" }.billingConnected

    /** The plan in force; there is none while no purchase is owned. */
    fun currentPlan(): CurrentPlan? = null

    /** Starts the purchase of the first subscription plan. */
    fun purchase(activity: Activity) {
        billingDataSource?.launchBillingFlow(activity, BillingDataSource.getSubscriptionSkus().first())
    }

    /** Asks the store again for the purchases of this account. */
    fun restore(activity: Activity) {
        billingDataSource?.refreshPurchases()
    }

    /**
     * Stored settings (plan prices under their product id) read as flows: each flow sends the
     * current value of its key and then every change; a key with no value of the asked type sends
     * nothing.
     */
    class Preferences(context: Context) {
        private val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

        fun stringFlow(key: String): Flow<String> = valueFlow(key).filterIsInstance()

        fun booleanFlow(key: String): Flow<Boolean> = valueFlow(key).filterIsInstance()

        fun putString(key: String, value: String) {
            prefs.edit().putString(key, value).apply()
        }

        private fun valueFlow(key: String): Flow<Any?> = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPrefs, changedKey ->
                if (changedKey == key) trySend(changedPrefs.all[key])
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            send(prefs.all[key])
            awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        }
    }
}
