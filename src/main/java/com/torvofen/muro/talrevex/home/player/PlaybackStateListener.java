/*
 * Callback base with one hook for playback stopping and one for each new PlaybackStateCompat.
 */
package com.torvofen.muro.talrevex.home.player;

import android.support.v4.media.session.PlaybackStateCompat;

public abstract class PlaybackStateListener {
    public abstract void onPlaybackStopped();
    public abstract void onPlaybackStateChanged(PlaybackStateCompat state);
}
