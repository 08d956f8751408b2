/*
 * Turns a song-list reply into media-session queue items, appends them after the existing queue
 * entries and only then calls skipForward, so that call already sees the new items.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.support.v4.media.session.MediaSessionCompat

import com.torvofen.muro.talrevex.api.objs.SongListResponse

import app.muro2.TalreVexApi

class AppendSongsAtEndFallbackCallback(private val service:TalrevexPlaybackService, private val sessionCallback: SessionCallback) : TalreVexApi.SongListCallback {
    override fun onSuccess(response: SongListResponse) {
        val mediaItems = BrowseRequest.factory.toMediaItems(response.songList)
        // The Int hash is widened to Long, so for example the media id "abc" gives the queue id
        // 96354L.
        val queueItems = mediaItems.map {
            // Queue id is derived from the media id
            MediaSessionCompat.QueueItem(it.description, it.mediaId.hashCode().toLong())
        }
        service.queue.addAll(queueItems)
        sessionCallback.skipForward()
    }

    override fun onFailure(message: String?) {
        // Failures are ignored
    }
}
