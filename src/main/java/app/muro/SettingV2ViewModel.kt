/*
 * Holds the state of a box settings screen: observable fields bound to the layout, one-shot events
 * the view observes, and repository calls whose callbacks fill them. fetchMqttInfo sets the device
 * fields and the unpairing flag, connectMqtt then keeps that flag current from MQTT status, and
 * fetchPairingDevices loads pairingDevices and its flags. Every change to unpairing is followed by
 * unpairingChanged so observers react. The MQTT listener lives until connectMqtt replaces it or
 * onCleared releases it.
 */
package app.muro

import android.app.Application
import android.util.Log

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import app.adapter.BaseViewModel
import app.muro2.TalreVexApi
import app.muro2.MuroRepository
import app.styles.SingleLiveEvent

import com.torvofen.muro.talrevex.api.DeviceStatusListener
import com.torvofen.muro.talrevex.api.MqttInfo
import com.torvofen.muro.talrevex.api.PairingDevice
import com.torvofen.muro.talrevex.api.objs.GetMyUnpairingSummaryResponse
import com.torvofen.muro.talrevex.api.objs.GetPairingDevicesResponse

class SettingV2ViewModel(context: Application, private val repository: MuroRepository) : BaseViewModel(context) {

    companion object {
        const val LOG_TAG = "SettingV2ViewModel"
    }

    val deviceVersion: ObservableField<String?> = ObservableField()
    val deviceSn: ObservableField<String?> = ObservableField()
    val displayName: ObservableField<String?> = ObservableField()
    val ssidName: ObservableField<String?> = ObservableField()
    val deviceModelName = SingleLiveEvent<String?>()
    val connectionSettingOpened = SingleLiveEvent<Void?>()
    val alarmSettingOpened = SingleLiveEvent<Void?>()
    val muroRefreshed = SingleLiveEvent<Void?>()

    val pairingNotice = SingleLiveEvent<Void?>()
    val unpairingOpened = SingleLiveEvent<Void?>()
    val pairingOpened = SingleLiveEvent<Void?>()
    val muroAlert = SingleLiveEvent<Void?>()
    val pairingFailed = SingleLiveEvent<Void?>()
    val pairingDevicesLoaded = SingleLiveEvent<Void?>()

    val hasPairedDevices = ObservableBoolean(false)
    val hasBindingDevice = ObservableBoolean(false)

    /**
     * Set by the MQTT info and status callbacks to whether the box is online; it is false without
     * a box or when it is offline.
     */
    val unpairing = ObservableBoolean(false)
    val pairingListChanged = SingleLiveEvent<Void?>()
    val unpairingChanged = SingleLiveEvent<Void?>()
    /**
     * Assigned only by a successful fetchPairingDevices; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pairingDevices: ArrayList<PairingDevice>
    /**
     * Null until connectMqtt finds a box, and null again after a call without one.
     */
    private var deviceStatusListener: DeviceStatusListener? = null

    fun getGotoAlarmSetting() {
        Log.i(LOG_TAG, "gotoAlarmSetting")
        alarmSettingOpened.call()
    }

    fun getGotoConnectionSetting() {
        Log.i(LOG_TAG, "gotoConnectionSetting")
        connectionSettingOpened.call()
    }

    /**
     * Sets the flag directly without touching the listener, so a later status callback can
     * overwrite it; startUnpairing does the same.
     */
    fun stopUnpairing() {
        unpairing.set(false)
        unpairingChanged.call()
    }

    /**
     * Passes the message on only when the count is above zero; a failure is only logged.
     */
    class UnpairingSummaryCallback(private val unpairingExists: (String) -> Unit) :
        TalreVexApi.UnpairingSummaryCallback {
        override fun onFailure(message: String) {
            Log.e(LOG_TAG, "can not get unpairing summary")
        }

        override fun onSuccess(response: GetMyUnpairingSummaryResponse) {

            if (response.unpairingSummary.unpairingCount > 0) {
                unpairingExists(response.unpairingSummary.msg)
            }
        }

    }

    fun checkUnpairingSummary(unpairingExists: (String) -> Unit) {
        repository.getMyUnpairingSummary(UnpairingSummaryCallback(unpairingExists))
    }

    fun startUnpairing() {
        unpairing.set(true)
        unpairingChanged.call()
    }

    /**
     * first throws NoSuchElementException when no device is binding, which becomes null here.
     */
    fun findBindingDevice(): PairingDevice?{
        return try {
            pairingDevices.first { it.isBinding }
        } catch (exception: NoSuchElementException) {
            null
        }
    }

    /**
     * The first argument is always empty. On success the list and both flags are replaced before
     * pairingListChanged and then onComplete; on failure only a log is written, so onComplete
     * never runs.
     */
    fun fetchPairingDevices(onComplete: (() -> Unit)? = null) {
        repository.getPairingDevicesSummary(
            "",
            object : TalreVexApi.PairingDevicesSummaryCallback {
                override fun onFailure(message: String) {
                    Log.e(LOG_TAG, "Get TalrevexList Fail")
                }

                override fun onSuccess(response: GetPairingDevicesResponse) {
                    Log.e(LOG_TAG, "Get TalrevexList Success")
                    // The cast requires the response list to be an ArrayList, otherwise it throws
                    // ClassCastException.
                    pairingDevices = response.pairingDevices as ArrayList<PairingDevice>
                    // Example: three devices with one binding set both flags true; an empty list
                    // clears both.
                    if(pairingDevices.size > 0) {
                        hasPairedDevices.set(true)
                        hasBindingDevice.set(pairingDevices.any { it.isBinding })
                    } else {
                        hasPairedDevices.set(false)
                        hasBindingDevice.set(false)
                    }
                    pairingListChanged.call()
                    onComplete?.invoke()

                }

            })
    }

    /**
     * onLoaded runs only on success, after every field and the flag are set.
     */
    fun fetchMqttInfo(refresh: Boolean = true, onLoaded: ((MqttInfo) -> Unit)? = null){
        repository.getMqttInfo(refresh,object : TalreVexApi.MqttInfoCallback {
            override fun onSuccess(mqttInfo: MqttInfo) {
                deviceVersion.set(mqttInfo.deviceVersion)
                displayName.set(mqttInfo.displayName ?: "My Muro Box")
                ssidName.set(mqttInfo.ssidName)
                deviceSn.set(mqttInfo.deviceSn)
                deviceModelName.value = mqttInfo.deviceModelName ?: ""

                // An empty serial means no box and clears the flag; otherwise only the exact
                // status string offline clears it.
                if(mqttInfo.deviceSn == ""){
                    unpairing.set(false)
                }
                else {
                    if (mqttInfo.deviceStatus.statusString == "offline") {
                        unpairing.set(false)
                    }
                    else
                        unpairing.set(true)
                }
                unpairingChanged.call()

                onLoaded?.invoke(mqttInfo)
            }

            override fun onFailure(message: String) {
                Log.e(LOG_TAG, "can not get muro box version number")
            }

        })
    }

    /**
     * Follows the box status over MQTT with the credentials of the last MQTT info, so the online
     * flag (unpairing) also changes while the tab is shown: offline or a failed connection clears
     * it, any other status sets it. An earlier connection is released first; without a box
     * nothing is connected.
     */
    fun connectMqtt() {
        // The listener is built inside this callback, so nothing connects until the info arrives.
        repository.getMqttInfo(false, object : TalreVexApi.MqttInfoCallback {
            override fun onSuccess(mqttInfo: MqttInfo) {
                // Releasing before the serial check means a call without a box still drops the old
                // connection.
                deviceStatusListener?.releaseMqtt()
                deviceStatusListener = null
                if (mqttInfo.deviceSn == "") return
                // The seven handlers are positional: the first does nothing, the second and fourth
                // clear the flag, and the other four set it.
                deviceStatusListener = DeviceStatusListener(
                    getApplication<Application>(),
                    mqttInfo.deviceSn,
                    mqttInfo.username,
                    mqttInfo.password,
                    {},
                    { setOnline(false) },
                    { setOnline(true) },
                    { setOnline(false) },
                    { setOnline(true) },
                    { setOnline(true) },
                    { setOnline(true) }
                ).also { it.connect() }
            }

            override fun onFailure(message: String) {
                Log.e(LOG_TAG, "can not get muro box version number")
            }
        })
    }

    /**
     * Notifies even when the value is unchanged, so observers see every status callback.
     */
    private fun setOnline(online: Boolean) {
        unpairing.set(online)
        unpairingChanged.call()
    }

    override fun onCleared() {
        super.onCleared()
        deviceStatusListener?.releaseMqtt()
    }

    fun fireUnpairingOpened() {
        unpairingOpened.call()
    }

    fun firePairingFailed() {
        pairingFailed.call()
    }

    fun firePairingDevicesLoaded(){
        pairingDevicesLoaded.call()
    }
    fun firePairingNotice() {
        pairingNotice.call()
    }

    fun firePairingOpened() {
        pairingOpened.call()
    }

    fun fireMuroRefreshed() {
        muroRefreshed.call()
    }

    fun fireMuroAlert() {
        muroAlert.call()
    }
}
