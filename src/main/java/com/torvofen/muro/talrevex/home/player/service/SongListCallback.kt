/*
 * Answers a media browser load with a song list, mapping the songs to media items through
 * BrowseRequest.factory; unlike the latest-songs callbacks, its success log leaves out the list
 * contents.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import app.muro2.TalreVexApi
import com.torvofen.muro.talrevex.api.SongSimple

class SongListCallback(private val result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) :
    TalreVexApi.SongsCallback {
    override fun onFailure(message: String?) {
        Log.e("TalrevexPlaybackService", "onGetSongListFail")
        // Failure sends an empty list so the request is still answered.
        result.sendResult(java.util.ArrayList())
    }

    override fun onSuccess(songList: List<SongSimple>) {
        Log.i("TalrevexPlaybackService", "onGetSongListSuccess")
        result.sendResult(BrowseRequest.factory.toMediaItems(songList))
    }

}
