/*
 * Sends playback commands to the box through muroMqtt, and checks the last status held in
 * talrevexStatus before each one. loadMetadata stores the metadata, then prepares the song, stops
 * the box, or only logs, depending on that status. onPlay starts a timer that republishes the
 * box's position while the status is Playing, and onPause, onStop and the next onPlay cancel it.
 * release resolves a song id and hands it to handleSongChange, which may pause.
 * publishPlaybackState packs the position and the ids into a PlaybackStateCompat for
 * playbackListener.
 */
package app.mqtt;

import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroMqtt;
import com.torvofen.muro.talrevex.api.TalrevexStatus;
import com.torvofen.muro.talrevex.api.TalrevexStatusObj;
import com.torvofen.muro.talrevex.home.player.MediaPlayerBase;
import com.torvofen.muro.talrevex.home.player.PlaybackStateListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Drives the box through MuroMqtt and mirrors its reported state in talrevexStatus. Every decision
 * below reads that status; playbackState is only written when a state is published.
 */
public final class TalrevexPlayerAdapter extends MediaPlayerBase {
    /**
     * Holds no members; its marker constructor only delegates to the private one.
     */
    public static final Companion COMPANION = new Companion(null);

    private MuroMqtt muroMqtt;
    private String songId;
    private TalrevexStatusObj talrevexStatus;
    private int playbackState;
    /**
     * When true, handleSongChange records a new song id without pausing.
     */
    private boolean pendingPrepare;
    /**
     * Set only by loadMetadata: true when the box was active, busy or in takeover, and false when
     * it was in an idle state.
     */
    private boolean takeOver;
    /**
     * Holds the timer from the latest onPlay. onPause, onStop and the next onPlay cancel it, so at
     * most one progress task runs at a time.
     */
    private Timer progressTimer;
    private PlaybackStateListener playbackListener;
    private MediaMetadataCompat metadata;

    /**
     * Passes null to MediaPlayerBase, whereas TalrevexPlayerAdapterV2 passes its context.
     */
    protected TalrevexPlayerAdapter() {
        super(null);
    }

    public MediaMetadataCompat getMetadata() {
        return metadata;
    }

    /**
     * PlayProgress counts as playing as well as Playing, so both make onPlay return without
     * sending a second play.
     */
    public boolean isPlaying() {
        return talrevexStatus.getStatus() == TalrevexStatus.Playing ||
                talrevexStatus.getStatus() == TalrevexStatus.PlayProgress;
    }

    public void setMetadata(MediaMetadataCompat value) {
        metadata = value;
    }

    public final void setPendingPrepare(boolean value) {
        pendingPrepare = value;
    }

    @Override
    protected void onPause() {
        // Busy is paused as well as the two playing statuses. Every other status only logs, but
        // the timer is still cancelled below.
        if (isPlaying() || talrevexStatus.getStatus() == TalrevexStatus.Busy) {
            muroMqtt.talrevexPause();
        } else {
            Log.e("TalrevexPlayerAdapter", "MB is not playing");
        }
        // Runs whether or not a pause was sent, so progress publishing stops either way.
        if (progressTimer != null) progressTimer.cancel();
    }

    @Override
    protected void onPlay() {
        // Returning here also skips the timer code, so an existing progress timer keeps running.
        if (isPlaying()) return;
        muroMqtt.talrevexPlay();
        if (progressTimer != null) progressTimer.cancel();
        // Publishes the box's playback progress every 20 ms while it is playing
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                TalrevexStatusObj status = talrevexStatus;
                // Only Playing publishes. Ticks during PlayProgress send nothing, even though
                // isPlaying counts that status as playing.
                if (status.getStatus() == TalrevexStatus.Playing) {
                    // Copies the client's progress time into the shared status object, and
                    // publishPlaybackState then reads it as the position.
                    status.setTime(muroMqtt.getPlayedCurrentAppProgressTime());
                    publishPlaybackState(PlaybackStateCompat.STATE_PLAYING);
                }
            }
        }, 0, 20);
        // This runs on the Timer's own background thread, so publishPlaybackState and the listener
        // are called from there and not from the thread that called onPlay.
        progressTimer = timer;
    }

    @Override
    public void loadMetadata(MediaMetadataCompat metadata, long position) {
        MediaMetadataCompat meta = metadata;
        // A null metadata throws here, before any state is touched.
        Intrinsics.checkNotNullParameter(meta, "metadata");
        BaseBundle data = meta.getBundle();
        // The song id is the bundle's hash_code entry, not the description's media id that release
        // and publishPlaybackState read.
        String songId = data != null ? data.getString("hash_code") : null;
        if (songId != null) {
            setMetadata(meta);
            BaseBundle data2 = meta.getBundle();
            // getLong yields 0 for a missing key, so duration is null only without a bundle. A
            // non-null songId already proves the bundle exists, so duration is never null here.
            Long duration = data2 != null ? data2.getLong("android.media.metadata.DURATION") : null;
            // In active or busy states the box is stopped and no prepare is sent in this call.
            // Idle states prepare directly, and TalrevexTakeOver prepares with takeOver set.
            // Offline is skipped, and any other state triggers a stop.
            switch (talrevexStatus.getStatus()) {
                case Preparing:
                case Prepared:
                case Playing:
                case WaitingPlaySignal:
                case PlayProgress:
                case Busy:
                case Paused:
                    takeOver = true;
                    stop();
                    break;
                case OnlineReady:
                case ResetOk:
                case Stopped:
                case PlaySongDone:
                case SeekingStop:
                case TalrevexMultiUser:
                case Interrupt:
                    takeOver = false;
                    muroMqtt.talrevexPrepareMusic(songId, duration, position);
                    break;
                case TalrevexTakeOver:
                    takeOver = true;
                    muroMqtt.talrevexPrepareMusic(songId, duration, position);
                    break;
                case Offline:
                    Log.w("TalrevexPlayerAdapter", "Muro box offline. skip onPrepare().");
                    break;
                default:
                    // Statuses not listed above, such as ProgressSeeking, end up here and trigger
                    // a stop.
                    Log.w("TalrevexPlayerAdapter", "skip onPrepare(). talrevexStatusObj.status = " + talrevexStatus.getStatus());
                    Log.w("TalrevexPlayerAdapter", "try to stop muro box");
                    stop();
                    break;
            }
        } else {
            // The stored metadata is left unchanged when hash_code is missing.
            Log.e("TalrevexPlayerAdapter", "onPrepare error: songId can't be null");
        }
    }

    @Override
    protected void onStop() {
        // The timer is cancelled before the stop command, so no further Playing states are
        // published by it.
        if (progressTimer != null) progressTimer.cancel();
        muroMqtt.talrevexStop();
    }

    @Override
    public void release() {
        // The song id comes from the stored metadata's media id first. The status's song hash is
        // used only while the status is Prepared. Example: no metadata, with status Prepared and
        // hash h, calls handleSongChange(h).
        MediaMetadataCompat meta = getMetadata();
        MediaDescriptionCompat description = meta != null ? meta.getDescription() : null;
        String songId = description != null ? description.getMediaId() : null;
        TalrevexStatusObj status = talrevexStatus;
        if (songId != null) {
            handleSongChange(songId);
        } else if (status.getStatus() == TalrevexStatus.Prepared && status.getSongHashcode() != null) {
            handleSongChange(status.getSongHashcode());
        } else {
            Log.e("TalrevexPlayerAdapter", "songId can NOT be null");
        }
    }

    // A new song is remembered and paused unless a prepare is pending; the same song is paused only when not playing
    private void handleSongChange(String newSongId) {
        // The first call, while songId is still null, always counts as a change.
        if (songId == null || !Intrinsics.areEqual(newSongId, songId)) {
            songId = newSongId;
            if (!pendingPrepare) {
                pause();
            }
        } else if (!isPlaying()) {
            pause();
        }
    }

    @Override
    public void seekTo(long position) {
        Log.d("TalrevexPlayerAdapter", "seek time in state:" + talrevexStatus.getStatus());
        // Seeks are sent only while paused or in one of the two seeking statuses. In any other
        // status the request is dropped, and only the log above records it.
        if (talrevexStatus.getStatus() == TalrevexStatus.Paused ||
                talrevexStatus.getStatus() == TalrevexStatus.ProgressSeeking ||
                talrevexStatus.getStatus() == TalrevexStatus.SeekingStop) {
            muroMqtt.talrevexSeekToTime(position);
        }
    }

    private void publishPlaybackState(int state) {
        playbackState = state;
        TalrevexStatusObj talrevexStatus = this.talrevexStatus;
        // The position is the box's last reported time at speed 1.0. The action mask is the same
        // one TalrevexPlayerAdapterV2 uses.
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(566).setState(state, talrevexStatus.getTime(), 1.0f);
        Bundle extras = new Bundle();
        MediaMetadataCompat meta = getMetadata();
        MediaDescriptionCompat description = meta != null ? meta.getDescription() : null;
        // songId comes from the metadata while hashCode comes from the box status, so the two are
        // read from separate sources.
        extras.putString("songId", description != null ? description.getMediaId() : null);
        extras.putString("hashCode", talrevexStatus.getSongHashcode());
        extras.putString("player_adapter_type", "adapter_type_muro_box_player");
        playbackListener.onPlaybackStateChanged(stateBuilder.setExtras(extras).build());
    }

    /**
     * Holds no members; its marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
