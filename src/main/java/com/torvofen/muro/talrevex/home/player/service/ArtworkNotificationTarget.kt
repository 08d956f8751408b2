package com.torvofen.muro.talrevex.home.player.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.util.Log

import i3.g_2

import j3.d_2

class ArtworkNotificationTarget(private val service: TalrevexPlaybackService, private val metadata: MediaMetadataCompat) :
    g_2<Bitmap>() {

    override fun g(errorDrawable: Drawable?) {
        // Base handling runs first, and then the notification is rebuilt with the default artwork.
        super.g(errorDrawable)
        Log.e("GlideDownload", "Image loading failed")
        val playbackNotificationManager = service.playbackNotificationManager
        // Fall back to the default artwork
        val notification = playbackNotificationManager.buildNotification(metadata,
            service.mediaSession.sessionToken,
            playbackNotificationManager.defaultArtwork,
        )
        // This uses the same id as the other path, so whichever notify call runs last replaces the
        // shown notification.
        playbackNotificationManager.notificationManager.notify(5927, notification)
    }

    /**
     * Builds from the metadata fixed at construction, even if the track has changed since the load
     * began.
     */
    override fun d(resource: Bitmap, glideAnimation: d_2<in Bitmap>?) {
        val playbackNotificationManager = service.playbackNotificationManager
        val notification = playbackNotificationManager.buildNotification(metadata,
            service.mediaSession.sessionToken,
            resource)
        // Replace the playback notification with one showing the loaded artwork
        playbackNotificationManager.notificationManager.notify(5927, notification)
    }
}
