/*
 * Inserts the songs of a song-list reply at the front of the media-session queue and records how
 * many were inserted. It calls skipBackward only after both updates are done.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.support.v4.media.session.MediaSessionCompat

import com.torvofen.muro.talrevex.api.objs.SongListResponse

import app.muro2.TalreVexApi

class PrependSongsBatchCallback(private val service:TalrevexPlaybackService, private val sessionCallback: SessionCallback) : TalreVexApi.SongListCallback {
    override fun onSuccess(response: SongListResponse) {
        val mediaItems = BrowseRequest.factory.toMediaItems(response.songList)
        val queueItems = mediaItems.map {
            // Queue id is derived from the media id
            MediaSessionCompat.QueueItem(it.description, it.mediaId.hashCode().toLong())
        }
        // Order is kept: a queue [X, Y] plus songs A, B, C becomes [A, B, C, X, Y], and the count
        // is set to 3.
        service.queue.addAll(0, queueItems)
        service.num_prependedElements = queueItems.size
        sessionCallback.skipBackward()
    }

    override fun onFailure(message: String?) {
        // Failures are ignored
    }
}
