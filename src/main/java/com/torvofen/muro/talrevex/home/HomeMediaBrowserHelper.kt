package com.torvofen.muro.talrevex.home

import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService
import com.torvofen.muro.talrevex.home.player.service.client.MediaBrowserHelper

/*
* Forwards playback state changes to the home screen view models and shows or collapses the player bottom sheet.
*/
class HomeMediaBrowserHelper(private val activity: HomeActivity, c: Class<TalrevexPlaybackService>) :
        MediaBrowserHelper(activity, c, null) {

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this must stay
     * above init or registerCallback would receive null.
     */
    private val callback = PlaybackStateCallback(this)

    init {
        this.registerCallback(callback)
        activity.lifecycle.addObserver(this)
    }

    companion object {
        /**
         * A class nested in a companion has no outer instance, so the helper is passed in
         * explicitly.
         */
        class PlaybackStateCallback(
                private val helper: HomeMediaBrowserHelper
        ):
                MediaControllerCompat.Callback() {
            override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
                helper.applyPlaybackState(state)
            }
        }
    }

    /**
     * Every state, null included, reaches all four view models; the null check below only guards
     * the collapse and toast.
     */
    private fun applyPlaybackState(state: PlaybackStateCompat?) {
        activity.songListViewModel.playbackState.set(state)
        activity.mainViewModel.playbackState.set(state)
        activity.userProfileViewModel.playbackState.set(state)
        activity.profileViewModel.playbackStateLive.set(state)
        //Collapse the player and notify the user if the talrevex was disconnected
        if(state != null && state.state == PlaybackStateCompat.STATE_ERROR && state.errorCode == 3){
            if(activity.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED){
                activity.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            Toast.makeText(activity, R.string.player_ui_talrevex_disconnected, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onConnected(controller: MediaControllerCompat?) {
        Log.i("HomeActivity", "onConnected")

        // If the controller or its playback state is null, nothing is applied or revealed.
        controller?.playbackState?.let {
            applyPlaybackState(it)
            // Reveal the player bar if something is playing or paused and it is not shown yet
            if (it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_PAUSED) {
                // setPeekHeight and the padding are applied only while peekHeight is 0, so later connections
                // leave them unchanged.
                if(activity.bottomSheetBehavior.peekHeight == 0){
                    activity.bottomSheetBehavior.peekHeight = activity.peekHeight.toInt()
                    activity.homeBinding.fragmentContainer.setPadding(0,0,0,activity.bottomInset.toInt())
                }
            }
        }
    }
}
