/*
 * Backs the subscription screen by holding the plan texts, selection flags, click events and
 * renewal labels that a data-bound layout reads. loadPlans must run before the plan fields are
 * observed. It replaces each LiveData field with a new one backed by a preferences flow, so
 * observers attached to the earlier instances get nothing. updateRenewalInfo reads the current
 * plan from AppSettings and writes the date and period labels. The click triggers only fire events
 * and leave the selection flags to the observing view.
 */
package app.subscription

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.adapter.BaseViewModel
import app.muro2.MuroRepository
import app.styles.SingleLiveEvent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.torvofen.muro.talrevex.R

class SubscriptionViewModel(
    context: Application,
    muroRepository: MuroRepository
) : BaseViewModel(context) {

    /**
     * Null until loadPlans sets it from the repository's device serial number.
     */
    var userId: String? = null
        private set
    private val repository: MuroRepository
    // Plan selected
    var monthlyPlan = MutableLiveData<String>()
        private set
    val monthlySelected = ObservableBoolean(false)
    var yearlyPlan = MutableLiveData<String>()
        private set
    val yearlySelected = ObservableBoolean(false)
    var originalYearlyPlan = MutableLiveData<String>()
        private set
    /**
     * These are filled from boolean preference flows in loadPlans and are not exposed.
     */
    private var monthlyActive = MutableLiveData<Boolean>()
    private var yearlyActive = MutableLiveData<Boolean>()

    //click event
    val yearlyClick = SingleLiveEvent<Void>()
    val monthlyClick = SingleLiveEvent<Void>()
    val purchaseEvent = SingleLiveEvent<Void>()
    val dateLabel: ObservableField<String> = ObservableField(
        "2023/03/22"
    )
    val periodLabel: ObservableField<String> = ObservableField(
        "PER MONTH"
    )
    var billingConnected = AppSettings.billingConnectedEvent()
        private set
    /**
     * Holds the application context rather than an activity, and is used to resolve label strings.
     */
    @SuppressLint("StaticFieldLeak")
    private val appContext: Context
    /**
     * Forwards each billing callback to onPurchasesUpdated.
     */
    private val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        onPurchasesUpdated(billingResult, purchases)
    }

    init {
        this.repository = muroRepository
        appContext = getApplication<Application>().getApplicationContext()
    }

    companion object {
    }

    fun loadPlans(){
        // The result of asLiveData is cast to MutableLiveData. Values flow in only while the
        // LiveData has an active observer.
        monthlyPlan =
            AppSettings.preferences()
                .stringFlow("torvofen.appunlock.monthly.plan")
                .asLiveData() as MutableLiveData<String>
        yearlyPlan =
            AppSettings.preferences()
                .stringFlow("torvofen.appunlock.yearly.plan")
                .asLiveData() as MutableLiveData<String>
        originalYearlyPlan =
            AppSettings.preferences()
                .stringFlow("torvofen.appunlock.yearly.original.plan")
                .asLiveData() as MutableLiveData<String>
        monthlyActive =
            AppSettings.preferences()
                .booleanFlow("torvofen.appunlock.monthly.plan")
                .asLiveData() as MutableLiveData<Boolean>
        yearlyActive =
            AppSettings.preferences()
                .booleanFlow("torvofen.appunlock.yearly.plan")
                .asLiveData() as MutableLiveData<Boolean>
        userId = repository.getDeviceSn()

    }
    // Get latest date & period information from the current plan
    fun updateRenewalInfo(){
        // renewDate and paymentPeriod come from two separate currentPlan() calls, and if either is
        // null the labels keep their previous values.
        val renew = AppSettings.currentPlan()?.renewDate
        val period = AppSettings.currentPlan()?.paymentPeriod
        if (renew != null && period != null) {
            // Keeps the text before the first "T", so "dayTtime" becomes "day", and a value
            // without "T" is kept whole.
            val date = renew.substringBefore("T")
            dateLabel.set(date)
            // Any period other than "month" or "year" leaves periodLabel unchanged.
            if (period == "month") {
                periodLabel.set(appContext.getString(R.string.subscription_per_month))
            }
            else if (period == "year") {
                periodLabel.set(appContext.getString(R.string.subscription_per_year))
            }
        }
    }

        // Purchase updates are ignored here
        private fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
    }
    fun triggerMonthlyClick() {
        // Only fires the event, and the observing view decides what selecting a plan means.
        monthlyClick.call()
    }

    fun triggerYearlyClick() {
        yearlyClick.call()
    }

}
