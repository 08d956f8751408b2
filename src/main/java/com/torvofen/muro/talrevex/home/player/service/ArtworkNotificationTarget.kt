/*
 * Rebuilds the playback notification once the artwork bitmap for the given metadata finishes
 * loading, using that metadata and the session token, and reposts it. If loading fails, it posts
 * the same notification with the manager's default artwork instead.
 */
package com.torvofen.muro.talrevex.home.player.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import android.util.Log

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

class ArtworkNotificationTarget(private val service: TalrevexPlaybackService, private val metadata: MediaMetadataCompat) :
    SimpleTarget<Bitmap>() {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        Log.e("GlideDownload", "Image loading failed")
        val playbackNotificationManager = service.playbackNotificationManager
        // Fall back to the default artwork
        val notification = playbackNotificationManager.buildNotification(metadata,
            service.mediaSession.sessionToken,
            playbackNotificationManager.defaultArtwork,
        )
        // Both callbacks post under id 5927, so whichever one runs replaces the notification
        // already shown under that id rather than adding a second one.
        playbackNotificationManager.notificationManager.notify(5927, notification)
    }

    override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
        val playbackNotificationManager = service.playbackNotificationManager
        val notification = playbackNotificationManager.buildNotification(metadata,
            service.mediaSession.sessionToken,
            resource)
        // Replace the playback notification with one showing the loaded artwork
        playbackNotificationManager.notificationManager.notify(5927, notification)
    }
}
