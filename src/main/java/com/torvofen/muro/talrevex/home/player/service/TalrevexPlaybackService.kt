/*
 * Runs a media browser service that serves song lists fetched through MuroRepository and plays
 * them through either a local MIDI file adapter or an MQTT-driven remote adapter. onLoadChildren
 * parses a parent id into a BrowseRequest, keeps it as playbackSource and answers with media
 * items. When a song ends, either listener calls handlePlaybackCompleted, which applies shuffle
 * and repeat, may reload a server page into queue, and hands control back to the SessionCallback.
 * adapterType picks activeAdapter and which listener may update the session; it starts local, can
 * switch once MQTT info arrives and returns to local on an offline error.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.HotSongSimple
import com.torvofen.muro.talrevex.api.MqttInfo
import com.torvofen.muro.talrevex.api.PackageDetail
import com.torvofen.muro.talrevex.api.SongDetail
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.api.SongSimple.Companion.createMediaMetadata
import com.torvofen.muro.talrevex.api.objs.SongListResponse
import com.torvofen.muro.talrevex.home.player.MediaPlayerBase
import com.torvofen.muro.talrevex.home.player.PlaybackStateListener
import app.mqtt.MidiFilePlayerAdapter
import app.mqtt.MuroStateMachine
import app.mqtt.TalrevexPlayerAdapterV2
import app.mqtt.PlaybackContext
import notification.PlaybackNotificationManager
import app.styles.RepositoryProvider
import app.muro2.TalreVexApi
import app.muro2.MuroRepository
import app.subscription.AppSettings
import app.adapter.MusicUtils.logPlaybackState
import app.adapter.MusicUtils.styleNameToStringRes

/**
 * onCreate builds the session, both adapters and the wake lock and starts the MQTT info lookup;
 * onStartCommand puts the service in the foreground. onDestroy quits the skip thread, releases the
 * local adapter and the session, stops the remote adapter and unregisters the network callback.
 */
class TalrevexPlaybackService : MediaBrowserServiceCompat() {
    companion object {
        private const val LOG_TAG = "TalrevexPlaybackService"
        /**
         * The two values adapterType can take; the current one is also published to clients under
         * the "player_adapter_type" session extra.
         */
        private const val ADAPTER_TYPE_LOCAL_PLAYER = "adapter_type_local_player"
        private const val ADAPTER_TYPE_MURO_BOX_PLAYER = "adapter_type_muro_box_player"
        /**
         * Marks an unset queue position; handlePlaybackCompleted returns at once while queueIndex
         * holds it.
         */
        private const val INDEX_NONE = -1

    }

    /**
     * Assigned at the start of onCreate, before the MQTT lookup uses it; as a lateinit property,
     * any read before that throws.
     */
    lateinit var muroRepository: MuroRepository
    /**
     * Created in onCreate; its token becomes this service's sessionToken, so browser clients get a
     * controller for this session.
     */
    lateinit var mediaSession: MediaSessionCompat
    /**
     * Metadata of the song last prepared. applyCurrentSong sets it; a browse, a local stop and a
     * local prepare failure clear it. onCreate's MQTT callback re-prepares it on the active
     * adapter when it is non-null.
     */
    var mediaMetadata: MediaMetadataCompat? = null
    /**
     * Read by activeAdapter and by both listeners, each of which ignores state updates unless this
     * names its own adapter.
     */
    var adapterType: String = ADAPTER_TYPE_LOCAL_PLAYER
    /**
     * Null until getMqttInfo succeeds with a non-blank device serial, and set back to null in
     * onDestroy.
     */
    private var mqttConnection: TalrevexPlayerAdapterV2? = null
    lateinit var playbackNotificationManager: PlaybackNotificationManager
    private lateinit var midiFilePlayerAdapter: MidiFilePlayerAdapter

    /**
     * Position in queue of the current song. applyCurrentSong indexes queue with it directly, so
     * it has to stay within queue.indices whenever the queue is non-empty.
     */
    var queueIndex = INDEX_NONE
    /**
     * loadSongQueue replaces this with a new list rather than clearing it, so a reference kept
     * from before a reload still points at the old items.
     */
    var queue: ArrayList<MediaSessionCompat.QueueItem> = ArrayList()
    /**
     * The number of items the last PrependSongs*Callback put in front of the queue.
     */
    var num_prependedElements = 0
    /**
     * Compared with PlaybackStateCompat repeat constants in handlePlaybackCompleted; a shuffle
     * mode of SHUFFLE_MODE_ALL overrides whatever this holds.
     */
    var repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE
    var shuffleMode = PlaybackStateCompat.SHUFFLE_MODE_NONE
    /**
     * The BrowseRequest from the latest onLoadChildren, or null when the parent id did not parse.
     * Its type decides whether end-of-song handling pages through the server or stays within the
     * in-memory queue.
     */
    var playbackSource: BrowseRequest? = null
    /**
     * Page number last requested for a paged source, written by onLoadChildren and loadSongQueue.
     */
    var currentPage = 1
    /**
     * Every write gives this the same page number as currentPage. advanceQueue and
     * advanceToNextSong compare it with source.pageSize to detect the last page: with
     * source.pageSize 3, page 3 loaded gives 3 >= 3, so the last page counts as reached.
     */
    var pageSize = 1
    /**
     * Started at construction so that its looper exists when skipHandler is built on the next
     * lines; onDestroy quits it.
     */
    private val skipSongThread = HandlerThread("skip_song").also { it.start() }
    /**
     * runAfterDelay posts to this handler, so delayed actions run on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val skipHandler = Handler(skipSongThread.looper)
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Registered in onCreate with a Wi-Fi request and unregistered in onDestroy. Both callbacks do
     * nothing until getMqttInfo has created mqttConnection, and they call it even while the local
     * adapter is selected, because they never check adapterType.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network connection established
            System.out.println("connect mqtt in service")
            mqttConnection?.requestPlay()

        }

        override fun onLost(network: Network) {
            // Network connection lost or switched to a different network
            System.out.println("disconnect mqtt in service")
            mqttConnection?.requestPause()


        }
    }
    /**
     * Stays null until onCreate creates it; updateWakeLock returns early and onDestroy skips the
     * release while it is null.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Receives the session's transport controls. The queue methods below also call its onPrepare,
     * onSkipToNext and onStop to act on the index they chose.
     */
    private val playbackController = SessionCallback(this)

    /**
     * Only a browser whose package name equals this app's own gets a root. Any other caller gets
     * null, which refuses its connection.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        Log.i(LOG_TAG, "onGetRoot clientPackageName = $clientPackageName")
        return if (clientPackageName == packageName) {
            BrowserRoot("Talrevex", null)
        } else {
            null
        }
    }

    /**
     * Every branch answers through result exactly once, either right away or from a repository
     * callback it builds. A failed fetch, an unknown type or an unparsable parent id answers with
     * an empty list, not an error.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<List<android.support.v4.media.MediaBrowserCompat.MediaItem>>
    ) {
        Log.i(LOG_TAG, "onLoadChildren parentId = $parentId")

        // Reset current metadata
        mediaMetadata = null

        // Detach current request to allow asynchronous handling
        result.detach()

        // Decode browse request
        val browseRequest = BrowseRequest.factory.parseParentId(parentId)
        // Stored before any fetch finishes, so end-of-song handling follows the new source even if
        // its fetch fails. A null value sends that handling down the non-paged branches and makes
        // loadSongQueue stop playback.
        playbackSource = browseRequest

        if (browseRequest != null) {
            when (browseRequest.type) {

                BrowseRequest.BrowseType.SingleSong -> {
                    // A single song becomes a one-item list, so success yields exactly one media
                    // item, titled with the song name.
                    muroRepository.getSongInfo(browseRequest.songId,
                        object : TalreVexApi.SongDetailCallback {
                            override fun onSuccess(songDetail: SongDetail) {
                                mediaSession.setQueueTitle(songDetail.songName)
                                result.sendResult(
                                    BrowseRequest.factory.toMediaItems(
                                        listOf(SongSimple.createFrom(songDetail))
                                    )
                                )
                            }

                            override fun onFailure(errMsg: String?) {
                                result.sendResult(ArrayList())
                            }

                        })
                }

                // The four package kinds share one fetch keyed by packageId and filtered by
                // melodyTypes, and they set the package name as the queue title.
                BrowseRequest.BrowseType.UserPackage,
                BrowseRequest.BrowseType.MyPackage,
                BrowseRequest.BrowseType.CopyrightPackage,
                BrowseRequest.BrowseType.OthersPackage -> {
                    muroRepository.getPackageDetail(
                        false,
                        browseRequest.packageId,
                        browseRequest.melodyTypes,
                        object : TalreVexApi.PackageDetailCallback {
                            override fun onSuccess(packageDetail: PackageDetail) {
                                // This local val shadows the service's own packageName property
                                // inside the callback, so the queue title is the package's name
                                // from the response.
                                val packageName = packageDetail.packageName
                                mediaSession.setQueueTitle(packageName)
                                result.sendResult(
                                    BrowseRequest.factory.toMediaItems(
                                        packageDetail.songList
                                    )
                                )
                            }

                            override fun onFailure(errMsg: String?) {
                                result.sendResult(ArrayList())
                            }

                        })
                }


                BrowseRequest.BrowseType.HotSongs -> {
                    muroRepository.getHotSongs(
                        false,
                        browseRequest.melodyTypes,
                        object : TalreVexApi.HotSongsCallback {
                            // Each hot-song entry wraps a song; only the inner song objects go
                            // into the result.
                            override fun onSuccess(hotSongList: List<HotSongSimple>) {
                                Log.i(LOG_TAG, "onGetHotSongsSuccess: $hotSongList")
                                mediaSession.setQueueTitle(getString(R.string.music_library_title_hot_song))
                                result.sendResult(
                                    BrowseRequest.factory.toMediaItems(
                                        hotSongList.map { it.song }
                                    )
                                )
                            }

                            override fun onFailure(errMsg: String?) {
                                Log.e(LOG_TAG, "onGetHotSongsFail")
                                result.sendResult(ArrayList())
                            }
                        })
                }

                BrowseRequest.BrowseType.LatestSongs -> {
                    // Unlike the other branches, this sets the queue title before the fetch, so
                    // the title changes even when the request fails.
                    mediaSession.setQueueTitle(getString(R.string.music_library_title_latest_song))
                    muroRepository.getLatestSongs(
                        false,
                        browseRequest.melodyTypes,
                        LatestSongsCallback(result)
                    )
                }

                BrowseRequest.BrowseType.MbmLatestSongs -> {
                    mediaSession.setQueueTitle(getString(R.string.music_library_title_mbm_latest_song))
                    muroRepository.getMbmLatestSongs(
                        false,
                        browseRequest.melodyTypes,
                        MbmLatestSongsCallback(result)
                    )
                }

                BrowseRequest.BrowseType.Category -> {
                    // In this branch packageId carries a style name. When styleNameToStringRes
                    // finds no string resource for it, the raw id becomes the title.
                    val titleRes = styleNameToStringRes(browseRequest.packageId)
                    val title = if (titleRes != null) getString(titleRes) else browseRequest.packageId
                    mediaSession.setQueueTitle(title)
                    muroRepository.getMainPageCategoryList(
                        browseRequest.packageId,
                        browseRequest.melodyTypes,
                        SongListCallback(result)
                    )
                }

                BrowseRequest.BrowseType.UserSongList -> {
                    // The paged branches record the requested page in both page fields, as
                    // loadSongQueue does, so a later end-of-song check can compare it with the
                    // request's page count.
                    currentPage = browseRequest.page
                    pageSize = browseRequest.page
                    muroRepository.getUserSongs(browseRequest.packageId, browseRequest.page, browseRequest.melodyTypes, object : TalreVexApi.SongListCallback {
                        override fun onSuccess(response: SongListResponse) {
                            val songQueueTitle = getString(R.string.profile_public_song)
                            mediaSession.setQueueTitle(songQueueTitle)
                            result.sendResult(
                                BrowseRequest.factory.toMediaItems(
                                    response.songList
                                )
                            )
                        }

                        override fun onFailure(errMsg: String?) {
                            result.sendResult(ArrayList())
                        }
                    })
                }

                BrowseRequest.BrowseType.CollectedSong -> {
                    currentPage = browseRequest.page
                    pageSize = browseRequest.page
                    // Same paged flow as the user song list, but it fetches collected songs for
                    // packageId and uses its own queue title.
                    muroRepository.getCollectedSongs(browseRequest.packageId, browseRequest.page, browseRequest.melodyTypes, object : TalreVexApi.SongListCallback {
                        override fun onSuccess(response: SongListResponse) {
                            val songQueueTitle = getString(R.string.profile_compose_music_add_playlist)
                            mediaSession.setQueueTitle(songQueueTitle)
                            result.sendResult(
                                BrowseRequest.factory.toMediaItems(
                                    response.songList
                                )
                            )
                        }

                        override fun onFailure(errMsg: String?) {
                            result.sendResult(ArrayList())
                        }
                    })
                }

                BrowseRequest.BrowseType.RankingSongList -> {
                    currentPage = browseRequest.page
                    pageSize = browseRequest.page
                    // Ranking results take no packageId and reuse the hot-song title string.
                    muroRepository.getRankingSongs(browseRequest.page, browseRequest.melodyTypes, object : TalreVexApi.SongListCallback {
                        override fun onSuccess(response: SongListResponse) {
                            val songQueueTitle = getString(R.string.music_library_title_hot_song)
                            mediaSession.setQueueTitle(songQueueTitle)
                            result.sendResult(
                                BrowseRequest.factory.toMediaItems(
                                    response.songList
                                )
                            )
                        }

                        override fun onFailure(errMsg: String?) {
                            result.sendResult(ArrayList())
                        }
                    })
                }
                BrowseRequest.BrowseType.DradaNoList -> {
                    currentPage = browseRequest.page
                    pageSize = browseRequest.page
                    // Public lists reuse the latest-song title; the Mbm branch below differs only
                    // in the repository call.
                    muroRepository.getPublicSongs(browseRequest.page, browseRequest.melodyTypes, object : TalreVexApi.SongListCallback {
                        override fun onSuccess(response: SongListResponse) {
                            val songQueueTitle = getString(R.string.music_library_title_latest_song)
                            mediaSession.setQueueTitle(songQueueTitle)
                            result.sendResult(
                                BrowseRequest.factory.toMediaItems(
                                    response.songList
                                )
                            )
                        }

                        override fun onFailure(errMsg: String?) {
                            result.sendResult(ArrayList())
                        }
                    })
                }

                BrowseRequest.BrowseType.MbmDradaNoList -> {
                    currentPage = browseRequest.page
                    pageSize = browseRequest.page
                    muroRepository.getMbmPublicSongs(browseRequest.page, browseRequest.melodyTypes, object : TalreVexApi.SongListCallback {
                        override fun onSuccess(response: SongListResponse) {
                            val songQueueTitle = getString(R.string.music_library_title_latest_song)
                            mediaSession.setQueueTitle(songQueueTitle)
                            result.sendResult(
                                BrowseRequest.factory.toMediaItems(
                                    response.songList
                                )
                            )
                        }

                        override fun onFailure(errMsg: String?) {
                            result.sendResult(ArrayList())
                        }
                    })
                }

                else -> result.sendResult(ArrayList())
            }
        } else {
            result.sendResult(ArrayList())
        }
    }

    /**
     * Order matters here: the notification channel exists before anything posts to it, and
     * mediaSession is assigned before the local adapter, the foreground thread or the MQTT
     * callback can reach it through the listeners.
     */
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel2()
        // Needed by the getMqttInfo call later in this method and by every browse and queue load.
        muroRepository = RepositoryProvider.getMuroRepository(application.applicationContext)

        // Set the initial playback state
        val playbackStateBuilder = PlaybackStateCompat.Builder().setState(
            PlaybackStateCompat.STATE_NONE,
            0L,
            0.0f
        )
        // This local val shadows the property until the assignment below; both names refer to the
        // same instance afterwards.
        val mediaSession = MediaSessionCompat(this, "TalrevexPlaybackService")
        mediaSession.apply {
            // These flags route media buttons, transport controls and queue commands to
            // playbackController.
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
            setCallback(playbackController)
            setPlaybackState(playbackStateBuilder.build())
        }

        this.mediaSession = mediaSession
        sessionToken = mediaSession.sessionToken
        // The local adapter receives filesDir and reports state through localPlayerListener, which
        // only acts while adapterType is local.
        midiFilePlayerAdapter = MidiFilePlayerAdapter(
            this,
            filesDir,
            localPlayerListener
        )
        playbackNotificationManager = PlaybackNotificationManager(this)
        // Runs on its own thread, so onCreate continues without waiting for it.
        StartForegroundThread(
            playbackNotificationManager,
            this
        ).start()
        // Asynchronous: until this succeeds, mqttConnection stays null and activeAdapter returns
        // the local adapter.
        muroRepository.getMqttInfo(true, object : TalreVexApi.MqttInfoCallback {
            override fun onSuccess(mqttInfo: MqttInfo) {
                // With a blank serial no remote adapter is created, and since onCreate runs once
                // per service instance, playback stays local for the service's lifetime.
                if (!mqttInfo.deviceSn.isBlank()) {
                    mqttConnection = TalrevexPlayerAdapterV2(
                        this@TalrevexPlaybackService,
                        talrevexPlayerListener,
                        mqttInfo,
                        stateMachineListener
                    )
                    // Only an Online device status selects the remote adapter; any other status
                    // keeps the local one even though mqttConnection now exists.
                    adapterType =
                        if (mqttInfo.deviceStatus == MqttInfo.Companion.DeviceStatus.Online) ADAPTER_TYPE_MURO_BOX_PLAYER else ADAPTER_TYPE_LOCAL_PLAYER
                    val mediaSessionExtras = Bundle().apply {
                        putString("player_adapter_type", adapterType)
                    }
                    // Clients read this extra to learn which adapter is active; the remote
                    // listener republishes it when it falls back to local.
                    mediaSession.setExtras(mediaSessionExtras)

                    // If the metadata is ready and the media session is active, prepare the player for playback
                    if (mediaMetadata != null && mediaSession.isActive) {
                        // Covers a song prepared before the MQTT info arrived: it is prepared
                        // again on whichever adapter is now active, from position 0.
                        activeAdapter?.prepare(mediaMetadata!!, 0)
                    }
                } else {
                    Log.e(
                        LOG_TAG,
                        "onGetMqttInfoSuccess, but deviceSn is empty. Did not create TalrevexPlayerAdapter"
                    )
                }
            }

            override fun onFailure(errMsg: String?) {
                Log.e(LOG_TAG, "onGetMqttInfoFail")
            }
        })

        connectivityManager = getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // Only networks with Wi-Fi transport match this request, so cellular-only changes never
        // reach networkCallback.
        val networkRequest = NetworkRequest.Builder().addTransportType(
            NetworkCapabilities.TRANSPORT_WIFI
        )
            .removeTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)

        // create partial wake lock
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // This wake lock is held only while the selected adapter reports playing, buffering or
        // connecting. onDestroy releases it if it is still held.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WakeLock::TalrevexPlaybackService")
        // With reference counting off, repeated acquire calls do not stack, and a single release
        // frees the lock.
        wakeLock?.setReferenceCounted(false)
    }

    /**
     * Both listeners call this with every state they accept. Example: STATE_BUFFERING acquires the
     * lock if it is not held, and a following STATE_PAUSED releases it. acquire is called without
     * a timeout, so the lock is held until a state outside the three arrives or onDestroy runs.
     */
    private fun updateWakeLock(state: Int) {
        val lock = wakeLock ?: return
        if (state == PlaybackStateCompat.STATE_PLAYING ||
            state == PlaybackStateCompat.STATE_BUFFERING ||
            state == PlaybackStateCompat.STATE_CONNECTING
        ) {
            if (!lock.isHeld) lock.acquire()
        } else if (lock.isHeld) {
            lock.release()
        }
    }

    override fun onDestroy() {
        Log.e(
            LOG_TAG,
            "onDestroy"
        )
        // Quitting discards anything still queued on skipHandler, so pending skip work never runs
        // after destruction.
        skipSongThread.quit()
        midiFilePlayerAdapter.release()
        mqttConnection?.requestStop()
        mqttConnection = null
        // The callback is cleared before release, so no late transport command reaches
        // playbackController once teardown has begun.
        mediaSession.setCallback(null)
        mediaSession.release()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        if (wakeLock != null && wakeLock!!.isHeld) {
            wakeLock!!.release()
        }
    }

    /**
     * Both adapters' onPlaybackStopped lead here. SHUFFLE_MODE_ALL is checked first and wins over
     * any repeat mode. Otherwise REPEAT_MODE_NONE advances or stops, REPEAT_MODE_ONE prepares
     * again without changing queueIndex, and REPEAT_MODE_ALL wraps at the end. Any other repeat
     * value does nothing.
     */
    fun handlePlaybackCompleted() {
        Log.w(
            LOG_TAG,
            "onPlaybackCompleted"
        )
        // 如果隊列中沒有音樂，不處理
        if (queueIndex == INDEX_NONE) return
        if (shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL) {
            pickRandomSong()
            return
        }
        when (repeatMode) {

            PlaybackStateCompat.REPEAT_MODE_NONE -> advanceQueue()

            PlaybackStateCompat.REPEAT_MODE_ONE -> playbackController.onPrepare()

            PlaybackStateCompat.REPEAT_MODE_ALL -> advanceToNextSong()
        }
    }

    /**
     * With autoPlayNext not exactly true (false or null), playback stops at once. Otherwise a
     * paged source stops only when its queue is exhausted and the last page is loaded, and a
     * non-paged source stops at the end of the queue. Every other case hands over to onSkipToNext.
     */
    private fun advanceQueue() {

        if (AppSettings.autoPlayNext != true) {
            playbackController.onStop()
        } else {
            val source = playbackSource
            when (source?.type) {
                BrowseRequest.BrowseType.UserSongList,
                BrowseRequest.BrowseType.CollectedSong,
                BrowseRequest.BrowseType.RankingSongList,
                BrowseRequest.BrowseType.DradaNoList,
                BrowseRequest.BrowseType.MbmDradaNoList -> {
                    // Example: a queue of 10 at index 9 gives 10 <= 9, false, so there is no next
                    // item on this page.
                    val hasNext = (queueIndex + 1) <= queue.lastIndex
                    // Example: page 2 of source.pageSize 3 is not the last page, so the skip goes
                    // ahead even with no next item on this page.
                    val isLastPage = pageSize >= source.pageSize
                    if (!hasNext && isLastPage) {
                        playbackController.onStop()
                    } else {
                        playbackController.onSkipToNext()
                    }
                }
                else -> {
                    val hasNext = (queueIndex + 1) <= queue.lastIndex
                    if (!hasNext) {
                        // End of current queue: stop
                        playbackController.onStop()
                    } else {
                        playbackController.onSkipToNext()
                    }
                }
            }
        }
    }

    /**
     * Repeat-all handling. A paged source at the end of its last page reloads page 1 and prepares
     * its first song; otherwise it skips ahead. A non-paged source wraps the index in memory, for
     * example from index 4 of a five-song queue back to 0.
     */
    private fun advanceToNextSong() {
        val source = playbackSource

        when (source?.type) {
            BrowseRequest.BrowseType.UserSongList,
            BrowseRequest.BrowseType.CollectedSong,
            BrowseRequest.BrowseType.RankingSongList,
            BrowseRequest.BrowseType.DradaNoList,
            BrowseRequest.BrowseType.MbmDradaNoList -> {

                val hasNext = (queueIndex + 1) <= queue.lastIndex
                val isLastPage = pageSize >= source.pageSize

                if (!hasNext && isLastPage) {
                    // Loop back to the first page
                    loadSongQueue {
                        playbackController.onPrepare()

                    }
                } else {
                    playbackController.onSkipToNext()
                }
            }
            else -> {
                if ((queueIndex + 1) <= queue.lastIndex) {
                    // Queue has more items, move to the next index.
                    queueIndex += 1
                } else {
                    // Queue is exhausted, loop back to the beginning.
                    queueIndex = 0
                }
                playbackController.onPrepare()
            }
        }
    }

    /**
     * A paged source first loads a random page in 1..source.pageSize, then picks a random index on
     * it; a non-paged source picks from the whole in-memory queue. Nothing excludes the current
     * index, so the same song can be chosen again.
     */
    private fun pickRandomSong() {
        val source = playbackSource

        when (source?.type) {
            BrowseRequest.BrowseType.UserSongList,
            BrowseRequest.BrowseType.CollectedSong,
            BrowseRequest.BrowseType.RankingSongList,
            BrowseRequest.BrowseType.DradaNoList,
            BrowseRequest.BrowseType.MbmDradaNoList -> {

                // Load a random page of the user's song list from the repository.
                val randomPageNumber = (1..source.pageSize).random()
                loadSongQueue(randomPageNumber) {

                    // Once the new queue is loaded, pick a random song from it.
                    if (queue.isEmpty()) {
                        playbackController.onStop()
                        return@loadSongQueue
                    }
                    queueIndex = (queue.indices).random()
                    playbackController.onPrepare()
                }
            }
            else -> {
                // In all other cases (like Category, latest songs, etc.), just pick a random
                // song from the entire current in-memory queue. No network request is needed.
                if (queue.isEmpty()) {
                    playbackController.onStop()
                    return
                }
                queueIndex = (queue.indices).random()
                playbackController.onPrepare()
            }
        }
    }

    /**
     * Clears the queue and sets queueIndex to 0 and both page fields to page before the request,
     * so during the fetch index 0 points into an empty queue. On success the page's songs become
     * queue items, the session queue is published and onLoaded runs. On failure or a non-paged
     * source the session queue is emptied, playback stops, and onLoaded is never called.
     */
    internal fun loadSongQueue(page: Int = 1, onLoaded: () -> Unit) {
        queueIndex = 0
        currentPage = page
        pageSize = page
        queue = ArrayList()
        when (playbackSource?.type) {
            BrowseRequest.BrowseType.UserSongList -> {
                muroRepository.getUserSongs(
                    playbackSource!!.packageId, page, playbackSource!!.melodyTypes,
                    object : TalreVexApi.SongListCallback {
                        override fun onSuccess(response: SongListResponse) {
                            val mediaItems = BrowseRequest.factory.toMediaItems(
                                response.songList
                            )
                            val queueItems = ArrayList<MediaSessionCompat.QueueItem>()
                            for (mediaItem in mediaItems) {
                                // Queue ids are the media id's hashCode widened to Long, or 0 when
                                // the id is null; different ids can share a hash, so these ids
                                // need not be unique.
                                queueItems.add(
                                    MediaSessionCompat.QueueItem(
                                        mediaItem.description,
                                        (mediaItem.mediaId?.hashCode() ?: 0).toLong()
                                    )
                                )
                            }
                            // Appends to the list created at the start of this call, so onLoaded
                            // sees exactly this page's songs.
                            queue.addAll(queueItems)
                            mediaSession.setQueue(queue)
                            onLoaded()
                        }

                        override fun onFailure(errMsg: String?) {

                            // The session gets an empty queue, and the service's own queue is
                            // already the empty list made at the start of this call.
                            mediaSession.setQueue(ArrayList())

                            playbackController.onStop()
                        }
                    }
                )
            }
            BrowseRequest.BrowseType.CollectedSong -> {
                // Same conversion as the user-song branch, fed by collected songs for the source's
                // packageId.
                muroRepository.getCollectedSongs(playbackSource!!.packageId, page, playbackSource!!.melodyTypes, object : TalreVexApi.SongListCallback {
                    override fun onSuccess(response: SongListResponse) {
                        val mediaItems = BrowseRequest.factory.toMediaItems(
                            response.songList
                        )
                        val queueItems = ArrayList<MediaSessionCompat.QueueItem>()
                        for (mediaItem in mediaItems) {
                            queueItems.add(
                                MediaSessionCompat.QueueItem(
                                    mediaItem.description,
                                    (mediaItem.mediaId?.hashCode() ?: 0).toLong()
                                )
                            )
                        }
                        queue.addAll(queueItems)
                        mediaSession.setQueue(queue)
                        onLoaded()
                    }

                    override fun onFailure(errMsg: String?) {

                        mediaSession.setQueue(ArrayList())


                        playbackController.onStop()
                    }
                })
            }

            BrowseRequest.BrowseType.RankingSongList -> {
                // Same conversion, fed by the ranking list, which takes no packageId.
                muroRepository.getRankingSongs(page, playbackSource!!.melodyTypes, object : TalreVexApi.SongListCallback {
                    override fun onSuccess(response: SongListResponse) {
                        val mediaItems = BrowseRequest.factory.toMediaItems(
                            response.songList
                        )
                        val queueItems = ArrayList<MediaSessionCompat.QueueItem>()
                        for (mediaItem in mediaItems) {
                            queueItems.add(
                                MediaSessionCompat.QueueItem(
                                    mediaItem.description,
                                    (mediaItem.mediaId?.hashCode() ?: 0).toLong()
                                )
                            )
                        }
                        queue.addAll(queueItems)
                        mediaSession.setQueue(queue)
                        onLoaded()
                    }

                    override fun onFailure(errMsg: String?) {

                        mediaSession.setQueue(ArrayList())


                        playbackController.onStop()
                    }
                })
            }

            BrowseRequest.BrowseType.DradaNoList -> {
                // Same conversion, fed by the public song list for the requested page.
                muroRepository.getPublicSongs(page, playbackSource!!.melodyTypes, object : TalreVexApi.SongListCallback {
                    override fun onSuccess(response: SongListResponse) {
                        val mediaItems = BrowseRequest.factory.toMediaItems(
                            response.songList
                        )
                        val queueItems = ArrayList<MediaSessionCompat.QueueItem>()
                        for (mediaItem in mediaItems) {
                            queueItems.add(
                                MediaSessionCompat.QueueItem(
                                    mediaItem.description,
                                    (mediaItem.mediaId?.hashCode() ?: 0).toLong()
                                )
                            )
                        }
                        queue.addAll(queueItems)
                        mediaSession.setQueue(queue)
                        onLoaded()
                    }

                    override fun onFailure(errMsg: String?) {

                        mediaSession.setQueue(ArrayList())

                        playbackController.onStop()
                    }
                })
            }

            BrowseRequest.BrowseType.MbmDradaNoList -> {
                // Same conversion, fed by the Mbm public song list for the requested page.
                muroRepository.getMbmPublicSongs(page, playbackSource!!.melodyTypes, object : TalreVexApi.SongListCallback {
                    override fun onSuccess(response: SongListResponse) {
                        val mediaItems = BrowseRequest.factory.toMediaItems(
                            response.songList
                        )
                        val queueItems = ArrayList<MediaSessionCompat.QueueItem>()
                        for (mediaItem in mediaItems) {
                            queueItems.add(
                                MediaSessionCompat.QueueItem(
                                    mediaItem.description,
                                    (mediaItem.mediaId?.hashCode() ?: 0).toLong()
                                )
                            )
                        }
                        queue.addAll(queueItems)
                        mediaSession.setQueue(queue)
                        onLoaded()
                    }

                    override fun onFailure(errMsg: String?) {

                        mediaSession.setQueue(ArrayList())

                        playbackController.onStop()
                    }
                })
            }


            else -> {
                // A non-paged or null source has no pages to load, so the session queue is cleared
                // and playback stops.
                mediaSession.setQueue(ArrayList())

                playbackController.onStop()
            }
        }
    }

    /**
     * Runs the action on the main thread after the delay a skip waits before it prepares: 500 ms
     * for the local player, 2500 ms for the box.
     */
    fun runAfterDelay(action: () -> Unit) {
        mainHandler.postDelayed(action, if (adapterType == ADAPTER_TYPE_LOCAL_PLAYER) 500L else 2500L)
    }

    /**
     * Reads the song at queueIndex, publishes its metadata, records a listen, activates the
     * session and prepares the active adapter from position current. The guard checks only for a
     * negative index and an empty queue: an index of 3 in a queue of 3 would throw
     * IndexOutOfBoundsException.
     */
    fun applyCurrentSong(current: Long) {

        if (queueIndex >= 0 && queue.isNotEmpty()) {
            val mediaDescription = queue[queueIndex].getDescription()

            val metadata =
                mediaDescription.createMediaMetadata()

            mediaMetadata = metadata

            mediaSession.setMetadata(metadata)
            // A description without a media id is still prepared, but no listen is recorded for
            // it.
            mediaDescription.mediaId?.let {
                muroRepository.addSongListenTimes(
                    it
                )
            }
            // The session first becomes active here, when a song is prepared, not in onCreate.
            if (!mediaSession.isActive) {
                mediaSession.setActive(true)
            }

            // activeAdapter is null only while the remote type is selected and mqttConnection is
            // null; then metadata is published but nothing is prepared.
            activeAdapter?.prepare(metadata, current)
        }
    }

    /**
     * Computed on each read, so a change of adapterType applies to the next prepare without any
     * rebinding.
     */
    val activeAdapter: MediaPlayerBase?
        get() = if (adapterType == ADAPTER_TYPE_MURO_BOX_PLAYER) mqttConnection else midiFilePlayerAdapter

    /**
     * The adapterType check filters only state updates. onPlaybackStopped further down calls
     * handlePlaybackCompleted whichever adapter is selected.
     */
    private val localPlayerListener: PlaybackStateListener =
        object : PlaybackStateListener() {
            private val stateHandler: StateHandler = StateHandler()
            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                if (adapterType != ADAPTER_TYPE_LOCAL_PLAYER) return
                updateWakeLock(state.state)
                // A failing setPlaybackState is logged and skipped, so the state dispatch below
                // still runs.
                try {
                    mediaSession.setPlaybackState(state)
                } catch (npe: Exception) {
                    Log.e(
                        LOG_TAG,
                        "mediaSession.setPlaybackState fail. e = $npe"
                    )
                }
                when (state.state) {
                    PlaybackStateCompat.STATE_PLAYING -> stateHandler.moveServiceToPlaying(state)

                    PlaybackStateCompat.STATE_PAUSED -> stateHandler.updateNotificationForPause(
                        state
                    )

                    PlaybackStateCompat.STATE_ERROR -> stateHandler.moveServiceToPreparingFailState(
                        state
                    )

                    // Clearing mediaMetadata keeps onCreate's MQTT callback from preparing a
                    // stopped song again.
                    PlaybackStateCompat.STATE_STOPPED -> {
                        mediaMetadata = null
                        stateHandler.moveServiceOutOfStartedState(state)
                    }

                    PlaybackStateCompat.STATE_CONNECTING -> stateHandler.moveServiceToPreparingState(
                        state
                    )
                }
            }

            // Holds one active flag per listener; apart from the offline teardown in the failure
            // method, its methods only log and set that flag.
            inner class StateHandler {
                private var active = false
                fun moveServiceToPreparingState(state: PlaybackStateCompat) {
                    Log.d(
                        LOG_TAG,
                        "moveServiceToPreparingState: $state"
                    )
                }

                fun moveServiceOutOfStartedState(state: PlaybackStateCompat) {
                    Log.d(
                        LOG_TAG,
                        "moveServiceOutOfStartedState: $state"
                    )
                    active = false
                }

                fun moveServiceToPreparingFailState(state: PlaybackStateCompat) {
                    Log.d(
                        LOG_TAG,
                        "moveServiceToPreparingFailState: $state"
                    )
                    // Error code 2 together with "talrevex_offline" takes the service out of the
                    // foreground. cancelAll on the manager also removes every other notification
                    // this app has posted.
                    if (state.errorCode == 2 && state.errorMessage == "talrevex_offline") {
                        stopForeground(true)
                        active = false
                        playbackNotificationManager.notificationManager.cancelAll()
                    }
                    // clear prepared metadata after a preparing failure
                    mediaMetadata = null
                }

                fun moveServiceToPlaying(state: PlaybackStateCompat) {
                    if (!active) {
                        active = true
                    }
                }

                fun updateNotificationForPause(state: PlaybackStateCompat) {
                    Log.d(
                        LOG_TAG,
                        "updateNotificationForPause: $state"
                    )
                }
            }

            // Reached when the adapter reports the end of a song; the shuffle and repeat rules in
            // handlePlaybackCompleted decide what plays next.
            override fun onPlaybackStopped() {
                handlePlaybackCompleted()
            }
        }

    /**
     * Mirror of the local listener for the remote adapter. A "talrevex_offline" error message
     * switches adapterType to local and republishes the extra, after which this listener ignores
     * updates and the local listener's are used.
     */
    private val talrevexPlayerListener: PlaybackStateListener =
        object : PlaybackStateListener() {
            private val stateHandler = StateHandler()
            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                if (adapterType != ADAPTER_TYPE_MURO_BOX_PLAYER) return
                updateWakeLock(state.state)
                try {
                    mediaSession.setPlaybackState(state)

                    // This test runs for any state carrying the message, not only STATE_ERROR, and
                    // after the session state has been set.
                    if (state.errorMessage == "talrevex_offline") {
                        adapterType = ADAPTER_TYPE_LOCAL_PLAYER
                        val mediaSessionExtras = Bundle()
                        mediaSessionExtras.putString(
                            "player_adapter_type",
                            adapterType
                        )
                        mediaSession.setExtras(mediaSessionExtras)
                    }
                } catch (npe: Exception) {
                    Log.e(
                        LOG_TAG,
                        "mediaSession.setPlaybackState fail. e = $npe"
                    )
                }
                // Only the remote listener logs the full state through logPlaybackState.
                logPlaybackState(LOG_TAG, state)
                when (state.state) {
                    PlaybackStateCompat.STATE_PLAYING -> stateHandler.moveServiceToPlaying(state)

                    PlaybackStateCompat.STATE_PAUSED -> stateHandler.updateNotificationForPause(
                        state
                    )

                    PlaybackStateCompat.STATE_ERROR -> stateHandler.moveServiceToPreparingFailState(
                        state
                    )

                    // Unlike the local listener, neither a stop nor a prepare failure here clears
                    // mediaMetadata.
                    PlaybackStateCompat.STATE_STOPPED -> stateHandler.moveServiceOutOfStartedState(
                        state
                    )

                    PlaybackStateCompat.STATE_CONNECTING -> stateHandler.moveServiceToPreparingState(
                        state
                    )
                }
            }

            inner class StateHandler {
                private var active = false
                fun moveServiceOutOfStartedState(state: PlaybackStateCompat) {
                    Log.d(
                        LOG_TAG,
                        "moveServiceOutOfStartedState: $state"
                    )
                    active = false
                }

                fun moveServiceToPreparingState(state: PlaybackStateCompat) {
                    Log.d(
                        LOG_TAG,
                        "moveServiceToPreparingState: $state"
                    )
                }

                /**
                 * Error code 2 with the offline message, or error code 3 with any message, leaves
                 * the foreground and cancels all of the app's notifications; other codes are only
                 * logged.
                 */
                fun moveServiceToPreparingFailState(state: PlaybackStateCompat) {
                    Log.e(
                        LOG_TAG,
                        "moveServiceToPreparingFailState: $state"
                    )
                    if (state.errorCode == 2 &&
                        state.errorMessage == "talrevex_offline"
                    ) {
                        stopForeground(true)
                        active = false
                        playbackNotificationManager.notificationManager.cancelAll()
                    } else if (state.errorCode == 3) {
                        stopForeground(true)
                        active = false
                        playbackNotificationManager.notificationManager.cancelAll()
                    }
                }

                fun moveServiceToPlaying(state: PlaybackStateCompat) {
                    if (!active) {
                        active = true
                    }
                }

                fun updateNotificationForPause(state: PlaybackStateCompat) {
                    Log.d(
                        LOG_TAG,
                        "updateNotificationForPause: $state"
                    )
                }
            }

            override fun onPlaybackStopped() {
                handlePlaybackCompleted()
            }
        }

    // Forwards state machine events to media session clients as session events
    private val stateMachineListener: MuroStateMachine.StateMachineListener =
        object : MuroStateMachine.StateMachineListener {
            // Each event sends its own custom event name with an empty Bundle; clients tell the
            // events apart only by the exact string.
            override fun onTalrevexOffline(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onTalrevexOffline"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_talrevex_offline",
                    stateMachineExtras
                )
            }

            override fun onTalrevexOnline(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onTalrevexOnline"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_talrevex_online",
                    stateMachineExtras
                )
            }

            override fun onTalrevexOpl(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onTalrevexOpl"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_talrevex_opl",
                    stateMachineExtras
                )
            }

            override fun onTalrevexUpdating(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onTalrevexUpdating"
                )
                val stateMachineExtras = Bundle()
                // Clients have to match this name exactly, including its upper-case T.
                mediaSession.sendSessionEvent(
                    "custom_event_talrevex_updaTing",
                    stateMachineExtras
                )
            }

            override fun onTalrevexUnknown(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onTalrevexUnknown"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_talrevex_unknown",
                    stateMachineExtras
                )
            }

            override fun onTakeover(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onTakeover"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_takeover",
                    stateMachineExtras
                )
            }

            override fun onPrepareBusy(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onPrepareBusy"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_prepare_busy",
                    stateMachineExtras
                )
            }

            override fun onPrepareFailure(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onPrepareFailure"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_prepare_failure",
                    stateMachineExtras
                )
            }

            override fun onPlayerStartPlaying(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onPlayerStartPlaying"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_start_playing",
                    stateMachineExtras
                )
            }

            override fun onPlayerStoppedUnexpectedly(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onPlayerStoppedUnexpectedly"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_stopped_unexpectedly",
                    stateMachineExtras
                )
            }

            override fun onPlayerZeroDurationIdle(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onPlayerZeroDurationIdle"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_zero_duration_idle",
                    stateMachineExtras
                )
            }

            override fun onPlayerErrorOthers(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onPlayerErrorOthers"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_error_others",
                    stateMachineExtras
                )
            }

            override fun onPlayerNoResponse(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onNoResponse"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_player_no_response",
                    stateMachineExtras
                )
            }

            override fun onMqttNotConnected(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onMqttNotConnected"
                )
                val stateMachineExtras = Bundle()
                mediaSession.sendSessionEvent(
                    "custom_event_mqtt_not_connected",
                    stateMachineExtras
                )
            }

            override fun onMqttConnectingSuccess(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onMqttConnectingSuccess"
                )
                // The three MQTT connection events add is_previous_player_state_playing, which is
                // true only when the previous state is PlaybackContext.Playing; any other state,
                // or null, gives false.
                val previousState = muroStateMachine.getPreviousPlayerState()

                val stateMachineExtras = Bundle()
                stateMachineExtras.putBoolean(
                    "is_previous_player_state_playing",
                    previousState is PlaybackContext.Playing
                )
                mediaSession.sendSessionEvent(
                    "custom_event_mqtt_connecting_success",
                    stateMachineExtras
                )
            }

            override fun onMqttConnectingFailure(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onMqttConnectingFailure"
                )
                // Same flag as on a successful connection, computed from the state machine's
                // previous player state.
                val previousState = muroStateMachine.getPreviousPlayerState()

                val stateMachineExtras = Bundle()
                stateMachineExtras.putBoolean(
                    "is_previous_player_state_playing",
                    previousState is PlaybackContext.Playing
                )
                mediaSession.sendSessionEvent(
                    "custom_event_mqtt_connecting_failure",
                    stateMachineExtras
                )
            }

            override fun onMqttConnectionLost(muroStateMachine: MuroStateMachine) {
                Log.i(
                    LOG_TAG,
                    "onMqttConnectionLost"
                )
                // Same flag again, so a client sees the prior playing state with every connection
                // outcome.
                val previousState = muroStateMachine.getPreviousPlayerState()
                val stateMachineExtras = Bundle()
                stateMachineExtras.putBoolean(
                    "is_previous_player_state_playing",
                    previousState is PlaybackContext.Playing
                )
                mediaSession.sendSessionEvent(
                    "custom_event_mqtt_connection_lost",
                    stateMachineExtras
                )
            }
        }

    /**
     * Notification channels exist only from API 26 (O); on older versions the empty else branch
     * creates nothing. The channel id has to match the one onStartCommand's notification uses.
     */
    private fun createNotificationChannel2() =
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.O
        ) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                "talrevex_playback_service_channel", "Talrevex Playback Service Channel",
                importance
            )
            val notificationManager =
                getSystemService(
                    NotificationManager::class.java
                )
            // getSystemService can return null, in which case no channel is created.
            notificationManager?.createNotificationChannel(channel)
        } else {
        }

    /**
     * Only the local adapter is stopped here. The remote adapter is stopped in onDestroy, which
     * runs once the service is both stopped and unbound.
     */
    override fun onTaskRemoved(intent: Intent?) {
        Log.w(
            LOG_TAG,
            "onTaskRemoved: intent = $intent"
        )
        // 如果application在背景跑，用戶在recent task中刪除了application，就不應該繼續播放音樂。
        midiFilePlayerAdapter.stop()
        stopSelf()
        // 避免通知持續存在
        playbackNotificationManager.notificationManager.cancelAll()
    }

    /**
     * Returning true asks the framework to call onRebind, not onBind, when a client binds again
     * later.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        Log.e(
            LOG_TAG,
            "onUnbind"
        )
        return true
    }

    // 重載 onStartCommand
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        Log.w(
            LOG_TAG,
            "onStartCommand: intent = $intent, flags = $flags, startId = $startId"
        )
        // 先創建一個默认的通知，可以根據需要自定義
        val notification: Notification =
            NotificationCompat.Builder(
                this,
                "talrevex_playback_service_channel"
            )
                .setContentTitle(
                    getString(R.string.playback_service_notification_title)
                )
                .setContentText(
                    getString(R.string.playback_service_notification_content)
                )
                .setSmallIcon(
                    R.drawable.ic_notification_small_icon
                )
                .build()
        // Every start command posts the placeholder under id 329 again; any notification later
        // posted under the same id replaces it.
        startForeground(
            329,
            notification
        )
        return START_STICKY // 服務被終止後重新開始
    }
}
