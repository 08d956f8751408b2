/*
 * Exposes device and pairing state to data-bound views and observers, and fills it from three
 * asynchronous repository calls. fetchMqttInfo copies the current device's name, network, version
 * and serial into observable fields and works out whether the device is online.
 * fetchPairingDevices stores the pairing list and derives two flags from it. switchDevice asks the
 * repository to change device and limits the wait with an eight-second main-thread timer. Each
 * successful fetch fires its one-shot event only after its fields are set, so observers that read
 * the fields on that event see the new values.
 */
package app.talrevex.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.adapter.BaseViewModel
import app.muro2.TalreVexApi
import app.muro2.MuroRepository
import app.styles.SingleLiveEvent
import com.torvofen.muro.talrevex.api.MqttInfo
import com.torvofen.muro.talrevex.api.PairingDevice
import com.torvofen.muro.talrevex.api.objs.GetPairingDevicesResponse

class TalreVexViewModel(
    context: Application,
    private val repository: MuroRepository
) : BaseViewModel(context) {
    private val displayName = ObservableField<String>()
    private val ssidName = ObservableField<String>()
    private val deviceVersion = ObservableField<String>()
    private val mqttInfoLoaded = SingleLiveEvent<Void>()
    private val deviceSn = SingleLiveEvent<String>()
    private val deviceModelName = SingleLiveEvent<String>()
    private val refreshRequested = SingleLiveEvent<Void>()
    private val switchSucceeded = SingleLiveEvent<Void>()
    private val pairingEvent = SingleLiveEvent<Void>()
    private val pairingsLoaded = SingleLiveEvent<Void>()
    private val newRefreshRequested = SingleLiveEvent<Void>()
    private val hasPairingDevices = ObservableBoolean(false)
    private val anyDeviceBinding = ObservableBoolean(false)
    /**
     * Set true when a switch starts and set back to false on success, failure or timeout.
     */
    private val switchInProgress = SingleLiveEvent<Boolean>()
    private val switchFailed = SingleLiveEvent<Void>()
    private val deviceOnline = ObservableBoolean(false)
    /**
     * Bound to the main looper, so the switch timeout Runnable runs on the main thread.
     */
    private val switchTimeoutHandler = Handler(Looper.getMainLooper())

    /**
     * Assigned only by a successful fetchPairingDevices, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pairingDevices:ArrayList<PairingDevice>
    private val enableCheckFirmwareUpdate = ObservableBoolean(true)

    fun getRefreshRequested(): SingleLiveEvent<Void> = refreshRequested
    fun getDeviceModelName(): SingleLiveEvent<String> = deviceModelName
    fun getDeviceSn(): SingleLiveEvent<String> = deviceSn
    fun getMqttInfoLoaded(): SingleLiveEvent<Void> = mqttInfoLoaded
    fun getDisplayName(): ObservableField<String> = displayName
    fun getSsidName(): ObservableField<String> = ssidName
    fun getDeviceVersion(): ObservableField<String> = deviceVersion

    fun getSwitchSucceeded():SingleLiveEvent<Void> = switchSucceeded

    fun getPairingEvent():SingleLiveEvent<Void> = pairingEvent

    fun getPairingsLoaded():SingleLiveEvent<Void> = pairingsLoaded

    fun getNewRefreshRequested():SingleLiveEvent<Void> = newRefreshRequested

    fun getSwitchFailed():SingleLiveEvent<Void> = switchFailed

    fun getHasPairingDevices():ObservableBoolean = hasPairingDevices

    fun getAnyDeviceBinding():ObservableBoolean = anyDeviceBinding

    fun getEnableCheckFirmwareUpdate():ObservableBoolean = enableCheckFirmwareUpdate

    fun getSwitchInProgress():SingleLiveEvent<Boolean> = switchInProgress

    fun getDeviceOnline():ObservableBoolean = deviceOnline

    fun firePairingEvent() {
        pairingEvent.call()
    }

    fun requestRefresh() {
        refreshRequested.call()
    }

    fun requestNewRefresh() {
        newRefreshRequested.call()
    }

    /**
     * Only a successful switch invokes the optional callback, while a failure or timeout is
     * reported through switchFailed instead.
     */
    fun switchDevice(deviceSn: String,callback: (()->Unit)? = null){
        switchInProgress.value = true
        // Give up waiting after 8 seconds
        val switchTimeout = Runnable { onSwitchTimeout() }
        // Each call makes its own Runnable, so removeCallbacks in the result handlers below
        // cancels only this call's timer and leaves any earlier switch's timer alone.
        switchTimeoutHandler.postDelayed(switchTimeout, 8000)
        Log.e("MyTalreVexViewModel","Switch Device："+deviceSn)
        repository.switchDevice(deviceSn,object : TalreVexApi.ActionCallback{
            override fun onSuccess() {
                switchTimeoutHandler.removeCallbacks(switchTimeout)
                switchInProgress.postValue(false)
                getSwitchSucceeded().call()
                callback?.let { it() }
                Log.e("MyTalreVexViewModel","Switch Device Success")
            }

            override fun onFailure(error: String?) {
                Log.e("MyTalreVexViewModel","Switch Device Fail")
                switchTimeoutHandler.removeCallbacks(switchTimeout)
                switchInProgress.postValue(false)
                getSwitchFailed().call()

            }
        })
    }

    /**
     * Runs 8000 ms after switchDevice unless a repository result has removed it first.
     */
    private fun onSwitchTimeout() {
        switchInProgress.value = false
        switchFailed.call()
    }



    /**
     * On failure only a log line is written, so pairingDevices, both flags and pairingsLoaded keep
     * their previous state and the callback is not invoked.
     */
    fun fetchPairingDevices(callback: (() -> Unit)? = null){

        repository.getPairingDevicesSummary("",object : TalreVexApi.PairingDevicesSummaryCallback{
            override fun onSuccess(response: GetPairingDevicesResponse) {
                Log.e("MyTalreVexViewModel","Get TalrevexList Success")
                val pairingDevices = response.pairingDevices
                this@TalreVexViewModel.pairingDevices = pairingDevices as ArrayList<PairingDevice>
                // For example, three devices with one binding set hasPairingDevices and
                // anyDeviceBinding both true, while an empty list sets both false.
                if(this@TalreVexViewModel.pairingDevices.size>0){
                    getHasPairingDevices().set(true)
                    val allPairingDevices = this@TalreVexViewModel.pairingDevices
                    if( allPairingDevices.any { it.isBinding }){
                        getAnyDeviceBinding().set(true)
                    }else{
                        getAnyDeviceBinding().set(false)
                    }
                }else{
                    getHasPairingDevices().set(false)
                    getAnyDeviceBinding().set(false)
                }
                // Fired after both flags are set and before the optional callback runs.
                getPairingsLoaded().call()
                callback?.let { it() }
            }

            override fun onFailure(error: String?) {
                Log.e("MyTalreVexViewModel","Get TalrevexList Fail")
            }
        })
    }

    /**
     * Failure only logs, so the fields, the online flag and mqttInfoLoaded keep their previous
     * state and the callback is not called.
     */
    fun fetchMqttInfo(callback: ((MqttInfo)-> Unit)? = null){
        repository.getMqttInfo(true, object : TalreVexApi.MqttInfoCallback{
            override fun onFailure(error: String?) {
                Log.e("MyTalreVexViewModel","can not get muro box version number")
            }

            override fun onSuccess(mqttInfo: MqttInfo) {
                getDeviceVersion().set(mqttInfo.deviceVersion)
                getDisplayName().set(mqttInfo.displayName)
                getSsidName().set(mqttInfo.ssidName)
                // A null flag keeps the previous value, which starts as true.
                mqttInfo.enableCheckFirmwareUpdate?.let { getEnableCheckFirmwareUpdate().set(it) }
                getDeviceSn().value = (mqttInfo.deviceSn)
                // A null model name is published as an empty string.
                getDeviceModelName().value = (mqttInfo.deviceModelName?:"")

                // The device counts as online only when its serial is non-empty and its status
                // string is not "offline". An empty serial gives offline whatever the status says.
                if (mqttInfo.deviceSn == ""){
                    getDeviceOnline().set(false)
                }else if(mqttInfo.deviceStatus.statusString == "offline") {
                    getDeviceOnline().set(false)
                }else{
                    getDeviceOnline().set(true)
                }
                // Fired only after every field and the online flag are updated, just before the
                // callback receives the same MqttInfo.
                getMqttInfoLoaded().call()
                callback?.let { it(mqttInfo) }
            }
        })
    }

    companion object
}
