/*
 * Builds the playback notifications through one shared builder. createNotification marks the
 * notification ongoing while playing, and buildNotification adds a loaded artwork bitmap. Both
 * show the song's title and subtitle, or the app's default strings when metadata or either key is
 * missing. Both attach the media session token through MediaStyle so the system can tie the
 * notification to the session.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.app.NotificationCompat
import com.torvofen.muro.talrevex.R

/**
 * Builds the playback service's media-style notification on the channel the service creates,
 * "talrevex_playback_service_channel".
 */
class PlaybackNotificationManager(private val context: Context) {

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** The song the notification shows; null shows the service's default title and text. */
    var metadata: MediaMetadataCompat? = null

    var isPlaying: Boolean = false

    /** Shown until a song's artwork is loaded, and when loading it fails. */
    val defaultArtwork: Bitmap by lazy {
        // Decoded on first read only, then kept for the life of this object.
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large_icon)
    }

    /**
     * Ongoing only while playing, so a paused notification can be swiped away; no large icon is
     * set here.
     */
    fun createNotification(
        metadata: MediaMetadataCompat?,
        token: MediaSessionCompat.Token,
        isPlaying: Boolean
    ): Notification = builder(metadata, token).setOngoing(isPlaying).build()

    /**
     * Needs real metadata, and leaves ongoing at the builder's default of false.
     */
    fun buildNotification(
        metadata: MediaMetadataCompat,
        token: MediaSessionCompat.Token,
        artwork: Bitmap
    ): Notification = builder(metadata, token).setLargeIcon(artwork).build()

    /**
     * The elvis fallbacks cover both a null metadata and a key that getString returns as null.
     */
    private fun builder(metadata: MediaMetadataCompat?, token: MediaSessionCompat.Token) =
        NotificationCompat.Builder(context, "talrevex_playback_service_channel")
            .setContentTitle(
                metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                    ?: context.getString(R.string.playback_service_notification_title)
            )
            .setContentText(
                metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)
                    ?: context.getString(R.string.playback_service_notification_content)
            )
            .setSmallIcon(R.drawable.ic_notification_small_icon)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(token))
}
