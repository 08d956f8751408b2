/*
 * Answers a media browser load for the Mbm latest songs, converting a successful list into media
 * items through BrowseRequest.factory and logging the list it received.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import app.muro2.TalreVexApi
import com.torvofen.muro.talrevex.api.SongSimple

class MbmLatestSongsCallback(private val result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) :
    TalreVexApi.SongsCallback {
    override fun onFailure(message: String?) {
        Log.e("TalrevexPlaybackService", "onGetMbmLatestSongsFail")
        // On failure the pending result still receives an empty list, so the browser shows nothing
        // rather than waiting for a reply.
        result.sendResult(mutableListOf())
    }

    override fun onSuccess(latestSongList: List<SongSimple>) {
        Log.i("TalrevexPlaybackService", "onGetMbmLatestSongsSuccess: $latestSongList")
        result.sendResult(BrowseRequest.factory.toMediaItems(latestSongList))
    }

}
