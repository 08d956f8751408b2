/*
 * Walks the phone through connecting to a TalreVex box, driven by events from the
 * ConnectMuroViewModel. A BLE scan looks for a device named "TalreVex" and, once it is found,
 * opens a BluFi client whose GATT and BluFi callbacks report link, security and custom-data
 * results back to the view model. If the scan times out, is blocked or hits the retry limit, the
 * fragment switches to joining the box's open Wi-Fi network and binds the process to it so later
 * requests go through the box. Once MQTT details arrive, a DeviceStatusListener reports device
 * status, and delayed checks turn that status into the step-four result. onCreateView must run
 * before onActivityCreated, because the observers use the view model, binding and system managers
 * it assigns.
 */
package com.torvofen.muro.talrevex.home.setting.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.adapter.getConnectivityManager
import app.adapter.getWifiManager
import app.databinding.ConnectMuroBinding
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.ConnectionScanWifi
import com.torvofen.muro.talrevex.api.DeviceStatusListener
import com.torvofen.muro.talrevex.api.MqttInfo
import com.torvofen.muro.talrevex.api.MqttInfo.Companion.DeviceStatus
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import java.util.Locale

/**
 * Must be hosted by ConnectMuroActivity, because onCreateView casts the activity to that type to
 * get the shared view model and toolbar.
 */
class ConnectMuroFragment : Fragment() {

    companion object {
        private const val TAG = "ConnectMuroFragment"
        fun create() = ConnectMuroFragment()
        /**
         * This is the BLE scan window of 3 s. After it, scanBleDevices stops scanning and falls
         * back to Wi-Fi.
         */
        private const val CONNECTING_WIFI_TIME_LIMIT = 3000L
        /**
         * This 5 s wait is used by the online, updating and unknown retained checks before they
         * confirm success.
         */
        private const val CONNECTING_MQTT_TIME_LIMIT = 5000L
        /**
         * This 40 s wait runs before an offline status is checked again through the view model.
         */
        private const val RECONNECTING_MQTT_TIME_LIMIT = 40000L

        /**
         * The literal quotes are part of the value, because WifiConfiguration.SSID and
         * WifiInfo.ssid wrap plain text SSIDs in double quotes, and every comparison here is made
         * against those fields.
         */
        private const val TALREVEX_SSID = "\"TalreVex\""
        private val AP_STATE_CONNECTED = WifiConfiguration.Status.ENABLED
        private val KEY_MGMT_NONE = WifiConfiguration.KeyMgmt.NONE
        /**
         * Builds an open network config with no key management. Its networkId keeps the default
         * until addNetwork assigns one.
         */
        private fun createDefaultConfig() = WifiConfiguration().also {
            it.status = AP_STATE_CONNECTED
            it.allowedKeyManagement.set(KEY_MGMT_NONE)
            it.SSID = TALREVEX_SSID
        }
    }

    /**
     * Registered by startListeningTalreVexWifi for Wi-Fi networks. It binds the process to the box
     * network when that network comes up and unbinds it when that network is lost.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        @SuppressLint("MissingPermission")
        override fun onAvailable(network: Network) {
            // The id comes from the current Wi-Fi connection info, not from the network passed in,
            // so it is paired with that network as an assumption.
            val networkId = wifiManager.connectionInfo?.networkId
            Log.w(TAG, "onAvailable: Network = $network")
            Log.w(TAG, "onAvailable: wifiManager.connectionInfo?.networkId = $networkId")
            Log.w(TAG, "onAvailable: SSID = ${wifiManager.connectionInfo?.ssid}")

            // This is recorded for every available Wi-Fi network, so startListeningTalreVexWifi can
            // bind later if the box network came up first.
            lastNetworkInfo = Pair(networkId, network)
            // This is re-read on each callback. It is -1 when no saved config has the TalreVex
            // SSID.
            talreVexNetworkId = wifiManager.configuredNetworks
                ?.firstOrNull { it.SSID == TALREVEX_SSID }?.networkId
                ?: -1

            // Binds when the current SSID is the box SSID, or when nothing is bound yet and the
            // current id equals a known saved box id. Example: talreVexNetworkId 7, networkId 7,
            // boundNetwork null binds; with talreVexNetworkId -1 the second branch can never
            // match.
            if ((wifiManager.connectionInfo?.ssid == TALREVEX_SSID)
                || ((boundNetwork == null) && (networkId == talreVexNetworkId) && (talreVexNetworkId != -1))
            ) {
                Log.w(TAG, "bind network to \"TalreVex\"")
                bindTalreVexNetwork(network)
                // The serial is fetched only after binding, so that request goes over the box
                // network.
                viewModel.fetchTalreVexDeviceSn()
            }
        }

        // Every loss clears lastNetworkInfo, even the loss of an unrelated network. Only the bound
        // network goes on to unbind.
        override fun onLost(network: Network) {
            Log.w(TAG, "onLost: $network")
            lastNetworkInfo = null
            if (boundNetwork != network) return
            unbindTalreVexNetwork()
            viewModel.connecting.set(false)
            // Only at Step.END does losing the box network end listening and retry. listening is
            // cleared before unregistering so a later stopListeningTalreVexWifi does not unregister
            // the same callback a second time, which throws IllegalArgumentException.
            if (viewModel.step.get() == Step.END) {
                listening = false
                connectivityManager.unregisterNetworkCallback(this)
                viewModel.updateDeviceSnToServer()
            }
        }
    }

    /**
     * Every result, single or batched, goes through handleScanResult inside its own try/catch, so
     * one failing result is logged and the rest of a batch still runs.
     */
    private val scanCallback = object : ScanCallback() {

        // Reading device.name needs BLUETOOTH_CONNECT on newer Android versions. Without that
        // permission the result is dropped silently.
        private fun handleScanResult(result: ScanResult) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) return
            val name = result.device.name
            // The name must match exactly. The scan is stopped before connecting, which clears
            // scanning so the pending 3 s timer in scanBleDevices returns without falling back to
            // Wi-Fi.
            if (name == "TalreVex") {
                Log.i(TAG, "ScanCallback.onLeScan, found device with name: $name")
                stopScanBleDevices()
                connectBleDevice(result.device)
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            results.forEach { result ->
                try {
                    handleScanResult(result)
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                    e.printStackTrace()
                }
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            try {
                handleScanResult(result)
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
                e.printStackTrace()
            }
        }

        // Only logged. scanning stays true, so the 3 s timer in scanBleDevices still stops the
        // scan and falls back to Wi-Fi.
        override fun onScanFailed(errorCode: Int) {
            Log.e(TAG, "ScanCallback.onScanFailed, errorCode: $errorCode")
        }
    }

    /**
     * Set on each new BluFi client in connectBleDevice. It reacts to link-level GATT events for
     * the box.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic?,
            status: Int
        ) {
            // A failed write drops the GATT link, and a successful one is only logged.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect()
                Log.e(TAG, "BluetoothGattCallback.onCharacteristicWrite, status: $status")
            } else {
                Log.i(TAG, "BluetoothGattCallback.onCharacteristicWrite, status: GATT_SUCCESS")
            }
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            Log.i(
                TAG,
                "BluetoothGattCallback.onConnectionStateChange, " +
                    "addr: ${gatt.device.address}, status: $status, newState: $newState"
            )
            // Any non-success status closes the GATT object, and newState is then ignored.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.close()
                Log.e(TAG, "BluetoothGattCallback.onConnectionStateChange, status: $status")
                return
            }
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Log.i(
                        TAG,
                        "BluetoothGattCallback.onConnectionStateChange, STATE_CONNECTED"
                    )
                    // A 256-byte MTU is requested as soon as the link is up, and the outcome
                    // arrives in onMtuChanged.
                    val mtu = 256
                    gatt.requestMtu(mtu)
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    gatt.close()
                    Log.i(
                        TAG,
                        "BluetoothGattCallback.onConnectionStateChange, " +
                            "STATE_DISCONNECTED"
                    )
                }
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt?,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            Log.i(TAG, "BluetoothGattCallback.onDescriptorWrite, status: $status")
            if ((descriptor.uuid == blufi.espressif.params.BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR)
                && (descriptor.characteristic.uuid == blufi.espressif.params.BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC)
            ) {
                String.format(
                    Locale.ENGLISH, "Set notification enable %s",
                    if (status == BluetoothGatt.GATT_SUCCESS) " complete" else " failed"
                )
            }
        }

        // When MTU negotiation fails, BluFi packets are capped at 20 bytes, the payload that fits
        // the default BLE MTU. getBlufiClient() must be non-null here, or the !! throws.
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i(TAG, "BluetoothGattCallback.onMtuChanged, status: GATT_SUCCESS")
                Log.i(TAG, "mtu: $mtu")
            } else {
                Log.e(TAG, "BluetoothGattCallback.onMtuChanged, status: $status")
                Log.i(TAG, "mtu: $mtu")
                getBlufiClient()!!.setPostPackageLengthLimit(20)
            }
        }

        // A failed service discovery disconnects, and success is only logged.
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect()
                Log.e(TAG, "BluetoothGattCallback.onServicesDiscovered, status: $status")
            } else {
                Log.i(
                    TAG,
                    "BluetoothGattCallback.onServicesDiscovered, status: GATT_SUCCESS"
                )
            }
        }
    }

    /**
     * Receives BluFi protocol results from mBlufiClient. A status of 0 is treated as success in
     * every handler below.
     */
    private val blufiCallback = object : blufi.espressif.BlufiCallback() {
        override fun onDeviceScanResult(client: blufi.espressif.BlufiClient?, status: Int, results: List<blufi.espressif.response.BlufiScanResult>) {
            if (status == 0) {
                results.forEach { it.toString() }
                Log.i(
                    TAG,
                    "BlufiCallback.onDeviceScanResult, status: STATUS_SUCCESS"
                )
            } else {
                Log.e(TAG, "BlufiCallback.onDeviceScanResult, status: $status")
            }
        }

        override fun onDeviceStatusResponse(client: blufi.espressif.BlufiClient?, status: Int, response: blufi.espressif.response.BlufiStatusResponse) {
            if (status == 0) {
                Log.i(
                    TAG,
                    "BlufiCallback.onDeviceStatusResponse, status: STATUS_SUCCESS"
                )
            } else {
                Log.e(
                    TAG,
                    "BlufiCallback.onDeviceStatusResponse, status: $status"
                )
            }
        }

        override fun onDeviceVersionResponse(client: blufi.espressif.BlufiClient?, status: Int, response: blufi.espressif.response.BlufiVersionResponse) {
            if (status == 0) {
                Log.i(
                    TAG,
                    "BlufiCallback.onDeviceVersionResponse, status: STATUS_SUCCESS"
                )
            } else {
                Log.e(
                    TAG,
                    "BlufiCallback.onDeviceVersionResponse, status: $status"
                )
            }
        }

        override fun onError(client: blufi.espressif.BlufiClient, errCode: Int) {
            Log.e(TAG, "BlufiCallback.onError, errCode: $errCode")
            // Only this error code closes the client passed in. Other codes are logged and nothing
            // else happens.
            if (errCode == -4000) {
                client.close()
            }
        }

        // Each of the service, write characteristic and notify characteristic must be present. The
        // first one missing disconnects and returns, and only when all three exist is the view
        // model told the BLE link is ready.
        override fun onGattPrepared(
            client: blufi.espressif.BlufiClient?,
            gatt: BluetoothGatt,
            service: BluetoothGattService?,
            writeChar: BluetoothGattCharacteristic?,
            notifyChar: BluetoothGattCharacteristic?
        ) {
            if (service == null) {
                Log.w(TAG, "BlufiCallback.onGattPrepared, Discover service failed")
                gatt.disconnect()
                return
            }
            if (writeChar == null) {
                Log.w(TAG, "BlufiCallback.onGattPrepared, Get write characteristic failed")
                gatt.disconnect()
                return
            }
            if (notifyChar == null) {
                Log.w(TAG, "BlufiCallback.onGattPrepared, Get notification characteristic failed")
                gatt.disconnect()
                return
            }

            Log.i(TAG, "BlufiCallback.onGattPrepared")
            viewModel.onBleConnected()
        }

        // Only success moves the view model on. A failed negotiation is logged here and nothing
        // else is done.
        override fun onNegotiateSecurityResult(client: blufi.espressif.BlufiClient?, status: Int) {
            if (status == 0) {
                Log.i(
                    TAG,
                    "BlufiCallback.onNegotiateSecurityResult, status: STATUS_SUCCESS"
                )
                viewModel.onNegotiateSecuritySuccess()
            } else {
                Log.e(
                    TAG,
                    "BlufiCallback.onNegotiateSecurityResult, status: $status"
                )
            }
        }

        // data must be non-null, because it is decoded as UTF-8 before the status is checked.
        override fun onPostCustomDataResult(client: blufi.espressif.BlufiClient?, status: Int, data: ByteArray?) {
            val dataStr = String(data!!, Charsets.UTF_8)
            if (status == 0) {
                Log.i(
                    TAG,
                    "BlufiCallback.onPostCustomDataResult, " +
                        "status: STATUS_SUCCESS, data: $dataStr"
                )
            } else {
                Log.e(
                    TAG,
                    "BlufiCallback.onPostCustomDataResult, status: $status"
                )
            }
        }

        // Replies from the box reach the view model only through this path, as UTF-8 text, and
        // only on status 0.
        override fun onReceiveCustomData(client: blufi.espressif.BlufiClient?, status: Int, data: ByteArray?) {
            if (status == 0) {
                val dataStr = String(data!!, Charsets.UTF_8)
                Log.i(
                    TAG,
                    "BlufiCallback.onReceiveCustomData, " +
                        "status: STATUS_SUCCESS, data: $dataStr"
                )
                viewModel.onReceiveCustomData(dataStr)
            } else {
                Log.e(TAG, "BlufiCallback.onReceiveCustomData, status: $status")
            }
        }
    }

    /**
     * MQTT status callbacks map onto the step-four result here: a disconnect shows failure, and
     * the connected and reconnect variants below show success.
     */
    private fun onDeviceStatusDisconnected() = viewModel.showStepFourResult(false)

    private fun onDeviceReconnectSuccess() = viewModel.showStepFourResult(true)

    private fun onDeviceConnected() = viewModel.showStepFourResult(true)

    private fun onDeviceReconnected() = viewModel.showStepFourResult(true)

    /**
     * After 40 s, if the listener still reports "offline", the view model is asked to observe the
     * status once more. Offline shows failure, any other status shows success, and the error
     * callback shows failure. A new main-looper Handler is used, not offlineDelayHandler.
     */
    private fun onDeviceStatusOfflineRetained() {
        Log.i(TAG, "onDeviceStatusOfflineRetained, start to wait $RECONNECTING_MQTT_TIME_LIMIT ms")
        Handler(Looper.getMainLooper()).postDelayed({
            if (deviceStatusListener?.currentDeviceStatus == "offline") {
                viewModel.observeDeviceStatus(
                    {
                        if (it == DeviceStatus.Offline) {
                            viewModel.showStepFourResult(false)
                        } else {
                            viewModel.showStepFourResult(true)
                        }
                    },
                    { viewModel.showStepFourResult(false) }
                )
            }
        }, RECONNECTING_MQTT_TIME_LIMIT)
    }

    /**
     * After 5 s, success is shown only if the status is still "online". Any other status at that
     * point leaves the result unchanged on this path.
     */
    private fun onDeviceStatusOnlineRetained() {
        Log.i(TAG, "onDeviceStatusOnlineRetained, start to wait $CONNECTING_MQTT_TIME_LIMIT ms")
        Handler(Looper.getMainLooper()).postDelayed({
            if (deviceStatusListener?.currentDeviceStatus == "online") {
                viewModel.showStepFourResult(true)
            }
        }, CONNECTING_MQTT_TIME_LIMIT)
    }

    /**
     * The check is the same as the online one, but the status must still be "updating" after 5 s.
     */
    private fun onDeviceStatusUpdatingRetained() {
        Log.i(TAG, "onDeviceStatusUpdatingRetained, start to wait $CONNECTING_MQTT_TIME_LIMIT ms")
        Handler(Looper.getMainLooper()).postDelayed({
            if (deviceStatusListener?.currentDeviceStatus == "updating") {
                viewModel.showStepFourResult(true)
            }
        }, CONNECTING_MQTT_TIME_LIMIT)
    }

    /**
     * The check is the same as the online one, but the status must still be "unknown" after 5 s.
     */
    private fun onDeviceStatusUnknownRetained() {
        Log.i(TAG, "onDeviceStatusUnknownRetained, start to wait $CONNECTING_MQTT_TIME_LIMIT ms")
        Handler(Looper.getMainLooper()).postDelayed({
            if (deviceStatusListener?.currentDeviceStatus == "unknown") {
                viewModel.showStepFourResult(true)
            }
        }, CONNECTING_MQTT_TIME_LIMIT)
    }

    /**
     * This is non-null while the process is bound to the TalreVex network.
     */
    private var boundNetwork: Network? = null
    /**
     * Guards registering and unregistering networkCallback, so each happens at most once per
     * listening period.
     */
    private var listening = false
    /**
     * The last available Wi-Fi network, paired with the connection id read when it appeared. It is
     * null after any onLost.
     */
    private var lastNetworkInfo: Pair<Int?, Network>? = null
    /**
     * -1 means no box network id is known yet. It is set in onAvailable and
     * startListeningTalreVexWifi.
     */
    private var talreVexNetworkId: Int = -1

    private lateinit var viewModel: ConnectMuroViewModel
    private lateinit var binding: ConnectMuroBinding
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * At most one client is held. connectBleDevice replaces it, and bleDisconnectTalreVex closes
     * it and sets it to null.
     */
    private var mBlufiClient: blufi.espressif.BlufiClient? = null
    /**
     * This 5 s GATT write timeout is applied to each new BluFi client.
     */
    private val timeoutMs: Long = 5000
    /**
     * Replaced in connectMqtt. It is released on disconnectEvent and in onDestroyView.
     */
    private var deviceStatusListener: DeviceStatusListener? = null
    /**
     * Only onDeviceStatusOfflineDelayed posts here, so onDestroyView can cancel that 40 s wait by
     * clearing this handler.
     */
    private val offlineDelayHandler = Handler(Looper.getMainLooper())

    /**
     * Most observers use the fragment as lifecycle owner. progressEvent and scanResultsEvent use
     * viewLifecycleOwner instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A retry restarts Wi-Fi listening. It does nothing while listening is already true.
        viewModel.retryEvent.observe(this, Observer { startListeningTalreVexWifi() })
        viewModel.selectedApEvent.observe(this, Observer { showSsidDialog(it) })
        viewModel.mqttInfoEvent.observe(this, Observer { connectMqtt(it) })
        // attemptConnect is false. talreVexNetworkId is -1 if the box config was never found or
        // added.
        viewModel.stepDoneEvent.observe(this, Observer { wifiManager.enableNetwork(talreVexNetworkId, false) })
        // Null is ignored. true swaps the footer image to the connecting animation and starts it,
        // and false stops it and shows the still image. The N40 variants are used only when
        // talreVexName is exactly "N40".
        viewModel.ssidAssignedEvent.observe(this, Observer { isConnecting ->
            if (isConnecting == null) return@Observer
            val imageViewShadow = binding.footerLayout.imageView
            if (isConnecting) {
                imageViewShadow.setImageResource(getConnectingAnimation(viewModel.talreVexName))
                val drawable = imageViewShadow.drawable
                if (drawable is AnimationDrawable) drawable.start()
            } else {
                val drawable = imageViewShadow.drawable
                if (drawable is AnimationDrawable) drawable.stop()
                imageViewShadow.setImageResource(getConnectingImage(viewModel.talreVexName))
            }
        })
        // Releasing and dropping the listener stops MQTT status callbacks until connectMqtt runs
        // again.
        viewModel.disconnectEvent.observe(this, Observer {
            deviceStatusListener?.releaseMqtt()
            deviceStatusListener = null
        })
        viewModel.talreVexSnEvent.observe(this, Observer {
            it?.let { saveTalreVexSn(it) }
        })
        viewModel.progressEvent.observe(viewLifecycleOwner, Observer { showToastMessage(it) })
        viewModel.scanResultsEvent.observe(viewLifecycleOwner, Observer { openWelcomeScreen() })

        viewModel.errorMessageEvent.observe(this, Observer {
            // A non-null message is required; a null value throws.
            openSystemMaintenance(it!!)
        })

        viewModel.connectEvent.observe(this, Observer {
            scanBleDevices()
        })

        // The scan is stopped without a callback, so this path does not fall back to Wi-Fi.
        viewModel.restartEvent.observe(this, Observer {
            stopScanBleDevices()
        })

        // Puts the flow back into BLE mode: offlineMode becomes true, the BluFi client is closed
        // and any scan is stopped.
        viewModel.resetEvent.observe(this, Observer {
            resetBleConnection()
        })

        viewModel.bleConnectedEvent.observe(this, Observer {
            negotiateBleSecurity()
        })

        // Each message string is sent to the box as BluFi custom data.
        viewModel.messageEvent.observe(this, Observer {
            val strData = it
            sendBleCustomData(strData)
        })
        // Exactly "N40" picks the N40 header image. Any other value, including null, shows the N20
        // image.
        viewModel.talreVexNameEvent.observe(this, Observer {
            val talreVexSn = it
            val deviceShadow = binding.headerLayout.secondaryIcon
            if ("N40" == talreVexSn) {
                deviceShadow.setImageResource(R.drawable.img_n40)
            } else {
                deviceShadow.setImageResource(R.drawable.img_n20)
            }
        })
        // Only shows a toast. The switch to Wi-Fi happens in scanBleDevices when retryLimitReached
        // is set.
        viewModel.retryLimitEvent.observe(this, Observer {
            Toast.makeText(context, "force wifi mode", Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Assigns the view model, binding and system managers that onActivityCreated and the callbacks
     * use. The managers are assigned only when an activity is attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = (activity as ConnectMuroActivity).getViewModel()
        binding = ConnectMuroBinding.inflate(inflater, container, false).apply {
            connectViewModel = viewModel
        }
        (activity as ConnectMuroActivity).setSupportActionBar(binding.toolbar)
        (activity as ConnectMuroActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as ConnectMuroActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close)
        (activity as ConnectMuroActivity).supportActionBar?.setHomeActionContentDescription(R.string.screen_reader_cancel)
        activity?.run {
            wifiManager = getWifiManager()
            connectivityManager = getConnectivityManager()
        }
        return binding.root
    }

    /**
     * Teardown unregisters the network callback, cancels the 40 s offline wait, unbinds the
     * process network, releases MQTT and finally closes BLE. That last step also sets offlineMode
     * back to true.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopListeningTalreVexWifi()
        offlineDelayHandler.removeCallbacksAndMessages(null)
        if (boundNetwork != null) {
            unbindTalreVexNetwork()
        }
        deviceStatusListener?.releaseMqtt()
        resetBleConnection()
    }

    /**
     * Only the exact string "N40" counts. null and any other value select the default images.
     */
    private fun isN40Model(sn: String?) = sn != null && sn == "N40"

    private fun getConnectingAnimation(sn: String?) =
        if (isN40Model(sn)) R.drawable.animate_list_connecting_n40 else R.drawable.animate_list_connecting

    private fun getConnectingImage(sn: String?) =
        if (isN40Model(sn)) R.drawable.img_connect_04_n40_3 else R.drawable.img_connect_04_3

    /**
     * Wi-Fi is switched on at every resume, so the Wi-Fi fallback can work.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onViewResumed()
        wifiManager.isWifiEnabled = true
    }

    /**
     * Runs once per listening period because of the listening flag. It registers networkCallback,
     * then either binds to an already joined box network or adds and enables the box config.
     */
    @SuppressLint("MissingPermission")
    private fun startListeningTalreVexWifi() {
        if (listening) return
        listening = true
        Log.w(TAG, "listeningTalreVexWifi")

        // attemptConnect is false, so the current network is enabled without disabling the others.
        wifiManager.enableNetwork(wifiManager.connectionInfo.networkId, false)

        // Only Wi-Fi networks are reported, and cellular transport is excluded.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)

        // A saved TalreVex config is reused if there is one. Otherwise a fresh open config is used;
        // its networkId is -1 until addNetwork assigns one, so the "already connected" branch
        // cannot match it.
        val talreVexWifiConfig = wifiManager.configuredNetworks
            ?.firstOrNull { it.SSID == TALREVEX_SSID } ?: createDefaultConfig()
        Log.e(TAG, "talreVexWifiConfig = $talreVexWifiConfig")
        Log.e(TAG, "talreVexWifiConfig.networkId = ${talreVexWifiConfig.networkId}")

        val currentWifiId = wifiManager.connectionInfo.networkId
        Log.e(TAG, "connected networkId = ${currentWifiId}")
        // Example: current id 5 and saved box config id 5 take this branch. A current id of -1, or
        // a fresh config that has no id yet, goes to the else branch.
        if ((currentWifiId == talreVexWifiConfig.networkId) && (currentWifiId != -1)) {
            Log.w(TAG, "has been connected to muro box wifi")
            talreVexNetworkId = talreVexWifiConfig.networkId
            // Binds now only if onAvailable already stored a pair with the box id. Otherwise
            // binding waits for the next onAvailable.
            lastNetworkInfo?.let { lastNetworkInfo ->
                val networkId = lastNetworkInfo.first
                val network = lastNetworkInfo.second
                if ((networkId != null) && (networkId == talreVexNetworkId) && (network != null)) {
                    bindTalreVexNetwork(network)
                    viewModel.fetchTalreVexDeviceSn()
                }
            }
        } else {
            Log.w(TAG, "not connected, try to connect manually")
            // The id is stored even when addNetwork fails and returns -1. onAvailable and
            // stepDoneEvent match against it. enableNetwork(…, true) is attempted only for a
            // valid id.
            val newTalreVexWifiId =
                wifiManager.addNetwork(talreVexWifiConfig).also { talreVexNetworkId = it }
            Log.w(TAG, "newTalreVexWifiId: $newTalreVexWifiId")
            if (newTalreVexWifiId != -1) {
                // attemptConnect is true here, so the system tries to join the box network.
                wifiManager.enableNetwork(newTalreVexWifiId, true)
            }
        }
    }

    /**
     * Unregisters only while listening, so repeated calls, including from onDestroyView, are
     * harmless.
     */
    private fun stopListeningTalreVexWifi() {
        if (listening) {
            Log.w(TAG, "unregister talreVexNetworkCallback")
            connectivityManager.unregisterNetworkCallback(networkCallback)
            listening = false
        }
    }

    /**
     * Stores the network and routes the process's traffic through it. Passing null clears the
     * binding. API 23 and up use bindProcessToNetwork, and older versions use
     * setProcessDefaultNetwork.
     */
    private fun bindTalreVexNetwork(network: Network?) {
        this.boundNetwork = network
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(network) // API level 23
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            ConnectivityManager.setProcessDefaultNetwork(network) // API level 21
        }
        if (network == null) {
            Log.w(TAG, "unbindTalreVexNetwork")
        }
    }

    private fun unbindTalreVexNetwork() {
        this.bindTalreVexNetwork(null)
    }

    /**
     * Returns without connecting when mqttInfo is null or the fragment is detached. Any previous
     * listener is released first, so only one MQTT session is kept, and each status lambda is
     * routed to a handler in this fragment.
     */
    private fun connectMqtt(mqttInfo: MqttInfo?) {
        val context = context
        if (mqttInfo == null) {
            Log.e(TAG, "mqttInfo should not be null")
            return
        }
        if (context == null) {
            Log.e(TAG, "context should not be null")
            return
        }
        deviceStatusListener?.releaseMqtt()
        deviceStatusListener = null
        deviceStatusListener = DeviceStatusListener(
            context,
            mqttInfo.deviceSn,
            mqttInfo.username,
            mqttInfo.password,
            {},
            { onDeviceStatusDisconnected() },
            { onDeviceConnected() },
            { onDeviceStatusOfflineDelayed() },
            { resetDeviceState() },
            { onDeviceReconnected() },
            { onDeviceReconnectSuccess() },
            { onDeviceStatusOnlineRetained() },
            { onDeviceStatusOfflineRetained() },
            onDeviceStatusUpdatingRetained = { onDeviceStatusUpdatingRetained() },
            onDeviceStatusUnknownRetained = { onDeviceStatusUnknownRetained() },
        )
        deviceStatusListener!!.connect()
    }

    /**
     * Same check as onDeviceStatusOfflineRetained, but posted to offlineDelayHandler so
     * onDestroyView can cancel it.
     */
    private fun onDeviceStatusOfflineDelayed() {
        Log.i(TAG, "onDeviceStatusOffline, start to wait $RECONNECTING_MQTT_TIME_LIMIT ms")
        offlineDelayHandler.postDelayed({
            if (deviceStatusListener?.currentDeviceStatus == "offline") {
                viewModel.observeDeviceStatus(
                    {
                        if (it == DeviceStatus.Offline) {
                            viewModel.showStepFourResult(false)
                        } else {
                            viewModel.showStepFourResult(true)
                        }
                    },
                    { viewModel.showStepFourResult(false) }
                )
            }
        }, RECONNECTING_MQTT_TIME_LIMIT)
    }

    private fun resetDeviceState() {
        viewModel.onMqttDisconnected()
    }

    /**
     * The guards run in order. The retry limit forces Wi-Fi, a non-BLE mode returns silently, and
     * a scan already running returns. A disabled adapter, a missing scanner or a missing
     * BLUETOOTH_SCAN permission clears offlineMode and falls back to Wi-Fi.
     */
    private fun scanBleDevices() {
        Log.i(TAG, "scanBleDevices")
        if (viewModel.retryLimitReached.get()) {
            Log.w(TAG, "is force wifi mode")
            viewModel.offlineMode.set(false)
            startListeningTalreVexWifi()
            return
        }

        if (viewModel.offlineMode.get().not()) {
            Log.w(TAG, "is not ble mode when scanBleDevices is called")
            return
        }

        if (viewModel.scanning.get()) {
            Log.w(TAG, "is already scanning ble devices when scanBleDevices is called")
            return
        }

        val adapter = BluetoothAdapter.getDefaultAdapter()
        val scanner: BluetoothLeScanner? = adapter.bluetoothLeScanner
        if (!adapter.isEnabled || scanner == null) {
            Log.w(TAG, "ble is disabled when scanBleDevices is called")
            viewModel.offlineMode.set(false)
            startListeningTalreVexWifi()
            return
        }

        if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.w(TAG, "checkSelfPermission, not PERMISSION_GRANTED")
            viewModel.offlineMode.set(false)
            startListeningTalreVexWifi()
            return
        }

        Log.i(TAG, "start scanning ble devices")
        // No scan filter is used, and the device is matched by name in scanCallback. Low-latency
        // mode is chosen for the short 3 s window.
        scanner.startScan(
            null,
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build(),
            scanCallback
        )
        viewModel.scanning.set(true)
        // After 3 s, if a device was found, scanning is already false and nothing happens.
        // Otherwise the scan is stopped and the callback switches to Wi-Fi listening.
        Handler().postDelayed({
            Log.i(TAG, "ble device not found, stop scanning")
            if (viewModel.scanning.get().not()) {
                Log.i(TAG, "is already not scanning")
                return@postDelayed
            }
            stopScanBleDevices {
                Log.i(TAG, "scanning ble devices stopped")
                viewModel.offlineMode.set(false)
                startListeningTalreVexWifi()
            }
        }, CONNECTING_WIFI_TIME_LIMIT)
    }

    /**
     * Does nothing when not scanning. Without BLUETOOTH_SCAN it also returns early, leaving
     * scanning true and not calling the callback.
     */
    private fun stopScanBleDevices(callback: (() -> Unit)? = null) {
        Log.i(TAG, "stopScanBleDevices")
        if (viewModel.scanning.get().not()) return
        val scanner: BluetoothLeScanner? = BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner
        if (ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED
        ) return
        scanner?.stopScan(scanCallback)
        viewModel.scanning.set(false)
        callback?.invoke()
    }

    /**
     * Requires BLUETOOTH_CONNECT. Any earlier client is closed first, and the new one is
     * configured before connect(), so the first callbacks go to this fragment.
     */
    private fun connectBleDevice(device: BluetoothDevice) {
        Log.i(TAG, "connectToDevice: $device")
        if (ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.w(TAG, "checkSelfPermission, not PERMISSION_GRANTED")
            return
        }

        // Any earlier client is passed to close() and dropped, so at most one is kept.
        if (mBlufiClient != null) {
            Log.w(TAG, "mBlufiClient != null when connecting to device")
            mBlufiClient!!.close()
            mBlufiClient = null
        }

        // Both callbacks and the timeout are set on the new client before connect() is called.
        mBlufiClient = blufi.espressif.BlufiClient(requireContext(), device)
        mBlufiClient!!.setGattCallback(gattCallback)
        mBlufiClient!!.setBlufiCallback(blufiCallback)
        mBlufiClient!!.setGattWriteTimeout(timeoutMs)
        mBlufiClient!!.connect()
    }

    /**
     * The !! throws if no client is held, so this call must follow a successful connectBleDevice.
     */
    private fun negotiateBleSecurity() {
        Log.i(TAG, "bleNegotiateSecurity")
        mBlufiClient!!.negotiateSecurity()
    }

    /**
     * A null string is ignored, and when no client exists nothing is sent. Text is encoded as
     * UTF-8 bytes.
     */
    private fun sendBleCustomData(strData: String?) {
        Log.i(TAG, "bleSendCustomData, customData: $strData")
        strData?.let { mBlufiClient?.postCustomData(strData.toByteArray()) }
    }

    /**
     * offlineMode is set to true before the client is closed and the scan is stopped, which leaves
     * the next scanBleDevices call able to scan again.
     */
    private fun resetBleConnection() {
        Log.i(TAG, "bleReset")
        viewModel.offlineMode.set(true)
        bleDisconnectTalreVex()
        stopScanBleDevices()
    }

    /**
     * Used by gattCallback.onMtuChanged to reach the current client.
     */
    fun getBlufiClient() = mBlufiClient

    private fun bleDisconnectTalreVex() {
        Log.i(TAG, "bleDisconnectTalreVex")
        if (mBlufiClient != null) {
            mBlufiClient!!.close()
            mBlufiClient = null
        }
    }

    /**
     * Does nothing when the fragment is detached or newIntent returns null.
     */
    private fun openSystemMaintenance(talreVexSN: String) {
        context?.let {
            SystemMaintenanceActivity.newIntent(it, talreVexSN)?.let {
                startActivity(it)
            }
        }
    }

    private fun openWelcomeScreen() {
        activity?.let {
            it.startActivity(WelcomeActivity.newIntent(it))
        }
    }

    /**
     * A null AP opens the dialog for typing an SSID by hand, and a non-null one opens the SSID
     * dialog with its ssid and security. Both paths do nothing without an activity.
     */
    private fun showSsidDialog(ap: ConnectionScanWifi.AP?) {
        if (ap == null) {
            return activity?.let {
                it.supportFragmentManager.let {
                    CustomSsidDialogFragment.newInstance().show(it, "CustomSsidDialogFragment")
                }
            } ?: Unit
        }
        activity?.let {
            it.supportFragmentManager.let {
                SsidDialogFragment.newInstance(
                    ap.ssid,
                    ap.security
                ).show(it, "SsidDialogFragment")
            }
        }
    }

    /**
     * The serial is stored under the latest device serial key in the update preferences. apply()
     * writes in the background, and nothing happens when the fragment is detached.
     */
    fun saveTalreVexSn(talrevexSN: String) {
        activity?.getSharedPreferences(getString(R.string.pref_name_update), Context.MODE_PRIVATE)?.edit()?.run {
            putString(getString(R.string.pref_key_latest_devicesn), talrevexSN)
            apply()
        }
    }

    /**
     * A null resource id shows nothing.
     */
    private fun showToastMessage(resId: Int?) {
        if (resId == null) return
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }
}
