/*
 * Turns media-session commands into changes on the TalrevexPlaybackService's queue, its current
 * index and the active player adapter; the callback keeps no playback state of its own beyond one
 * runnable. Skips only move the index and publish the new item's metadata at once, while the real
 * prepare is debounced through the service's skipHandler, so a burst of skips loads only the last
 * item. When a skip runs past either end of a paged source, a repository request is sent instead,
 * and its callback later finishes the skip through skipForward or skipBackward. A null
 * mediaMetadata on the service marks the current item as not yet prepared, which makes onPlay
 * prepare rather than resume.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import app.mqtt.TalrevexPlayerAdapter
import app.mqtt.TalrevexPlayerAdapterV2
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.EndPointGenerator
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.api.SongSimple.Companion.createMediaMetadata
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Every field it reads or writes (queue, queueIndex, mediaMetadata, page counters, adapter) lives
 * on playbackService, so the service and the paging callbacks see the same state.
 */
class SessionCallback(private val playbackService: TalrevexPlaybackService) :
    MediaSessionCompat.Callback() {

    // Prepares the current queue item again on the main thread.
    private val positionUpdater = Runnable {
        playbackService.mainHandler.post {
            onPrepare()
        }
    }

    /**
     * Debounces preparation: the single runnable instance is removed before it is posted again, so
     * three skips 200 ms apart with the local player run onPrepare once, 500 ms after the last
     * skip; every other adapter type waits 2500 ms.
     */
    private fun schedulePositionUpdate() {
        playbackService.skipHandler.removeCallbacks(positionUpdater)
        if(playbackService.adapterType == "adapter_type_local_player") {
            playbackService.skipHandler.postDelayed(positionUpdater, 500)
        } else {
            playbackService.skipHandler.postDelayed(positionUpdater, 2500)
        }
    }

    private fun advanceQueueAndPublish() {
        // The modulo wraps past the end, e.g. index 4 in a queue of 5 becomes 5 % 5 = 0.
        playbackService.queueIndex++
        playbackService.queueIndex = playbackService.queueIndex % playbackService.queue.size
        // Clearing mediaMetadata marks the new item as unprepared, so an onPlay before the delayed
        // prepare runs will prepare instead of resuming the old song.
        playbackService.mediaMetadata = null

        val mediaDesc = playbackService.queue[playbackService.queueIndex].description

        // The session gets the new title at once, but it is not stored in mediaMetadata; the
        // adapter switches only when the debounced onPrepare runs.
        val metadata = mediaDesc.createMediaMetadata()
        playbackService.mediaSession.setMetadata(metadata)

        schedulePositionUpdate()
    }

    private fun rewindQueueAndPublish() {
        // Wraps backwards: index 3 becomes 2, and index 0 in a queue of 5 becomes 5 - 1 = 4.
        playbackService.queueIndex =
            (if (playbackService.queueIndex > 0) playbackService.queueIndex
            else playbackService.queue.size) - 1
        playbackService.mediaMetadata = null

        val mediaDesc = playbackService.queue[playbackService.queueIndex].description

        val metadata = mediaDesc.createMediaMetadata()
        playbackService.mediaSession.setMetadata(metadata)

        schedulePositionUpdate()
    }

    /**
     * Continues a skip to the next item once AppendSongsAtEnd*Callback has added the next page.
     */
    fun skipForward() = advanceQueueAndPublish()

    /**
     * Continues a skip to the previous item once PrependSongs*Callback has put the previous page
     * in front: the current item moved up by num_prependedElements, and the item before it is
     * the last one of that page.
     */
    fun skipBackward() {
        playbackService.queueIndex += playbackService.num_prependedElements
        rewindQueueAndPublish()
    }

    override fun onSkipToNext() {
        Log.i(TAG, "onSkipToNext: queueIndex = ${playbackService.queueIndex}")
        // queueIndex is -1 before the first onAddQueueItem and after onRemoveQueueItem.
        if (playbackService.queueIndex == -1) {
            // there is nothing in queue
            return
        }
        // Only a skip from the last loaded item needs paging; any other position falls through to
        // the plain advance at the bottom.
        if (playbackService.queueIndex + 1 >= playbackService.queue.size) {
            val source = playbackService.playbackSource
            when (source?.type) {
                BrowseRequest.BrowseType.UserSongList -> {
                    // Here the service's pageSize counts pages already loaded and the source's
                    // pageSize is the limit; the wrap-around prepares index 0 directly through
                    // runAfterDelay instead of the debounced path.
                    if (playbackService.pageSize >= source.pageSize) {
                        // last page reached: start over from the first item
                        playbackService.runAfterDelay {
                            playbackService.queueIndex = 0
                            this.onPrepare()
                        }
                        return
                    }

                    val melodyPackageId = source.packageId
                    // The counter is raised before the request, so the number passed is the page
                    // just after the last loaded one; the index is not moved here.
                    playbackService.muroRepository.getUserSongs(
                        melodyPackageId,
                        ++playbackService.pageSize,
                        source.melodyTypes,
                        AppendSongsAtEndRetryCallback(playbackService, this)
                    )
                    return
                }
                BrowseRequest.BrowseType.CollectedSong -> {
                    if (playbackService.pageSize >= source.pageSize) {
                        playbackService.runAfterDelay {
                            playbackService.queueIndex = 0
                            this.onPrepare()
                        }
                        return
                    }

                    val melodyPackageId = source.packageId
                    playbackService.muroRepository.getCollectedSongs(
                        melodyPackageId,
                        ++playbackService.pageSize,
                        source.melodyTypes,
                        AppendSongsAtEndFallbackCallback(playbackService, this)
                    )
                    return
                }
                BrowseRequest.BrowseType.RankingSongList -> {
                    if (playbackService.pageSize >= source.pageSize) {
                        playbackService.runAfterDelay {
                            playbackService.queueIndex = 0
                            this.onPrepare()
                        }
                        return
                    }

                    // Ranking, public and MBM public lists are fetched without a package id,
                    // otherwise following the same load-or-wrap pattern as the branches above.
                    playbackService.muroRepository.getRankingSongs(
                        ++playbackService.pageSize,
                        source.melodyTypes,
                        AppendSongsAtEndDeferredCallback(playbackService, this)
                    )
                    return
                }
                BrowseRequest.BrowseType.DradaNoList -> {
                    if (playbackService.pageSize >= source.pageSize) {
                        playbackService.runAfterDelay {
                            playbackService.queueIndex = 0
                            this.onPrepare()
                        }
                        return
                    }

                    playbackService.muroRepository.getPublicSongs(
                        ++playbackService.pageSize,
                        source.melodyTypes,
                        AppendSongsAtEndBatchCallback(playbackService, this)
                    )
                    return
                }
                BrowseRequest.BrowseType.MbmDradaNoList -> {
                    if (playbackService.pageSize >= source.pageSize) {
                        playbackService.runAfterDelay {
                            playbackService.queueIndex = 0
                            this.onPrepare()
                        }
                        return
                    }

                    playbackService.muroRepository.getMbmPublicSongs(
                        ++playbackService.pageSize,
                        source.melodyTypes,
                        AppendSongsAtEndCallback(playbackService, this)
                    )
                    return
                }
                else -> {

                }
            }
        }

        // Reached when the item is not last, or when the source is null or of a type without
        // paging, in which case the modulo wraps to the first item.
        advanceQueueAndPublish()
    }

    override fun onSkipToPrevious() {
        Log.i(TAG, "onSkipToPrevious: queueIndex = ${playbackService.queueIndex}")
        if (playbackService.queueIndex == -1) {
            // there is nothing in queue
            return
        }
        // Inside the loaded queue a previous skip never needs paging.
        if (playbackService.queueIndex > 0) {
            rewindQueueAndPublish()
            return
        }
        val source = playbackService.playbackSource
        when (source?.type) {
            BrowseRequest.BrowseType.UserSongList -> {
                // Backward paging uses currentPage, not pageSize; on the first page the skip does
                // nothing and does not wrap to the end.
                if (playbackService.currentPage <= 1) {
                    return
                }
                val melodyPackageId = source.packageId
                // currentPage is lowered before the request so the earlier page is asked for;
                // skipBackward later shifts the index by the number of prepended items.
                playbackService.muroRepository.getUserSongs(
                    melodyPackageId,
                    --playbackService.currentPage,
                    source.melodyTypes,
                    PrependSongsCallback(playbackService, this)
                )
                return
            }
            BrowseRequest.BrowseType.CollectedSong -> {
                if (playbackService.currentPage <= 1) {
                    return
                }
                val melodyPackageId = source.packageId
                playbackService.muroRepository.getCollectedSongs(
                    melodyPackageId,
                    --playbackService.currentPage,
                    source.melodyTypes,
                    PrependSongsRetryCallback(playbackService, this)
                )
                return
            }
            BrowseRequest.BrowseType.RankingSongList -> {
                if (playbackService.currentPage <= 1) {
                    return
                }
                playbackService.muroRepository.getRankingSongs(
                    --playbackService.currentPage,
                    source.melodyTypes,
                    PrependSongsFallbackCallback(playbackService, this)
                )
                return
            }
            BrowseRequest.BrowseType.DradaNoList -> {
                if (playbackService.currentPage <= 1) {
                    return
                }
                playbackService.muroRepository.getPublicSongs(
                    --playbackService.currentPage,
                    source.melodyTypes,
                    PrependSongsDeferredCallback(playbackService, this)
                )
                return
            }
            BrowseRequest.BrowseType.MbmDradaNoList -> {
                if (playbackService.currentPage <= 1) {
                    return
                }
                playbackService.muroRepository.getMbmPublicSongs(
                    --playbackService.currentPage,
                    source.melodyTypes,
                    PrependSongsBatchCallback(playbackService, this)
                )
                return
            }
            else -> {

            }
        }

        // rewind
        rewindQueueAndPublish()
    }

    /**
     * The stored "photoUrl" is turned into a full address by EndPointGenerator; a missing or blank
     * value leaves the model null, and Glide then shows the error drawable because no fallback is
     * set, as it also does after a failure or the 3000 ms timeout.
     */
    private fun loadArtwork(metadata: MediaMetadataCompat) {
        val artworkUrl = metadata.getString("photoUrl")?.takeIf { it.isNotBlank() }
            ?.let(EndPointGenerator.INSTANCE::getPhotoUrl)
        Glide.with(playbackService)
            .asBitmap()
            .load(artworkUrl)
            .timeout(3000)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .dontAnimate()
            .centerCrop()
            .error(R.drawable.ic_notification_large_icon)
            .into(ArtworkNotificationTarget(playbackService, metadata))
    }

    override fun onAddQueueItem(description: MediaDescriptionCompat) {
        // The queue id is taken from the description's hash code.
        playbackService.queue.add(
            MediaSessionCompat.QueueItem(description, description.hashCode().toLong())
        )
        // The first added item becomes current; later additions leave the current index alone.
        playbackService.queueIndex = if (playbackService.queueIndex == -1) 0 else playbackService.queueIndex
        playbackService.mediaSession.setQueue(playbackService.queue)
    }

    override fun onPlay() {
        Log.i(TAG, "onPlay: preparedMedia = ${playbackService.mediaMetadata}")
        // A null mediaMetadata means nothing is prepared for the current index, so this call only
        // prepares; onPrepare hands the item to the adapter but does not call play.
        if(playbackService.mediaMetadata == null) {
            this.onPrepare()
            return
        }
        playbackService.activeAdapter?.play()
        // Artwork is loaded again on each resume.
        playbackService.mediaMetadata?.let(this::loadArtwork)
    }

    /**
     * The description is ignored: the whole queue is cleared and the index reset to -1, which
     * makes skips and onPrepare return early.
     */
    override fun onRemoveQueueItem(description: MediaDescriptionCompat) {
        Log.w(TAG, "clear queue!")
        playbackService.queue.clear()
        playbackService.queueIndex = -1
        playbackService.mediaSession.setQueue(playbackService.queue)
    }

    /**
     * Runs both on direct calls and from positionUpdater after the skip debounce; it reads the
     * item at queueIndex at run time, so it uses the latest skip target.
     */
    override fun onPrepare() {
        if (playbackService.queueIndex < 0 || playbackService.queue.isEmpty()) {
            return
        }

        val mediaDesc = playbackService.queue[playbackService.queueIndex].description

        // Set the session's metadata.
        val metadata = mediaDesc.createMediaMetadata()
        // Storing the metadata marks the item as prepared, which lets a later onPlay resume
        // instead of preparing again.
        playbackService.mediaMetadata = metadata
        playbackService.mediaSession.setMetadata(metadata)

        mediaDesc.mediaId?.let {
            // A listen is recorded on each prepare of an item with a media id, including repeated
            // prepares of the same item.
            playbackService.muroRepository.addSongListenTimes(it)
        }


        if (!playbackService.mediaSession.isActive) {
            // onStop clears isActive, so the next prepare turns the session back on.
            playbackService.mediaSession.isActive = true
        }


        // Each prepare starts the item from position 0.
        playbackService.activeAdapter?.prepare(metadata, 0)


        loadArtwork(metadata)
    }

    override fun onCustomAction(action: String?, extras: Bundle?) {
        Log.i(TAG, "onCustomAction: action = $action, extras = $extras")
        when (action) {
            "custom_action_stop" -> {
                playbackService.activeAdapter?.stop()
            }
            "custom_action_playback_completed" -> {
                playbackService.handlePlaybackCompleted()
            }
            "custom_action_mqtt_connect" -> {
                // The MQTT actions only act when the active adapter is TalrevexPlayerAdapterV2.
                // Otherwise they are ignored.
                playbackService.activeAdapter?.takeIf { it is TalrevexPlayerAdapterV2 }?.also {
                    (it as TalrevexPlayerAdapterV2).onTalrevexOnline()
                }
            }
            "custom_action_mqtt_connect_and_continue" -> {
                playbackService.activeAdapter?.takeIf { it is TalrevexPlayerAdapterV2 }?.also {
                    (it as TalrevexPlayerAdapterV2).connectAndContinue()
                }
            }
            "custom_action_player_reset_and_continue" -> {
                playbackService.activeAdapter?.takeIf { it is TalrevexPlayerAdapterV2 }?.also {
                    (it as TalrevexPlayerAdapterV2).resetAndContinue()
                }
            }
            "custom_action_change_player_adapter" -> {
                extras?.let {
                    // Without extras or without "player_adapter_type" the action is ignored; a
                    // missing "adapter_current_playing_time" reads as 0.
                    val type = it.getString("player_adapter_type")
                    type?.let { name ->
                        val currentPlayingTime = it.getLong("adapter_current_playing_time")
                        // The whole extras bundle is republished on the session so controllers can
                        // see the new adapter type.
                        playbackService.mediaSession.setExtras(extras)
                        Log.w(TAG, "change player adapter type: $name")

                        // The old adapter is stopped before the type is switched, so
                        // applyCurrentSong works with the new type and the saved position.
                        playbackService.activeAdapter?.let { adapter ->
                            adapter.stop()
                        }

                        playbackService.adapterType = name
                        playbackService.applyCurrentSong(currentPlayingTime)
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * The mode is kept on the service and mirrored to the session so controllers read the same
     * value.
     */
    override fun onSetShuffleMode(shuffleMode: Int) {
        Log.d(TAG, "onSetShuffleMode: shuffleMode = $shuffleMode")
        playbackService.shuffleMode = shuffleMode
        playbackService.mediaSession.setShuffleMode(shuffleMode)
    }

    override fun onSetRepeatMode(repeatMode: Int) {
        Log.d(TAG, "onSetRepeatMode: repeatMode = $repeatMode")
        playbackService.repeatMode = repeatMode
        playbackService.mediaSession.setRepeatMode(repeatMode)
    }

    override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
        // The media id is parsed as a browse parent id; a failed parse or an id not in the queue
        // selects index 0.
        val requestData = BrowseRequest.factory.parseParentId(mediaId)
        val songId = requestData?.songId

        val index = playbackService.queue.indexOfFirst { it.description.mediaId == songId }
        val newIndex = if (index == -1) 0 else index
        // If the chosen item is already prepared its metadata is kept, so onPlay only resumes;
        // e.g. with song "a" prepared at index 2, a request for "a" keeps it and calls play.
        if (playbackService.mediaMetadata?.description?.mediaId != playbackService.queue.getOrNull(newIndex)?.description?.mediaId) {
            playbackService.mediaMetadata = null
        }
        playbackService.queueIndex = newIndex

        (playbackService.activeAdapter as? TalrevexPlayerAdapter)?.let {
            // setPendingPrepare(false) is called only when the adapter is a TalrevexPlayerAdapter
            // and the type is the muro box player.
            if (playbackService.adapterType == "adapter_type_muro_box_player") {
                it.setPendingPrepare(false)
            }
        }

        Log.d(TAG, "queueIndex = ${playbackService.queueIndex}")
        onPlay()
    }

    override fun onStop() {
        Log.i(TAG, "onStop. manualStop")
        playbackService.activeAdapter?.stop()
        // Deactivating here is undone by the next onPrepare.
        playbackService.mediaSession.isActive = false
    }

    override fun onSeekTo(position: Long) {
        // For the muro box player a position of -1 is not forwarded; the current item's metadata
        // is republished and a debounced prepare (2500 ms for this adapter type) is scheduled, as
        // after a skip but without moving the index.
        if(playbackService.adapterType == "adapter_type_muro_box_player" && position == -1L) {
            if (playbackService.queueIndex == -1) {
                // there is nothing in queue
                return
            }
            playbackService.mediaMetadata = null

            val mediaDesc = playbackService.queue[playbackService.queueIndex].description

            val metadata = mediaDesc.createMediaMetadata()
            playbackService.mediaSession.setMetadata(metadata)

            schedulePositionUpdate()
        } else {
            // All other seeks, including -1 on other adapters, go straight to the active adapter,
            // if any.
            playbackService.activeAdapter?.seekTo(position)
        }
    }

    override fun onPause() {
        Log.i(TAG, "onPause")
        playbackService.activeAdapter?.pause()
    }

    companion object {
        /**
         * Tag for every log line written by this callback.
         */
        private const val TAG = "TalrevexPlaybackService"
    }
}
