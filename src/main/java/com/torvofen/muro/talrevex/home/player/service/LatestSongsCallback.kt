/*
 * Answers a media browser load with the latest songs: onSuccess logs the list and converts it into
 * media items through BrowseRequest.factory, while a failure is only logged.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.support.v4.media.MediaBrowserCompat
import android.util.Log
import androidx.media.MediaBrowserServiceCompat
import app.muro2.TalreVexApi
import com.torvofen.muro.talrevex.api.SongSimple

class LatestSongsCallback(private val result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) :
    TalreVexApi.SongsCallback {
    override fun onFailure(message: String?) {
        Log.e("TalrevexPlaybackService", "onGetLatestSongsFail")

        // An empty list still answers the pending result, so the browser gets a reply instead of
        // waiting.
        result.sendResult(mutableListOf())
    }

    override fun onSuccess(latestSongList: List<SongSimple>) {
        Log.i("TalrevexPlaybackService", "onGetLatestSongsSuccess: $latestSongList")
        result.sendResult(BrowseRequest.factory.toMediaItems(latestSongList))
    }

}
