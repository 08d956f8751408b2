/*
 * Runs three short request-and-reply exchanges with the device over a WebSocket: fetching its info
 * after sending the user name and auth token, asking it to scan for Wi-Fi access points, and
 * sending it network credentials. Each public method opens a fresh socket through getWebSocket.
 * Its listener sends a JSON request on open, parses the relevant reply with the shared Gson
 * instance, posts the outcome to the caller's callback on the main thread and then closes the
 * socket. All sockets come from one cached OkHttpClient, which is rebuilt only when its dispatcher
 * has shut down.
 */
package com.torvofen.muro.talrevex.api

import android.os.Handler
import android.os.Looper
import android.util.Log
import app.adapter.WebSocketExtensionsKt
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.logging.HttpLoggingInterceptor
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

// The socket helpers are Java statics; these let the listeners call them on the socket.
private fun WebSocket.sendText(msg: String) = WebSocketExtensionsKt.sendText(this, msg)
private fun WebSocket.closeNormally() = WebSocketExtensionsKt.closeNormally(this)

object MuroWebSocket {
    private const val TAG = "MuroWebSocket"
    // Seconds, applied alike to the connect, read and write timeouts.
    private const val SOCKET_TIMEOUT = 20L

    // The box's own address while it is in pairing mode; runs here set muro.deviceUrl to this
    // machine instead.
    private val TALREVEX_URL = System.getProperty("muro.deviceUrl", "ws://192.168.0.1/pair")

    // Filled in by the webSocketClient getter on first use and reused after that.
    private var okHttpClientInstance: OkHttpClient? = null
    // Only info sockets are tracked, so a new info request cancels an unfinished one; scan and
    // assign sockets are never stored here.
    private var tmpWebSocket: WebSocket? = null

    // Listener methods run on OkHttp's threads, so every result is posted through this handler and
    // the callers' callbacks run on the main thread.
    internal val mainHandler = Handler(Looper.getMainLooper())

    private val httpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)

    // Every client built from this shared builder gets the same 20-second timeouts and the Stetho
    // network interceptor.
    private val webSocketClientBuilder = OkHttpClient.Builder()
            .connectTimeout(SOCKET_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(SOCKET_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(SOCKET_TIMEOUT, TimeUnit.SECONDS)
            .addNetworkInterceptor(StethoInterceptor())

    // Sent unchanged as the whole request as soon as a scan socket opens.
    private const val ACTION_SCAN = "{\"action\":\"scan\"}"
    // Value of the reply's action field that checkAssignSuccess takes as a successful assignment.
    private const val ASSIGN_SSID_SUCCESS_MSG = "reboot"

    // Every socket opened here uses this one request.
    private val WEB_SOCKET_REQUEST = Request.Builder()
            .url(TALREVEX_URL)
            .build()

    // Null fields are written out explicitly, and lenient mode accepts slightly malformed JSON
    // from the device.
    private val gson = GsonBuilder()
            .serializeNulls()
            .setLenient()
            .create()

    // Reuses the cached client unless its dispatcher has been shut down.
    private val webSocketClient: OkHttpClient
        get() {
            var instance = okHttpClientInstance
            // A client whose dispatcher executor is shut down can no longer run calls, so it is
            // dropped and a new one is built and cached.
            if (instance?.dispatcher?.executorService?.isShutdown == true)
                instance = null
            if (instance != null) {
                return instance
            }

            val result = webSocketClientBuilder.build()
            okHttpClientInstance = result
            return result
        }

    fun webSocketGetTalreVexInfo(appUserName: String, callback: GetTalreVexInfoCallback) {
        // This cancels any earlier info socket, so only the latest request's socket stays open.
        tmpWebSocket?.cancel()
        tmpWebSocket = getWebSocket(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.i(TAG, "onOpen: $response")

                var authToken: String? = EndPointGenerator.INSTANCE.authToken
                // A blank token counts as missing: nothing is sent, the socket is closed and
                // onFail is posted.
                if (authToken.isNullOrBlank()) {
                    authToken = null
                }

                authToken?.let {
                    // The device gets the bare token, so "JWT abc123" becomes "abc123"; a token
                    // without that prefix is sent unchanged.
                    val authTokenPrepend = it.removePrefix("JWT ")
                    val msg = getAppDataString(ConnectionAppData(appUserName, authTokenPrepend))
                    if (msg != null) {
                        Log.w(TAG, "msg length = ${msg.length}")
                        webSocket.sendText(msg)
                    }
                }
                if (authToken == null) {
                    webSocket.closeNormally()
                    mainHandler.post { callback.onFail() }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.e(TAG, "onClosing: code = $code, reason = $reason")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.d(TAG, "onMessage: $text")

                // Any reply that parses into ConnectionTalreVexInfo counts as success. The first
                // message decides the outcome, because the socket is closed right after it.
                val talreVexInfo = checkTalreVexInfo(text)
                if (talreVexInfo != null) {
                    mainHandler.post { callback.onSuccess(talreVexInfo) }
                } else {
                    mainHandler.post { callback.onFail() }
                }

                webSocket.closeNormally()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.i(TAG, "onClosed: code = $code, reason = $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "onFailure: $t. response: $response")
                // The throwable is passed on, so callers can tell a transport failure from a bad
                // reply, which reaches them as onFail() with no argument.
                mainHandler.post { callback.onFail(t) }
                webSocket.closeNormally()
            }
        })
    }

    fun webSocketScanWifi(callback: WifiScanCallback) {
        getWebSocket(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.i(TAG, "onOpen: $response")
                webSocket.sendText(ACTION_SCAN)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.e(TAG, "onClosing: code = $code, reason = $reason")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.d(TAG, "onMessage: $text")

                val talreVexId = checkTalreVexId(text)
                // A message that carries a device id is not the scan result, so it is ignored and
                // the socket stays open for the next message.
                if (talreVexId != null)
                    return

                // A reply that is not an id and yields no AP list ends the exchange with onFail.
                val apList = checkApList(text)
                if (apList != null) {
                    mainHandler.post { callback.onSuccess(apList) }
                } else {
                    mainHandler.post { callback.onFail() }
                }

                webSocket.closeNormally()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.i(TAG, "onClosed: code = $code, reason = $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "onFailure: $t. response: $response")
                mainHandler.post { callback.onFail(t) }
                webSocket.closeNormally()
            }
        })
    }

    fun webSocketAssignSsid(ssidInfo: SsidInfo, callback: AssignSsidCallback) {
        getWebSocket(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.i(TAG, "onOpen: $response")

                // Returns null if serialization fails; then nothing is sent and the caller gets
                // onFail.
                val ssidInfoMsg = getSsidInfoString(ssidInfo)

                if (ssidInfoMsg != null) {
                    webSocket.sendText(ssidInfoMsg)
                } else {
                    webSocket.closeNormally()
                    mainHandler.post { callback.onFail() }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                Log.e(TAG, "onClosing: code = $code, reason = $reason")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.d(TAG, "onMessage: $text")

                val talreVexId = checkTalreVexId(text)
                // As in the scan, messages carrying an id are skipped while the handler waits for
                // the actual reply.
                if (talreVexId != null) return

                // This succeeds only when the reply's action equals "reboot". Any other action, a
                // missing action or an unparsable reply is a failure.
                if (checkAssignSuccess(text)) {
                    mainHandler.post { callback.onSuccess() }
                } else {
                    mainHandler.post { callback.onFail() }
                }

                webSocket.closeNormally()
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Log.i(TAG, "onClosed: code = $code, reason = $reason")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(TAG, "onFailure: $t. response: $response")
                mainHandler.post { callback.onFail(t) }
                webSocket.closeNormally()
            }
        })
    }

    private fun getWebSocket(listener: WebSocketListener): WebSocket {
        // Reading through the getter replaces a shut-down client before the socket is opened.
        val webSocketClient = webSocketClient
        return webSocketClient.newWebSocket(WEB_SOCKET_REQUEST, listener)
    }

    // Returns null for null input and for any exception from Gson, which is logged with the target
    // class name. Callers treat that null as a failed or irrelevant reply.
    private fun <T> gsonParseToObj(classOfT: Class<T>, msg: String?): T? {
        var object_ :T? = null
        if (msg != null) {
            try {
                object_ = gson.fromJson(msg, classOfT)
            } catch (e: Exception) {
                Log.e(TAG, "parse message to ${classOfT.name} fail: ${e.message}")
            }
        }
        return object_
    }

    // Any serialization exception is swallowed and gives null.
    private fun <T>gsonParseToString(obj: T?, classOfT: Type): String? {
        var resultString: String? = null
        try {
            resultString = gson.toJson(obj, classOfT)
        } catch (e: Exception) { }
        return resultString
    }

    internal fun getAppDataString(appData: ConnectionAppData): String? {
        return gsonParseToString(appData, ConnectionAppData::class.java)
    }

    internal fun getSsidInfoString(ssidInfo: SsidInfo): String? {
        return gsonParseToString(ssidInfo, SsidInfo::class.java)
    }

    internal fun checkApList(msg: String): List<ConnectionScanWifi.AP>? {
        return gsonParseToObj(ConnectionScanWifi::class.java, msg)?.apList
    }

    internal fun checkAssignSuccess(msg: String): Boolean {
        // A null at any step, such as a parse failure or a missing action, falls back to false.
        return gsonParseToObj(ConnectionAssignSsid::class.java, msg)?.action?.equals(ASSIGN_SSID_SUCCESS_MSG) ?: false
    }

    internal fun checkTalreVexId(msg: String): String? {
        // Returns null when the message does not parse or has no nid, which lets the scan and
        // assign handlers tell id messages apart from replies.
        return gsonParseToObj(ConnectionTalreVexId::class.java, msg)?.nid
    }

    internal fun checkTalreVexInfo(msg: String): ConnectionTalreVexInfo? {
        return gsonParseToObj(ConnectionTalreVexInfo::class.java, msg)
    }

    interface GetTalreVexIdCallback {
        fun onSuccess(id: String)
        fun onFail(t: Throwable? = null)
    }

    interface GetTalreVexInfoCallback {
        fun onSuccess(info: ConnectionTalreVexInfo)
        fun onFail(t: Throwable? = null)
    }

    interface WifiScanCallback {
        fun onSuccess(apList: List<ConnectionScanWifi.AP>)
        fun onFail(t: Throwable? = null)
    }

    interface AssignSsidCallback {
        fun onSuccess()
        fun onFail(t: Throwable? = null)
    }
}
