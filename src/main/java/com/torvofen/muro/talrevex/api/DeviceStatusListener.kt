/*
 * Connects to an MQTT broker, follows one device's status topic and turns each status message into
 * app callbacks. Construction builds the client and its connect options and registers this object
 * as the client callback. connect() starts an asynchronous connect. On success it subscribes to
 * the status topic at QoS 2, then fires onMqttConnected and the caller's onSuccess. Each payload
 * is parsed into DeviceStatusMsg and routed by its retained flag to either the retained or the
 * live set of status callbacks, and both record the status in currentDeviceStatus. releaseMqtt
 * disconnects the client and unregisters it from the Android service.
 */
package com.torvofen.muro.talrevex.api

import android.content.Context
import android.util.Log
import info.mqtt.android.service.MqttAndroidClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * The retained callbacks default to the live ones, so callers pass them only to tell apart the
 * broker's stored last status (delivered on subscribe) from a live change.
 */
class DeviceStatusListener(
        context: Context,
        deviceSn: String,
        private val mqttUsername: String,
        private val mqttPassword: String,
        private val onMqttConnected: () -> Unit,
        private val onMqttConnectionFailed: () -> Unit,
        private val onDeviceStatusOnline: () -> Unit,
        private val onDeviceStatusOffline: () -> Unit,
        private val onDeviceStatusOpl: () -> Unit,
        private val onDeviceStatusUpdating: () -> Unit,
        private val onDeviceStatusUnknown: () -> Unit,

        ///////////////////////////////////////////////////////////////////////////////////////////////
        // 'retained' msg에 대응하기 위함
        private val onDeviceStatusOnlineRetained: () -> Unit = onDeviceStatusOnline,
        private val onDeviceStatusOfflineRetained: () -> Unit = onDeviceStatusOffline,
        private val onDeviceStatusOplRetained: () -> Unit = onDeviceStatusOpl,
        private val onDeviceStatusUpdatingRetained: () -> Unit = onDeviceStatusUpdating,
        private val onDeviceStatusUnknownRetained: () -> Unit = onDeviceStatusUnknown
) : MqttCallbackExtended {
    companion object {
        /**
         * The broker address is read from the system property muro.mqttUri, with a built-in
         * default used when the property is unset.
         */
        private const val TAG = "DeviceStatusListener"

        // The MQTT broker; runs here set muro.mqttUri to this machine instead.
        private val serverURI = System.getProperty("muro.mqttUri", "wss://mqtt-ws.service.example:443")

        private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

        //////////////////////////////////////////////////////////////////////////////////////////////
        private fun deviceStatusMsg(message: MqttMessage): DeviceStatusMsg? {
            // The payload text comes from message.toString(); any parse exception yields null, and
            // messageArrived then drops the message.
            val retVal = try {
                gson.fromJson(message.toString(), DeviceStatusMsg::class.java)
            } catch (e: Exception) {
                null
            }
            return retVal
        }
    }

    init {
        Log.w(TAG, "mqttUsername = $mqttUsername")
    }

    private val jsonGson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    /**
     * The username and the current time in milliseconds are appended so each instance gets a
     * distinct client id, e.g. username u1 at time 42 gives android_app_u1_42.
     */
    private val appClientId: String = "android_app_${mqttUsername}_${System.currentTimeMillis()}"

    private val mqttConnectOptions: MqttConnectOptions = MqttConnectOptions().apply {
        // The connection timeout is in seconds in the Paho options.
        connectionTimeout = 30

        // 적절한 keepAlive 값을 지정해주어야 한다. MQTT 서버와의 연결이 정상적인지 정기적으로 확인을 하게 되는데 그 주기를 keepAlive로 지정을 한다.
        // 정상이라면 PingRespMsg가 발송되어야 하는데 그렇지 않으면 TCP/IP 레벨에서 접속이 끊긴 것으로 판단한다.
        // 그래서 MQTT 레벨에서의 Reconnect가 동작하게 되는데 너무 작으면 잦은 Reconnect가 발생할수 있으니 주의해야 한다.
        keepAliveInterval = 30

        // true: 연결이 끊기면 자동으로 다시 재연결을 시도한다.
        isAutomaticReconnect = true

        // With a clean session the broker keeps no subscriptions across connections, which is why
        // connectComplete subscribes again after an automatic reconnect.
        isCleanSession = true

        userName = mqttUsername
        // Paho takes the password as a char array.
        password = mqttPassword.toCharArray()
    }

    private val mqttInstance: MqttAndroidClient = MqttAndroidClient(
            context,
            serverURI,
            appClientId,
            info.mqtt.android.service.Ack.AUTO_ACK
    ).apply {
        // The callback is registered here, before any connect, so messageArrived, connectionLost
        // and connectComplete all reach this instance.
        setCallback(this@DeviceStatusListener)
    }

    /**
     * The topic is built from the device serial, e.g. serial A1 gives
     * torvofen/status/muro/A1/device_status.
     */
    private val topicDeviceStatus: String = "torvofen/status/muro/$deviceSn/device_status"

    /**
     * Stays null until the first status message arrives; after that it holds offline, online, opl,
     * updating or unknown.
     */
    var currentDeviceStatus: String? = null

    private fun appPublish(
            mqttClient: MqttAndroidClient,
            topic: String,
            msg: String = "{}",
            qos: Int = 2
    ) {
        if (mqttInstance.isConnected()) {
            try {
                Log.i(TAG, "publish(qos $qos): [$topic] msg: $msg")
                mqttClient.publish(topic, msg.toByteArray(), qos, false, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.i(TAG, "success to publish(qos $qos): [$topic] msg: $msg")
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Log.i(TAG, "failed to publish(qos $qos): [$topic] msg: $msg")
                    }
                })
            } catch (e: MqttException) {
                Log.e(TAG, "MqttException: $e")
            }
        } else {
            Log.e(TAG, "mqttClient is not connected")
        }
    }

    private fun appSubscribe(mqttClient: MqttAndroidClient, topic: String) {
        try {
            Log.i(TAG, "onMqttConnected")
            Log.i(TAG, "subscribe: $topic")
            // subscribe only issues the request, so onMqttConnected fires before the broker
            // confirms the subscription. If subscribe throws MqttException, the callback is
            // skipped and the error is only logged.
            mqttClient.subscribe(topic, 2)
            onMqttConnected.invoke()
        } catch (e: MqttException) {
            Log.e(TAG, "MqttException: $e")
        }
    }

    fun releaseMqtt() {
        Log.i(TAG, "releaseMqtt")
        try {
            // Disconnect runs before unregisterResources, and any exception from either is logged
            // and swallowed.
            mqttInstance.disconnect()
            mqttInstance.unregisterResources()
        } catch (e: Exception) {
            Log.e(TAG, "mqtt close error: $e")
        }
    }

    /**
     * MQTT 서버와 접속이 에러 없이 이뤄지면 그 후 동작은 비동기적으로 실행된다.
     * 접속에 성공하면 기기 상태 토픽을 구독한다.
     */
    private fun connectToTalrevexMqtt(mqttClient: MqttAndroidClient, onSuccess: (() -> Unit)? = null) {
        // When the client is already connected, only a log line is written, and neither onSuccess
        // nor onMqttConnected fires.
        if (!mqttClient.isConnected()) {
            try {
                Log.i(TAG, "start connectToTalrevexMqtt")
                // connect returns at once; the listener runs later, once the broker answers or the
                // 30-second timeout expires.
                mqttClient.connect(mqttConnectOptions, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.i(TAG, "connectToTalrevexMqtt: onSuccess")
                        // Subscribing comes first, so onMqttConnected runs before the caller's
                        // onSuccess.
                        appSubscribe(mqttClient, topicDeviceStatus)
                        onSuccess?.invoke()
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Log.e(TAG, "connectToTalrevexMqtt: onFailure token: $asyncActionToken e: $exception")
                        onMqttConnectionFailed.invoke()
                    }
                })
            } catch (e: MqttException) {
                // A synchronous MqttException is only logged, and onMqttConnectionFailed is not
                // called in this case.
                Log.e(TAG, "MqttException: $e")
            }
            return
        }

        Log.i(TAG, "mqtt is connected to server.")
    }

    fun connect(onSuccess: (() -> Unit)? = null) {
        connectToTalrevexMqtt(mqttInstance, onSuccess)
    }

    /**
     * 기기 상태 변화를 수신하면 상태를 저장하고 해당 콜백을 호출한다
     */
    private fun onDeviceStatus(deviceStatus: String) {
        // Matching is exact and case-sensitive, so a value such as Online falls to unknown. The
        // status is stored before the callback runs, so callbacks can read currentDeviceStatus.
        when (deviceStatus) {
            "offline" -> {
                Log.i(TAG, "onDeviceStatusOffline")
                currentDeviceStatus = "offline"
                onDeviceStatusOffline.invoke()
            }
            "online" -> {
                Log.i(TAG, "onDeviceStatusOnline")
                currentDeviceStatus = "online"
                onDeviceStatusOnline.invoke()
            }
            "opl" -> {
                Log.i(TAG, "onDeviceStatusOpl")
                currentDeviceStatus = "opl"
                onDeviceStatusOpl.invoke()
            }
            "updating" -> {
                Log.i(TAG, "onDeviceStatusUpdating")
                currentDeviceStatus = "updating"
                onDeviceStatusUpdating.invoke()
            }
            else -> {
                Log.i(TAG, "onDeviceStatusUnknown")
                currentDeviceStatus = "unknown"
                onDeviceStatusUnknown.invoke()
            }
        }
    }

    /**
     * Uses the same mapping as onDeviceStatus, but fires the retained callbacks.
     */
    private fun onDeviceStatusRetained(deviceStatus: String) {
        when (deviceStatus) {
            "offline" -> {
                Log.i(TAG, "onDeviceStatusOfflineRetained")
                currentDeviceStatus = "offline"
                onDeviceStatusOfflineRetained.invoke()
            }
            "online" -> {
                Log.i(TAG, "onDeviceStatusOnlineRetained")
                currentDeviceStatus = "online"
                onDeviceStatusOnlineRetained.invoke()
            }
            "opl" -> {
                Log.i(TAG, "onDeviceStatusOplRetained")
                currentDeviceStatus = "opl"
                onDeviceStatusOplRetained.invoke()
            }
            "updating" -> {
                Log.i(TAG, "onDeviceStatusUpdatingRetained")
                currentDeviceStatus = "updating"
                onDeviceStatusUpdatingRetained.invoke()
            }
            else -> {
                Log.i(TAG, "onDeviceStatusUnknownRetained")
                currentDeviceStatus = "unknown"
                onDeviceStatusUnknownRetained.invoke()
            }
        }
    }

    /**
     * 수신한 기기 상태 메시지를 retained 여부에 따라 나누어 처리한다
     */
    @Throws(java.lang.Exception::class)
    override fun messageArrived(topic: String?, message: MqttMessage?) {
        if (message == null) return
        val isRetained = message.isRetained
        Log.d(TAG, "message arrived: [$topic], msg: $message, isRetained: $isRetained")
        // A payload that fails to parse produces no callback and leaves currentDeviceStatus
        // unchanged.
        deviceStatusMsg(message)?.let {
            // The retained flag marks the broker's stored last value, such as the one delivered
            // right after subscribing, rather than a new change.
            if (isRetained) {
                onDeviceStatusRetained(it.deviceStatus)
            } else {
                onDeviceStatus(it.deviceStatus)
            }
        }
    }

    override fun connectionLost(cause: Throwable?) {
        // Only logs here; recovery is left to the automatic reconnect enabled in the connect
        // options.
        Log.w(TAG, "connectionLost: $cause")
    }

    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
        // The first connect already subscribes in connectToTalrevexMqtt's onSuccess, so only
        // reconnects subscribe here. onMqttConnected is not fired on reconnect.
        if (!reconnect) return
        try {
            Log.i(TAG, "reconnected, subscribe: $topicDeviceStatus")
            mqttInstance.subscribe(topicDeviceStatus, 2)
        } catch (e: MqttException) {
            Log.e(TAG, "MqttException: $e")
        }
    }

    override fun deliveryComplete(token: IMqttDeliveryToken?) {}

    private fun ctrlIDToJson(ctrlId: String): String {
        val jsonFormat: String = jsonGson.toJson(CtrlIDMsg(ctrlId), CtrlIDMsg::class.java)
        return jsonFormat
    }
}
