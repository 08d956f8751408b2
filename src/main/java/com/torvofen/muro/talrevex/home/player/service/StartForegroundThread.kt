/*
 * Runs on its own thread once started. It builds the notification from the manager's current
 * metadata and playing state plus the service's media session token, then passes it to
 * startForeground with id 5927.
 */
package com.torvofen.muro.talrevex.home.player.service

import notification.PlaybackNotificationManager

// Builds the playback notification and moves the service to the foreground.
class StartForegroundThread(private val playbackNotificationManager: PlaybackNotificationManager,
                            private val playbackService: TalrevexPlaybackService) : Thread() {
    override fun run() {
        playbackService.startForeground(
            5927,
            playbackNotificationManager.createNotification(playbackNotificationManager.metadata, playbackService.mediaSession.sessionToken, playbackNotificationManager.isPlaying))
    }
}
