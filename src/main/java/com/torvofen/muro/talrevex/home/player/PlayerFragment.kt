/*
 * Shows the player screen and turns user actions from the shared PlayerViewModel into transport
 * controls and custom actions sent to TalrevexPlaybackService through a media browser connection.
 * onCreateView builds the connection from the BrowseRequest stored in the fragment arguments and
 * attaches it to the view lifecycle. It then observes every view-model event. When the service
 * loads children, the inner connection fills the view model's song fields, rebuilds the session
 * queue and starts playback. Results from the comment and report screens come back through
 * onActivityResult. The choice of player source comes back from PlaySourceDialog through the
 * listener methods.
 */
package com.torvofen.muro.talrevex.home.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FragmentArgs
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.Comment
import com.torvofen.muro.talrevex.api.SongDetail
import com.torvofen.muro.talrevex.home.HomeActivity
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity
import com.torvofen.muro.talrevex.home.player.comment.AddCommentActivity
import com.torvofen.muro.talrevex.home.player.report.ReportSongActivity
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService
import com.torvofen.muro.talrevex.home.player.service.client.MediaBrowserHelper
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity
import app.databinding.PlayerFragBinding
import app.subscription.AppSettings

/**
 * Implements PlaySourceDialog.PlaySourceListener so the source dialog opened on refreshEvent can
 * call back into this fragment.
 */
class PlayerFragment : Fragment(), PlaySourceDialog.PlaySourceListener {

    /**
     * Taken from the host activity rather than created here, so every view this fragment creates
     * shares the same view-model instance.
     */
    private lateinit var viewModel : PlayerViewModel
    private lateinit var mediaBrowserHelper : MediaBrowserConnection
    /**
     * User ids collected across onStart calls; it lives on the fragment, so it survives view
     * recreation while the fragment instance lives.
     */
    private var userIds : Array<String> = emptyArray()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be a HomeActivity; any other host makes this cast throw
        // ClassCastException.
        val parentActivity = activity as HomeActivity
        viewModel = parentActivity.playerViewModelFactory
        viewModel.resetRetryState()
        val viewDataBinding = PlayerFragBinding.inflate(inflater,container,false)
        viewDataBinding.viewModel = viewModel

        // The clicked comment's user id is stored on the view model before
        // clickOthersProfileWithComment runs, so that call can read it.
        val onCommentClickListener = object : CommentAdapter.OnCommentClickListener {
            override fun onCommentClick(itemView: View, commentToShow: Comment) {
                println("onClick userId: ${commentToShow.userId}")

                viewModel.otherUserIdEvent.value = commentToShow.userId
                viewModel.clickOthersProfileWithComment()
            }
        }

        // The same BrowseRequest that createFragment wrote into the arguments; it seeds the
        // displayed metadata and the browser connection.
        val browseRequest = FragmentArgs.getBrowseRequest(this)
        viewModel.setCurrentMeta(browseRequest)
        context?.let {
            mediaBrowserHelper = MediaBrowserConnection(it, browseRequest)
            mediaBrowserHelper.registerCallback(viewModel.mediaCallback)
            // The helper is tied to the view lifecycle, not the fragment lifecycle. It therefore
            // disconnects when the view is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(mediaBrowserHelper)
        }

        // Every observer below captures this one helper. The lateinit field is only set inside the
        // context block above, so reading it without a context throws.
        val connection = mediaBrowserHelper

        viewModel.playPauseEvent.observe(viewLifecycleOwner, Observer {
            // While loading, button presses are dropped rather than queued.
            if (viewModel.isLoading.get()) {
                return@Observer
            }

            // An empty song name means no track is shown, so skipToNext is sent instead of play or
            // pause.
            if (viewModel.songName.get() == "") {
                connection.transportControls().skipToNext()
                return@Observer
            }

            // playback state
            println("playback state:${connection.mediaController().playbackState.state}")
            val pbState = connection.mediaController().playbackState.state
            // Example: PAUSED sends play, PLAYING sends pause. Any other state, such as BUFFERING
            // or ERROR, sends stop.
            when (pbState) {
                PlaybackStateCompat.STATE_NONE,
                PlaybackStateCompat.STATE_STOPPED,
                PlaybackStateCompat.STATE_PAUSED -> {
                    connection.transportControls().play()
                }
                PlaybackStateCompat.STATE_PLAYING -> {
                    connection.transportControls().pause()
                }
                else -> {
                    connection.transportControls().stop()
                }
            }
        })

        viewModel.nextEvent.observe(viewLifecycleOwner, Observer {
            if (viewModel.isLoading.get()) {
                return@Observer
            }

            connection.transportControls().skipToNext()
        })

        viewModel.previousEvent.observe(viewLifecycleOwner, Observer {
            if (viewModel.isLoading.get()) {
                return@Observer
            }

            // Pressing skip to previous button.
            val timeLeft = connection.mediaController().playbackState.position
            // The position is in milliseconds. At 7000 ms this restarts the current song, and at
            // 3000 ms it goes to the previous song.
            if (timeLeft > 5000L) {
                // skip to the start point of current song in case current song playing time is greater than 5s
                if (viewModel.playerAdapterType.get() == "adapter_type_local_player") {
                    connection.transportControls().seekTo(0L)
                    viewModel.refreshPlayerState()
                } else {
                    connection.transportControls().seekTo(-1L)
                }
            } else {
                connection.transportControls().skipToPrevious()
            }
        })

        viewModel.pauseEvent.observe(viewLifecycleOwner, Observer {
            connection.transportControls().stop()
        })

        viewModel.shuffleEvent.observe(viewLifecycleOwner, Observer {
            // The new mode is computed from the controller's current mode, so each event advances
            // the cycle by one step.
            connection.transportControls().setShuffleMode(getShuffleModeIndex(connection))
        })

        viewModel.repeatEvent.observe(viewLifecycleOwner, Observer {
            connection.transportControls().setRepeatMode(getRepeatModeIndex(connection))
        })

        viewModel.subscriptionRepeatEvent.observe(viewLifecycleOwner, Observer {
            connection.transportControls().setRepeatMode(getRepeatOnOffIndex(connection))
        })

        viewModel.adapterTypeEvent.observe(viewLifecycleOwner, Observer {
            // Passes the current playback position so the service can continue from the same point
            // on the new adapter.
            changePlayerAdapter(connection, it, viewModel.playbackPosition.get().toLong())
        })

        // control the playback position
        viewModel.pageEvent.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // A null page value is ignored; any other value is used directly as a seek position.
            if (it != null) {
                connection.transportControls().seekTo(it.toLong())
            }
        })

        viewModel.showDialogEvent.observe(viewLifecycleOwner, Observer {
            connection.transportControls().sendCustomAction("custom_action_stop", null)
        })

        viewModel.stopEvent.observe(viewLifecycleOwner,  Observer {
            connection.transportControls().sendCustomAction("custom_action_playback_completed",null)
        })

        viewModel.errorMessageEvent.observe(viewLifecycleOwner, Observer {
            // Non-null assertion: a null error message posted here throws NullPointerException.
            openSystemMaintenanceScreen(it!!)
        })

        viewModel.playlistFinishedEvent.observe(viewLifecycleOwner, Observer {
            println("The playlist is finished.")
        })

        viewModel.songSimpleEvent.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                viewDataBinding.equalizerButton.visibility = View.GONE
                return@Observer
            }

            // The equalizer button is visible only for songs whose source is exactly "mbm"; a null
            // song also hides it.
            if (it.source == "mbm") {
                viewDataBinding.equalizerButton.visibility = View.VISIBLE
            } else {
                viewDataBinding.equalizerButton.visibility = View.GONE
            }
        })

        viewModel.prepareBusyEvent.observe(viewLifecycleOwner, Observer {
            requestPlayerReset(connection)
        })

        viewModel.networkErrorEvent.observe(viewLifecycleOwner, Observer {
            requestMqttConnect(connection)
        })

        viewModel.takeoverEvent.observe(viewLifecycleOwner, Observer {
            requestMqttConnectAndContinue(connection)
        })

        viewModel.addCommentEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                startAddComment(it)
            }
        })

        viewModel.reportSongEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                startReportSong(it)
            }
        })

        viewModel.logoutEvent.observe(viewLifecycleOwner, Observer {
            openWelcome()
        })

        viewModel.refreshEvent.observe(viewLifecycleOwner, Observer {
            val playSourceDialog = PlaySourceDialog.companion.newInstance()
            // The dialog reports its choice back through onPlayFromTalreVex or onPlayFromApp on
            // this fragment.
            playSourceDialog.setListener(this)
            val manager = (activity as HomeActivity).supportFragmentManager
            playSourceDialog.show(manager,"change player adapter")
        })

        viewModel.unableActionEvent.observe(viewLifecycleOwner, Observer {
            resetPlaylist()
        })

        val pagedCommentAdapter = CommentAdapter(onCommentClickListener)
        viewDataBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = pagedCommentAdapter
        }

        viewModel.commentsLive.observe(viewLifecycleOwner, Observer {
            pagedCommentAdapter.submitList(it)
        })

        viewModel.errorMessageLive.observe(viewLifecycleOwner, Observer {
            logCommentError(it)
        })

        // True on the first view creation. After a view recreation, onStart may already have
        // filled the list, and the load is skipped.
        if (userIds.isEmpty()) {
            viewModel.loadOthersUserProfile()
        }

        // A subscribed user gets isFavorite false; an unsubscribed user or an unknown (null)
        // subscription value gets true.
        if (AppSettings.isSubscribed().value == true) {
            viewModel.isFavorite.set(false)
        } else {
            viewModel.isFavorite.set(true)
        }

        return viewDataBinding.root
    }

    /**
     * Appends with no duplicate check, so the same id can be added again on each onStart.
     */
    fun addUserId(userId: String) {
        userIds = userIds + userId
    }

    override fun onStart() {
        super.onStart()
        // In both branches the other user's id is appended when present. Only when ids were
        // already collected is a profile requested, and it is always for the first id ever added,
        // not the one just appended.
        if (userIds.isNotEmpty()) {
            viewModel.othersUserProfile?.userId?.let {
                addUserId(it)
            }
            viewModel.requestUserProfile( userIds[0] )
        } else {
            viewModel.othersUserProfile?.userId?.let {
                addUserId(it)
            }
        }
    }

    override fun onPlayFromTalreVex() {
        val parentActivity = activity as HomeActivity
        // The adapter is switched only when the activity reports the device online; otherwise only
        // a toast is shown.
        if (parentActivity.isTalreVexOnline()) {
            viewModel.changePlayerAdapter("adapter_type_muro_box_player")
        } else {
            Toast.makeText(context,R.string.player_ui_talrevex_status_offline,Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPlayFromApp() {
        // The adapter change is requested first, and the activity's player state is reset after
        // it.
        viewModel.changePlayerAdapter("adapter_type_local_player")
        val parentActivity = activity as HomeActivity
        parentActivity.resetPlayerState()
    }

    //Navigation
    private fun startAddComment(songDetail : SongDetail) {
        context?.let {
            // 4891 is the request code that onActivityResult matches to reload comments.
            startActivityForResult(AddCommentActivity.newIntent(it,songDetail),4891)
        }
    }

    private fun startReportSong(songDetail: SongDetail) {
        context?.let {
            // 4893 is the request code that onActivityResult matches to show the report success
            // toast.
            startActivityForResult(ReportSongActivity.launcher.createIntent(it,songDetail),4893)
        }
    }

    private fun openWelcome() {
        activity?.let {
            it.startActivity(WelcomeActivity.newIntent(it))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Canceled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                4891 -> {
                    viewModel.reloadComment()
                    // The comment count grows only when the result carries a song id under
                    // "name_song_id"; the comment list is reloaded either way.
                    data?.getStringExtra("name_song_id")?.let {
                        viewModel.incrementCommentsCount(it)
                    }
                }

                4893 -> {
                    Toast.makeText(context,R.string.report_song_success_msg,Toast.LENGTH_SHORT).show()
                }
            }
        }

    }

    private fun openSystemMaintenanceScreen(errorMessage : String) {
        context?.let {
            val intent = SystemMaintenanceActivity.newIntent(it,errorMessage)
            // newIntent returns a nullable intent, and a null one starts nothing.
            intent?.let {value ->
                startActivity(value)
            }
        }
    }

    private fun resetPlaylist() {

    }

    private fun logCommentError(message: String?) {
        Log.e("PlayerFragment", "load comment error: $message")
    }

    /**
     * An inner class so its callbacks can write into the fragment's viewModel.
     */
    private inner class MediaBrowserConnection(context: Context, browseRequest: BrowseRequest ) :
        MediaBrowserHelper(
            context,
            TalrevexPlaybackService::class.java,
            browseRequest
        ) {

        override fun onChildrenLoaded(
            parentId: String,
            children: List<MediaBrowserCompat.MediaItem>
        ) {
            Log.i(TAG, "onChildrenLoaded: parentId = $parentId")
            // An empty parent id or empty child list clears the displayed metadata, and nothing is
            // queued or played.
            if (parentId.isEmpty() || children.isEmpty() ) {
                viewModel.songName.set("")
                viewModel.ownerName.set("")
                viewModel.source.set("")
                viewModel.formattedDuration.set("")
                viewModel.shareCode.set("")
                return
            }

            val browseRequest = BrowseRequest.factory.parseParentId( parentId )
            val valueId = browseRequest?.songId

            // Picks the child whose media id equals the song id parsed from parentId. For ids [a,
            // b, c] and song id b, the index is 1. If nothing matches, or parsing gives null, the
            // first child is used.
            val index = children.indexOfFirst { it.mediaId == valueId }.takeIf { it != -1 } ?: 0
            val songMeta = children[index].description
            viewModel.songName.set(songMeta.title?.toString())
            // Only the title comes from the media item; owner, source and share code are blanked
            // here. formattedDuration is left unchanged on this path.
            viewModel.ownerName.set("")
            viewModel.source.set("")
            viewModel.shareCode.set("")
            val mediaController = mediaController()
            val currentQueue: List<MediaSessionCompat.QueueItem>? = mediaController.queue
            // Removing the first item makes the service clear the whole queue before all children
            // are appended.
            if (currentQueue != null && currentQueue.isNotEmpty()) {
                Log.w(TAG, "clear queue")
                mediaController.removeQueueItem(currentQueue.first().description)
            }

            // Every child is appended in list order, so the session queue mirrors the loaded
            // children.
            children.forEach {
                mediaController().addQueueItem(it.description)
            }

            // Plays by the parent id rather than the chosen child's id; the service resolves which
            // song starts.
            transportControls().playFromMediaId(parentId,null)
        }

        override fun onConnected(mediaController: MediaControllerCompat?) {
            Log.i(TAG, "onConnected")
            // The view model receives the controller, which may be null, once the browser
            // connects.
            viewModel.syncWithMediaController(mediaController)
        }

        override fun onDisconnected() {
            Log.e(TAG, "onDisconnected")
        }
    }

    companion object {

        const val TAG = "PlayerFragment"

        /**
         * The request stored here is read back by FragmentArgs.getBrowseRequest in onCreateView.
         */
        fun createFragment(browseRequest: BrowseRequest) : Fragment {
            return FragmentArgs.withBrowseRequest(PlayerFragment(), browseRequest)
        }

        private fun changePlayerAdapter(helper: MediaBrowserHelper,value : String?,playbackTime : Long) {
            // Only the two known adapter names are accepted; null or any other string is logged
            // and dropped.
            if (value != "adapter_type_muro_box_player" && value != "adapter_type_local_player") {
                Log.e(TAG, "not a valid playerAdapterTypeString: value = $value")
                return
            }
            val extras = helper.mediaController().extras
            // If the controller's extras already name this adapter, no action is sent. This stops
            // a repeated event from restarting the same adapter.
            if (extras?.getString("player_adapter_type") == value) {
                Log.d(TAG, "same player adapter type: $value")
                return
            }
            val bundle = Bundle()
            bundle.putString("player_adapter_type", value)
            bundle.putLong("adapter_current_playing_time", playbackTime)
            helper.transportControls().sendCustomAction("custom_action_change_player_adapter", bundle)
        }

        private fun requestMqttConnect(helper: MediaBrowserHelper) {
            val bundle = Bundle()
            helper.transportControls().sendCustomAction("custom_action_mqtt_connect", bundle)
        }

        private fun requestMqttConnectAndContinue(helper: MediaBrowserHelper) {
            val bundle = Bundle()
            helper.transportControls().sendCustomAction("custom_action_mqtt_connect_and_continue", bundle)
        }

        private fun requestPlayerReset(helper: MediaBrowserHelper) {
            val bundle = Bundle()
            helper.transportControls().sendCustomAction("custom_action_player_reset_and_continue", bundle)
        }

        // Next repeat mode: ONE -> NONE, ALL -> ONE, otherwise ALL
        private fun getRepeatModeIndex(helper: MediaBrowserHelper) : Int {
            // Example: GROUP (3) is not matched and becomes ALL (2).
            return when (helper.mediaController().repeatMode) {
                1 -> 0
                2 -> 1
                else -> 2
            }
        }

        // Toggles shuffle between ALL (1) and NONE (0)
        private fun getShuffleModeIndex(helper: MediaBrowserHelper) : Int {
            // Any mode other than ALL, including GROUP (2), maps to ALL (1).
            return if (helper.mediaController().shuffleMode == 1) 0 else 1
        }

        // Toggles repeat between ONE (1) and NONE (0)
        private fun getRepeatOnOffIndex(helper: MediaBrowserHelper) : Int {
            // ALL (2) and GROUP (3) both map to ONE (1); only ONE turns repeat off.
            return if (helper.mediaController().repeatMode == 1) 0 else 1
        }

    }

}
