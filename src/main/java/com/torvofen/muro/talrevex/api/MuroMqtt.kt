/*
 * Drives a remote playback device over MQTT and reports each change to a TalrevexStatusListener.
 * The public play, pause, stop, seek and prepare calls check currentState and publish commands on
 * per-device topics. Replies on per-user topics come back through talreVexMqttCallback and move
 * the state. Nearly every state change goes through onNewState, which reports the state, progress
 * and device song hash. create must run before any call that touches mqttClient. While playback
 * runs, a thread from process() advances currentAppProgressTime, and seeks and progress messages
 * overwrite it under a lock on this object.
 */
package com.torvofen.muro.talrevex.api

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.GsonBuilder
import info.mqtt.android.service.Ack
import info.mqtt.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * mqttInfo is read only during construction, to build the client id, connect options and topic
 * names.
 */
class MuroMqtt(
    private val context: Context,
    private val listener: TalrevexStatusListener,
    mqttInfo: MqttInfo,
) {
    /**
     * onNewState calls onTalrevexStatusChange synchronously, both from public calls and from MQTT
     * action and message callbacks.
     */
    abstract class TalrevexStatusListener {
        abstract fun onTalrevexStatusChange(obj: TalrevexStatusObj)
    }

    /**
     * Read without the lock; currentAppProgressTime is volatile, so this sees the latest write
     * from the timer thread or a progress message.
     */
    val playedCurrentAppProgressTime: Long
        get() = currentAppProgressTime

    //<--- timer
    @Volatile
    var isRunning = false
    /**
     * Set by talrevexSeekToTime and used by talrevexPlay in SeekingStop as the start time when the
     * same song is sent again; talrevexPrepareMusic resets it to 0.
     */
    private var seekAppSongTime = 0L

    /**
     * Set by likeLoser; talrevexStop reconnects from MqttConnectionLost only while this is true,
     * and clears it.
     */
    private var stopByMyself = false

    // 這個 songId 不是指 appSongId
    private var currentTalreVexSongHashCode: String? = null
    /**
     * Compared with the songId of each progress message. While it is null, after an end or
     * initStatus, any progress message is treated as another song.
     */
    private var currentAppSongId: String? = null
    /**
     * Used only for the PlaySongDone threshold at the end of a song; 0 when prepare got a null
     * totalTime.
     */
    private var currentAppSongTotalTime: Long = 0
    @Volatile
    internal var currentAppProgressTime = 0L

    /**
     * Set when a publish to the play or pause topic succeeds, and used by onNewState to estimate
     * the one-way delay.
     */
    private var timePublishMsg = 0L
    /**
     * Set when a pause progress arrives, or a play progress that moves the state into Playing.
     */
    private var timeReceiveMsg = 0L

    /**
     * Set by every seek and cleared only by talrevexPlay from SeekingStop; while it is true, an
     * end progress becomes SeekingStop instead of a stop.
     */
    var isSeekingSong: Boolean = false
    //--->
    //<--- mqtt
    private lateinit var mqttClient: MqttAndroidClient
    /**
     * Fixed at construction. It decides what create broadcasts first, and whether the status-topic
     * subscription ends in Offline or in a reset.
     */
    private val isOnlineOnStartup =
        mqttInfo.deviceStatus == MqttInfo.Companion.DeviceStatus.Online
    /**
     * The millisecond suffix gives instances created at different times different client ids for
     * the same user.
     */
    private val appClientId = "android_app_" + mqttInfo.username + "_" + System.currentTimeMillis()
    private val mqttConnectOptions = MqttConnectOptions().apply {
        // Paho takes both values in seconds.
        this.connectionTimeout = 30
        this.keepAliveInterval = 30
        // Reconnection is manual, through reconnectMqttServer or talrevexStop from MqttConnectFail
        // or MqttConnectionLost.
        this.isAutomaticReconnect = false
        // With a non-clean session, the broker keeps subscriptions and queued QoS 1 and 2 messages
        // for this client id across reconnects of this instance.
        this.isCleanSession = false
        this.userName = mqttInfo.username
        // Paho takes the password as a char array.
        this.password = mqttInfo.password.toCharArray()
    }

    /**
     * Outgoing command topics are keyed by the device serial number.
     */
    private val topicMuroReset = "torvofen/msrv/${mqttInfo.deviceSn}/mb_reset"
    private val topicMuroPlayMusic = "torvofen/msrv/${mqttInfo.deviceSn}/mb_play_music"
    private val topicMuroPlay = "torvofen/msrv/${mqttInfo.deviceSn}/mb_play"
    private val topicMuroPause = "torvofen/msrv/${mqttInfo.deviceSn}/mb_pause"
    private val topicMuroStop = "torvofen/msrv/${mqttInfo.deviceSn}/mb_stop"

    /**
     * Incoming topics are keyed by username, so every client of the same user receives the same
     * replies.
     */
    private val topicPlayStatus = "torvofen/ctrl/${mqttInfo.username}/play_time"
    private val topicMusicPrepare = "torvofen/ctrl/${mqttInfo.username}/play_music"
    private val topicTalreVexStatus = "torvofen/ctrl/${mqttInfo.username}/mb_status"
    /**
     * Every client of the user publishes its chip timestamp here and reads the others' chips,
     * itself included.
     */
    private val topicMyPrivate = "torvofen/private/${mqttInfo.username}"

    /**
     * Written only through onNewState, except one direct assignment in processMusicPrepareMsg;
     * each public call branches on it.
     */
    private var currentState: TalrevexStatus = TalrevexStatus.Init

    /**
     * Set here and refreshed on each successful connect; compared in messageArrived with the chips
     * of other clients.
     */
    private var myPrivateChip = 0L
    //--->

    init {
        // The listener receives Init during construction, before mqttClient exists.
        initStatus()

        // Overwritten again after a connect succeeds, just before it is published.
        myPrivateChip = System.currentTimeMillis()
    }

    companion object {
        private const val TAG = "MuroMqtt"
        // The MQTT broker; runs here set muro.mqttUri to this machine instead.
        private val MQTT_SERVER_URI = System.getProperty("muro.mqttUri", "wss://mqtt.example:443")
        /**
         * Length of the sleep in a short process() pass.
         */
        private const val PROCESS_RATE_MS = 20L

        /**
         * Action and extra of the online broadcast sent by talreVexStatusBroadcast.
         */
        const val ACTION_MURO_BOX_STATUS = "com.torvofen.muro.talrevex.MURO_BOX_STATUS"
        const val NAME_IS_MURO_BOX_ONLINE = "is_muro_box_online"

        // muro online status
        private const val STATUS_ONLINE = "online"
        /**
         * Values matched in processTalreVexStatus; any other value is ignored.
         */
        private const val STATUS_READY = "ready"
        private const val STATUS_OFFLINE = "offline"
        private const val STATUS_TAKEOVER = "takeover"

        // prepare status
        private const val PREPARE_READY = "ready"
        /**
         * Action values matched in processMusicPrepareMsg; other values and unparsable messages
         * leave the state unchanged.
         */
        private const val PREPARE_BUSY = "busy"
        private const val PREPARE_FAILURE = "failure"

        // music playing progress
        private const val PROGRESS_PLAYING = "play"
        /**
         * Status values matched in processPlayStatus; others are only logged.
         */
        private const val PROGRESS_PAUSE = "pause"
        private const val PROGRESS_END = "end"

        private val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

        /**
         * The start time is sent as a decimal string in msec; it defaults to "0", the song start.
         */
        private fun songIdToJson(songId: String, time: String = "0", userName: String): String {
            return gson.toJson(
                PrepareMusicMsg(songId, msec = time, ctrlID = userName),
                PrepareMusicMsg::class.java
            )
        }

        /**
         * Body of every play, pause, stop and reset command.
         */
        internal fun ctrlIDToJson(userName: String): String {
            return gson.toJson(CtrlIDMsg(userName), CtrlIDMsg::class.java)
        }

        private fun timestampToJson(timestamp: String): String {
            return gson.toJson(TimeStampMsg(timestamp), TimeStampMsg::class.java)
        }


        /**
         * Each parser reads the payload as text; runCatching turns malformed JSON into null, and
         * callers then ignore the message.
         */
        internal fun getTalreVexStatus(message: MqttMessage): String? {
            return kotlin.runCatching { gson.fromJson(message.toString(), TalreVexStatusMsg::class.java)}.getOrNull()?.talreVexStatus
        }

        internal fun getPrepareMsg(message: MqttMessage): TalrevexPreparedMsg?  {
            return kotlin.runCatching { gson.fromJson(message.toString(), TalrevexPreparedMsg::class.java)}.getOrNull()
        }

        internal fun getPlayProgressMsg(message: MqttMessage): PlayProgressMsg? {
            return kotlin.runCatching { gson.fromJson(message.toString(), PlayProgressMsg::class.java)}.getOrNull()
        }

        /**
         * Parses the chip messages read from the private topic.
         */
        internal fun getTimestamp(message: MqttMessage): TimeStampMsg? {
            return kotlin.runCatching { gson.fromJson(message.toString(), TimeStampMsg::class.java)}.getOrNull()
        }
    }

    // region MQTT Public
    fun create(context: Context) {
        // create mqtt, connect it and register mqtt callback
        mqttClient = MqttAndroidClient(context, MQTT_SERVER_URI, appClientId, Ack.AUTO_ACK)
        // The callback is registered before connect, so messages delivered right after the
        // connection reach it.
        mqttClient.setCallback(talreVexMqttCallback)

        // mqtt connect to muro box server
        connectToTalreVexMqtt(mqttClient)

        // Reports the startup status before the connection result is known.
        talreVexStatusBroadcast(isOnlineOnStartup)
    }

    fun reconnectMqttServer() {
        // Unlike the first connect, success here doesn't subscribe or publish the chip. It only
        // refreshes myPrivateChip and publishes a reset.
        reconnectToTalreVexMqtt(mqttClient)
    }

    fun disconnectMqttServer() {
        // mqtt disconnect
        if (::mqttClient.isInitialized) {
            mqttClient.disconnect()
        }

        // muro box status -> offline
        talreVexStatusBroadcast(false)

        // Offline is reported after the broadcast, whether or not a disconnect was issued.
        onNewState(TalrevexStatus.Offline)
    }

    fun talrevexPlay() {
        // Playing is only confirmed later, by a play progress message, which also starts the timer
        // thread; isRunning set here lets that thread count.
        when (currentState) {
            TalrevexStatus.Paused,
            TalrevexStatus.Prepared -> {
                onNewState(TalrevexStatus.WaitingPlaySignal)
                appPublish(mqttClient, topicMuroPlay, ctrlIDToJson(mqttConnectOptions.userName))

                isRunning = true
            }
            // The device is sent the whole song again from the seek time. Without a current song
            // id, nothing is published and the state stays SeekingStop.
            TalrevexStatus.SeekingStop -> {
                currentAppSongId?.let {
                    isSeekingSong = false

                    onNewState(TalrevexStatus.WaitingPlaySignal)
                    appPublish(mqttClient, topicMuroPlayMusic,  songIdToJson(it, seekAppSongTime.toString(), userName = mqttConnectOptions.userName))
                }

                isRunning = true
            }
            else -> {
                Log.i(TAG, "currentState[$currentState]: skip play")
            }
        }
    }

    fun talrevexPause() {
        // Cleared first, so the timer stops even when the pause is skipped.
        isRunning = false

        when (currentState) {
            TalrevexStatus.Playing,
            TalrevexStatus.PlayProgress,
            TalrevexStatus.Busy -> {
                // A busy prepare reply in WaitingPauseSignal sets Busy and stops, in
                // processMusicPrepareMsg.
                onNewState(TalrevexStatus.WaitingPauseSignal)
                appPublish(mqttClient, topicMuroPause, ctrlIDToJson(mqttConnectOptions.userName))
            }
            else -> {
                Log.i(TAG, "currentState[$currentState]: skip pause")
            }
        }
    }

    fun talrevexStop() {
        isRunning = false

        when (currentState) {
            TalrevexStatus.OnlineReady,
            TalrevexStatus.Stopped -> {
                // Re-emits the current state, so the listener is notified without a publish.
                onNewState(currentState)
            }
            TalrevexStatus.PlaySongDone -> {
                // The song already ended on the device, so only the local state changes.
                onNewState(TalrevexStatus.Stopped)
            }
            TalrevexStatus.Prepared,
            TalrevexStatus.Playing,
            TalrevexStatus.TalrevexTakeOver,
            TalrevexStatus.PlayProgress,
            TalrevexStatus.Interrupt,
            TalrevexStatus.Preparing,
            TalrevexStatus.WaitingPlaySignal -> {
                // The end progress that follows turns WaitingStopSignal into Stopped with progress
                // 0.
                onNewState(TalrevexStatus.WaitingStopSignal)
                appPublish(mqttClient, topicMuroStop, ctrlIDToJson(mqttConnectOptions.userName))
            }
            // Publishes a stop but keeps the state, so the end progress that follows falls through
            // to Stopped.
            TalrevexStatus.Busy,
            TalrevexStatus.Paused -> {
                appPublish(mqttClient, topicMuroStop, ctrlIDToJson(mqttConnectOptions.userName))
            }
            TalrevexStatus.ProgressSeeking -> {
                // The state stays ProgressSeeking; with isSeekingSong set, the end progress that
                // follows becomes SeekingStop.
                appPublish(mqttClient, topicMuroStop, ctrlIDToJson(mqttConnectOptions.userName))
            }
            TalrevexStatus.MqttConnectFail -> {
                Log.w(TAG, "disconnect mqtt")

                // Reconnects after the disconnect whether it succeeds or fails.
                mqttClient.disconnect(null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        Log.w(TAG, "connect mqtt again")
                        connectToTalreVexMqtt(mqttClient)
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        Log.w(TAG, "connect mqtt again")
                        connectToTalreVexMqtt(mqttClient)
                    }

                })
            }
            TalrevexStatus.WaitingStopSignal,
            TalrevexStatus.WaitingPauseSignal,
            TalrevexStatus.Error,
            TalrevexStatus.Resetting,
            TalrevexStatus.PrepareFail -> {
                // A device "ready" status then turns Resetting into ResetOk, which allows a new
                // prepare.
                onNewState(TalrevexStatus.Resetting)
                appPublish(mqttClient, topicMuroReset, ctrlIDToJson(mqttConnectOptions.userName))
            }
            TalrevexStatus.MqttConnectionLost -> {
                // A connection loss that likeLoser didn't cause is left as it is here.
                if (stopByMyself) {
                    stopByMyself = false
                    // muro box mqtt connect
                    connectToTalreVexMqtt(mqttClient)
                }
            }
            else -> {
                Log.i(TAG, "currentState[$currentState]: skip stop")
            }
        }
    }

    fun talrevexTakeover() {
        // Only the local state changes; nothing is published.
        onNewState(TalrevexStatus.TalrevexTakeOver)
    }

    fun talrevexTransition() {
        // Stops the progress timer without any state change or publish.
        isRunning = false
    }

    fun talrevexSeekToTime(seekAppSongTime: Long) {
        isSeekingSong = true
        this.seekAppSongTime = seekAppSongTime
        // Locked because the timer thread adds to the same field.
        synchronized(this) { currentAppProgressTime = seekAppSongTime }

        // Only Paused acts at once: it moves to ProgressSeeking so that talrevexStop publishes a
        // stop. In other states the seek time is just stored for the next end or play.
        when (currentState) {
            TalrevexStatus.Paused -> {
                onNewState(TalrevexStatus.ProgressSeeking)
                talrevexStop()
            }
            else -> { }
        }
    }

    fun talrevexPrepareMusic(songId: String, totalTime: Long?, startTime: Long = 0L) {
        // Other states, such as playback in progress or a pending command, ignore the request.
        when (currentState) {
            TalrevexStatus.Stopped,
            TalrevexStatus.PlaySongDone,
            TalrevexStatus.TalrevexTakeOver,
            TalrevexStatus.OnlineReady,
            TalrevexStatus.Interrupt,
            TalrevexStatus.SeekingStop,
            TalrevexStatus.ResetOk -> {
                // Emitted before the reset below, so the listener sees the old progress with
                // Preparing.
                onNewState(TalrevexStatus.Preparing)
                currentAppProgressTime = 0L
                seekAppSongTime = 0L
                currentAppSongId = songId
                // A null totalTime gives 0, so the threshold at the end of a song becomes -5000
                // and any non-negative progress counts as PlaySongDone.
                currentAppSongTotalTime = totalTime ?: 0
                // The device replies on the prepare topic with ready, busy or failure.
                appPublish(mqttClient, topicMuroPlayMusic, songIdToJson(songId, startTime.toString(), userName = mqttConnectOptions.userName))
            }
            else -> {
                Log.i(TAG, "currentState[$currentState]: skip prepare music")
            }
        }
    }

    fun release() {
        isRunning = false

        // The catch only logs, so MqttReleased is reported even when disconnect or
        // unregisterResources throws.
        onNewState(TalrevexStatus.MqttReleasing)
        try {
            mqttClient.disconnect()
            mqttClient.unregisterResources()
        } catch (e: Exception) {
            Log.e(TAG, "mqtt close error: $e")
        }
        onNewState(TalrevexStatus.MqttReleased)
    }
    // endregion

    // region MQTT Listener
    private val talreVexMqttCallback = object : MqttCallback {
        // dying is true while the loser's disconnect is pending. initialized makes likeWinner act
        // once per connection until that disconnect completes.
        private var dying = false
        private var initialized = false
        // Set by ready and takeover and cleared by offline; initStatus leaves it unchanged.
        private var isTalreVexOnline = false

        // Steps aside when another client has shown a newer chip: listeners see
        // AuthenticationExpired, the status topics are dropped and the connection is closed.
        // stopByMyself lets talrevexStop reconnect later from MqttConnectionLost.
        private fun likeLoser() {
            onNewState(TalrevexStatus.AuthenticationExpired)
            stopByMyself = true
            dying = true

            // The unsubscribe is not awaited; the disconnect is issued right after it.
            mqttClient.unsubscribe(arrayOf(topicTalreVexStatus, topicPlayStatus, topicMusicPrepare, topicMyPrivate))
            mqttClient.disconnect(null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.e(TAG, "Suicide success")
                    dying = false
                    initialized = false
                    // Only a successful disconnect emits MqttConnectionLost, which lets
                    // talrevexStop reconnect. On failure the state stays AuthenticationExpired.
                    onNewState(TalrevexStatus.MqttConnectionLost)
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "Suicide fail")
                    dying = false
                    initialized = false
                }

            })
        }

        private fun likeWinner() {
            // Each chip on the private topic, including this client's own echo, can call this
            // again; only the first call per connection subscribes.
            if (initialized) {
                return
            }
            initialized = true

            // During a pending loser disconnect, initialized is still set, but nothing is
            // subscribed.
            if (dying) {
                return
            }

            // muro online status
            appSubscribe(mqttClient, topicTalreVexStatus) {
                // A device that was offline at startup is reported Offline. Otherwise a reset is
                // sent, and the device's ready answer yields ResetOk.
                if (!isOnlineOnStartup) {
                    onNewState(TalrevexStatus.Offline)
                } else {
                    // muro box reset
                    onNewState(TalrevexStatus.Resetting)

                    val mb = mqttConnectOptions.userName
                    appPublish(mqttClient, topicMuroReset, ctrlIDToJson(mb))
                }
            }

            // play status
            appSubscribe(mqttClient, topicPlayStatus) {}

            // prepare status
            appSubscribe(mqttClient, topicMusicPrepare) {}
        }

        private fun processPlayStatus(message: MqttMessage) {
            val result = getPlayProgressMsg(message)

            result?.let {
                Log.i(TAG, "processPlayStatus = $it")

                // A progress message for another song emits Interrupt, TalrevexMultiUser and then
                // Paused, in that order. Listeners see all three, and Paused is the state left in
                // place.
                if (currentAppSongId != it.songId) {
                    // Ends after emitting the three states, so the progress time and song hash are
                    // not updated for the other song.
                    System.out.println("not the same song")
                    onNewState(TalrevexStatus.Interrupt)
                    onNewState(TalrevexStatus.TalrevexMultiUser)
                    onNewState(TalrevexStatus.Paused)

                    return
                }

                currentTalreVexSongHashCode = it.songId
                // The device's time replaces the local count, under the lock the timer thread
                // uses.
                synchronized(this@MuroMqtt) { currentAppProgressTime = it.millisecondTime }

                when (it.status) {
                    PROGRESS_PAUSE -> {
                        isRunning = false
                        timeReceiveMsg = System.currentTimeMillis()

                        onNewState(TalrevexStatus.Paused)
                    }
                    PROGRESS_PLAYING -> {
                        // The timer thread starts only on the move into Playing, so repeated play
                        // messages don't start more threads. It counts only if isRunning is
                        // already true.
                        if (currentState != TalrevexStatus.Playing) {
                            timeReceiveMsg = System.currentTimeMillis()

                            onNewState( TalrevexStatus.Playing)
                            Thread { process() }.start()
                        }
                    }
                    PROGRESS_END -> {
                        isRunning = false

                        // An end caused by a seek becomes SeekingStop, and talrevexPlay then
                        // restarts the same song at seekAppSongTime.
                        if (isSeekingSong) {
                            onNewState(TalrevexStatus.SeekingStop)
                        } else {
                            currentAppSongId = null
                            currentTalreVexSongHashCode = null
                            if (currentState == TalrevexStatus.WaitingStopSignal) {
                                // Cleared before the state change, so the listener receives
                                // Stopped with progress 0.
                                currentAppProgressTime = 0
                                onNewState(TalrevexStatus.Stopped)
                            } else if (((currentState == TalrevexStatus.Playing) or (currentState == TalrevexStatus.PlayProgress)) && ((currentAppProgressTime > currentAppSongTotalTime - 5000))) {
                                Log.e(TAG, "onNewState(TalrevexStatus.PlaySongDone)")
                                onNewState(TalrevexStatus.PlaySongDone)
                            } else {
                                onNewState(TalrevexStatus.Stopped)
                            }
                        }
                    }
                    else -> {
                        Log.e(TAG, "can not verify this status: ${it.status}")
                    }
                }
            }
        }

        private fun processTalreVexStatus(message: MqttMessage) {
            val result = getTalreVexStatus(message)

            result?.let {
                when (it) {
                    // initStatus reports Init and clears the song id, hash and progress.
                    STATUS_ONLINE -> initStatus()
                    STATUS_READY -> {
                        isTalreVexOnline = true
                        // Ready after a reset request becomes ResetOk; otherwise it becomes
                        // OnlineReady.
                        val status = when (currentState) {
                            TalrevexStatus.Resetting -> TalrevexStatus.ResetOk
                            else -> TalrevexStatus.OnlineReady
                        }

                        talreVexStatusBroadcast(true)
                        onNewState(status)
                    }
                    STATUS_OFFLINE -> {
                        isTalreVexOnline = false
                        talreVexStatusBroadcast(false)
                        onNewState(TalrevexStatus.Offline)
                    }
                    STATUS_TAKEOVER -> {
                        isTalreVexOnline = true
                        // Takeover marks the device online but sends no broadcast.
                        onNewState(TalrevexStatus.Interrupt)
                    }
                    else -> {
                        //nothing
                    }
                }
            }
        }

        private fun processMusicPrepareMsg(message: MqttMessage) {
            val result = getPrepareMsg(message)

            // A null result matches no branch, so unparsable messages are dropped.
            when (result?.action) {
                PREPARE_READY -> {
                    currentTalreVexSongHashCode = result?.songId
                    onNewState(TalrevexStatus.Prepared)
                }
                PREPARE_BUSY -> {
                    if (currentState == TalrevexStatus.WaitingPauseSignal) {
                        // The state is assigned directly, without notifying the listener, so that
                        // talrevexStop takes its Busy branch and only publishes a stop.
                        Log.w(TAG, "muro box may be playing by itself, send a reset to it")
                        // Without this assignment, talrevexStop would take its WaitingPauseSignal
                        // branch and send a reset instead.
                        currentState = TalrevexStatus.Busy
                        talrevexStop()
                    } else {
                        if (currentState == TalrevexStatus.Preparing) {
                            Log.w(TAG, "muro box alarm takeover last")
                            // Busy while preparing is reported, and then talrevexStop publishes a
                            // stop from its Busy branch.
                            onNewState(TalrevexStatus.Busy)
                            talrevexStop()
                        } else {
                            onNewState(TalrevexStatus.Busy)
                        }
                    }
                }
                // PrepareFail is one of the states that talrevexStop answers with a reset.
                PREPARE_FAILURE -> onNewState(TalrevexStatus.PrepareFail)
            }
        }

        override fun connectionLost(cause: Throwable?) {
            Log.e(TAG, "connectionLost: cause = ${cause?.message}")

            // Automatic reconnect is off, so the state stays MqttConnectionLost until talrevexStop
            // or reconnectMqttServer acts.
            onNewState(TalrevexStatus.MqttConnectionLost)
        }

        override fun deliveryComplete(token: IMqttDeliveryToken?) {

        }

        override fun messageArrived(topic: String?, msg: MqttMessage?) {
            Log.w(TAG, "messageArrived: [$topic] msg: $msg")

            msg?.let {
                // While resetting, prepare and progress messages are dropped, but status messages
                // still pass, so the ready answer can end the reset.
                if (currentState == TalrevexStatus.Resetting) {
                    if ((topic == topicMusicPrepare) or (topic == topicPlayStatus)) {
                        Log.w(TAG, "Muro Box is Resetting, skip Topic[$topic] = $msg")
                        return
                    }
                }

                when {
                    topic == topicTalreVexStatus -> {
                        processTalreVexStatus(msg)
                    }
                    topic == topicMusicPrepare -> {
                        // muro box prepare status
                        processMusicPrepareMsg(msg)
                    }
                    topic == topicPlayStatus -> {
                        // isTalreVexOnline becomes true only on "ready" or "takeover", so progress
                        // is ignored until one of those arrives.
                        if (isTalreVexOnline) {
                            processPlayStatus(msg)
                        } else {
                            Log.w(TAG, "muro box is offline or seeking. skip this message: $it")
                        }
                    }
                    topic == topicMyPrivate -> {
                        // A chip that is missing, not JSON or not a number is ignored.
                        val timestampMsg = getTimestamp(msg) ?: return
                        val timestampFromOthers: Long = try {
                            timestampMsg.timestamp.toLong()
                        } catch (e: Exception) {
                            Log.e(TAG, "parse public chip error")
                            return
                        }

                        // Example: with this chip at 1000, a chip of 1500 means this client loses
                        // and disconnects, while its own echo of 1000 counts as a win.
                        if (myPrivateChip >= timestampFromOthers) {
                            Log.w(TAG, "You are a winner!!!")

                            likeWinner()
                        } else {
                            Log.w(TAG, "You are a loser!!!")
                            likeLoser()
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Common function
    private fun appPublish(client: MqttAndroidClient, topic: String, msg: String = "{}", qos: Int = 2) {
        // When the client is not connected, the publish is dropped with only a log and no state
        // change.
        if (mqttClient.isConnected) {
            try {
                Log.i(TAG, "publish(qos $qos): [$topic] msg: $msg")

                // Published at QoS 2 by default and not retained.
                client.publish(topic, msg.toByteArray(), qos, false, null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        // Only play and pause publishes record a time, for the delay estimate in
                        // onNewState.
                        if ((topic == topicMuroPlay) || (topic == topicMuroPause)) {
                            timePublishMsg = System.currentTimeMillis()
                        }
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

    /**
     * Subscribes at QoS 2. A failure in the callback or an exception reports Error, which
     * talrevexStop answers with a reset.
     */
    internal fun appSubscribe(client: MqttAndroidClient, topic: String, subscribeOk: () -> Unit) {
        try {
            Log.i(TAG, "subscribe: $topic")

            client.subscribe(topic, 2, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i(TAG, "appSubscribe success. Topic = $topic")

                    subscribeOk()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "appSubscribe fail. Topic = $topic")

                    onNewState(TalrevexStatus.Error)
                }

            })
        } catch (e: MqttException) {
            Log.e(TAG, "MqttException: $e")
            onNewState(TalrevexStatus.Error)
        }
    }

    private fun connectToTalreVexMqtt(client: MqttAndroidClient) {
        Log.i(TAG, "TalreVex Mqtt connecting...")

        try {
            // Reported before the asynchronous connect starts; the listener later sees
            // MqttConnectOk or MqttConnectFail.
            onNewState(TalrevexStatus.MqttConnecting)
            client.connect(mqttConnectOptions, null, object: IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i(TAG, "connectToTalreVexMqtt: onSuccess")

                    onNewState(TalrevexStatus.MqttConnectOk)

                    // The chip is published only after the subscription succeeds, so this client
                    // also receives its own echo and can win with it.
                    appSubscribe(mqttClient, topicMyPrivate) {
                        myPrivateChip = System.currentTimeMillis()
                        appPublish(mqttClient, topicMyPrivate, timestampToJson(myPrivateChip.toString()))
                    }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "connectToTalreVexMqtt: onFailure token: $asyncActionToken e: $exception")

                    // talrevexStop retries from MqttConnectFail with a disconnect and a new
                    // connect.
                    onNewState(TalrevexStatus.MqttConnectFail)
                }

            })
        } catch (e: MqttException) {
            Log.e(TAG, "MqttException: connect exception. e = $e")

            onNewState(TalrevexStatus.MqttConnectFail)
        }
    }

    private fun reconnectToTalreVexMqtt(client: MqttAndroidClient) {
        Log.i(TAG, "TalreVex Mqtt reconnecting...")

        try {
            onNewState(TalrevexStatus.MqttConnecting)
            client.connect(mqttConnectOptions, null, object: IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    Log.i(TAG, "connectToTalreVexMqtt: onSuccess")

                    onNewState(TalrevexStatus.MqttConnectOk)

                    // The new chip is not published on this path; it is only compared with chips
                    // that arrive later.
                    myPrivateChip = System.currentTimeMillis()
                    appPublish(mqttClient, topicMuroReset, ctrlIDToJson(mqttConnectOptions.userName))
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    Log.e(TAG, "connectToTalreVexMqtt: onFailure token: $asyncActionToken e: $exception")

                    onNewState(TalrevexStatus.MqttConnectFail)
                }
            })
        } catch (e: MqttException) {
            Log.e(TAG, "MqttException: connect exception. e = $e")

            onNewState(TalrevexStatus.MqttConnectFail)
        }
    }

    fun checkIfMqttisConnectedNow(): Boolean{
        // Requires create to have run, since mqttClient is lateinit.
        val isNowConnected:Boolean = mqttClient.isConnected
        println("MQTT is Connecting:"+isNowConnected)
        return isNowConnected
    }

    private fun talreVexStatusBroadcast(isOnline: Boolean) {
        Log.w(TAG, "talreVexStatusBroadcast: isOnline = $isOnline")

        Intent(ACTION_MURO_BOX_STATUS).apply {
            putExtra(NAME_IS_MURO_BOX_ONLINE, isOnline)
        }.setPackage(context.packageName).also {
            context.sendBroadcast(it)
        }
    }

    private fun initStatus() {
        // Emitted before the fields are cleared, so the listener sees Init with the old progress
        // and hash.
        onNewState(TalrevexStatus.Init)

        currentAppSongId = null
        currentTalreVexSongHashCode = null
        currentAppProgressTime = 0L
    }

    /**
     * The delay is added only to the reported value; currentAppProgressTime itself doesn't change.
     */
    internal fun onNewState(currentState: TalrevexStatus) {
        this.currentState = currentState

        val timeDiff = when (currentState) {
            TalrevexStatus.Playing,
            TalrevexStatus.Paused -> {
                // calculate diff in between mqtt send and reach, divide by 2 since there are 2 way track: publish and receive
                if (timeReceiveMsg > timePublishMsg) (timeReceiveMsg - timePublishMsg) / 2 else 0
            }
            else -> 0
        }

        val songProgressTime = currentAppProgressTime + timeDiff
        listener.onTalrevexStatusChange(TalrevexStatusObj(currentState, songProgressTime, currentTalreVexSongHashCode))
    }
    // endregion

    // region timer
    fun process() {
        // lastTime is taken before the sleep, so the sleep is counted in the next pass and the
        // total tracks wall time. Example: passes of 0, 20 and 20 ms add 40 ms. The loop only
        // counts while isRunning is true, and talrevexPlay sets that.
        var lastTime = System.currentTimeMillis()

        // Pause, stop, transition, release and pause or end progress messages all clear isRunning,
        // and the loop exits on its next pass.
        while (isRunning) {
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - lastTime

            if (timeDiff < PROCESS_RATE_MS) {
                Thread.sleep(PROCESS_RATE_MS)
            }

            // The same lock guards seek and progress-message writes, so an added interval can't
            // interleave with them.
            synchronized(this) { currentAppProgressTime += timeDiff }

            lastTime = currentTime
        }
    }
    // endregion
}
