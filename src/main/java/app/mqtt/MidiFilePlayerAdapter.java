/*
 * Plays downloaded MIDI files through a SoundFont synthesizer and reports progress as
 * media-session playback states. loadMetadata starts prepareWithRetry, which reads a hash code
 * from the metadata bundle, downloads the file, builds a PlaybackEngine for it, seeks, and then
 * starts playback through playFromMetadata and loadSong. The engine's NoteOn ticks become note-on
 * messages for the synthesizer receiver. While playing, a Timer samples engine time every 20 ms
 * and publishes PLAYING with that position. The fields player, timer, position, songId and
 * hashCode are shared by the engine callbacks, the timer thread and the public methods, and
 * release closes the synthesizer.
 */
package app.mqtt;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOn;

import com.leff.midi.MidiFile;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.home.player.PlaybackEngine;
import com.torvofen.muro.talrevex.home.player.PlaybackStateListener;
import com.torvofen.muro.talrevex.home.player.MediaPlayerBase;

import cn.sherlock.com.sun.media.sound.SoftSynthesizer;
import cn.sherlock.com.sun.media.sound.SF2Soundbank;

import metronome.MetronomeListener;

import app.styles.RepositoryProvider;

import app.muro2.MuroRepository;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import jp.kshoji.javax.sound.midi.ShortMessage;
import jp.kshoji.javax.sound.midi.Receiver;

import app.ui.SoundPoolLoader;

public final class MidiFilePlayerAdapter extends MediaPlayerBase {
    private final File filesDir;
    private final PlaybackStateListener listener;
    /**
     * Last state code passed to updatePlaybackState.
     */
    private int playbackState;
    private MediaMetadataCompat currentMetadata;
    private SoftSynthesizer synthesizer;
    private PlaybackEngine player;
    private String songId;
    private final SoundPoolLoader soundPool;
    /**
     * Hash of the file loaded into the current engine; it is set only after a download succeeds
     * and cleared when the last attempt fails.
     */
    private String hashCode;
    private Receiver receiver;
    private final MuroRepository downloader;
    /**
     * Position placed in every published state; seekTo, engine ticks and the playback timer write
     * it.
     */
    private long position;

    public MidiFilePlayerAdapter(final Context context,
                                 final File filesDir,
                                 PlaybackStateListener playbackInfoListener) {
        super(context);

        this.filesDir = filesDir;
        this.listener = playbackInfoListener;
        this.downloader = RepositoryProvider.Companion.getInstance(context);
        timer = new Timer();
        soundPool = new SoundPoolLoader(() -> {
            Log.d(TAG, "MusicBoxSoundPool loaded");
            return Unit.INSTANCE;
        });
        soundPool.load(context);

        try {
            // The SoundFont comes from the app assets, and its instruments feed a software
            // synthesizer whose receiver gets the note messages built in onTick.
            var soundFont = new SF2Soundbank(context.getAssets().open("TalreVexN40V5(30-note).sf2"));
            synthesizer = new SoftSynthesizer();
            synthesizer.open();
            synthesizer.loadAllInstruments(soundFont);
            synthesizer.getChannels()[0].programChange(0);
            synthesizer.getChannels()[1].programChange(1);
            receiver = synthesizer.getReceiver();
            // A placeholder engine on an empty MidiFile keeps player non-null, so isPlaying,
            // onStop and release can run before any file has been loaded.
            player = new PlaybackEngine(new MidiFile());
        } catch (Throwable t) {
            // rethrow passes checked exceptions from asset loading out of the constructor
            // unchanged rather than wrapping them.
            throw rethrow(t);
        }
    }

    private void updatePlaybackState(int newState) {
        playbackState = newState;
        var newPosition = position;
        // The state carries the stored position at speed 1.0, not a fresh engine reading, so it is
        // only as current as the last write to position.
        var builder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE)
                .setState(newState, newPosition, 1.0f);
        // The extras identify the song and file behind this state, so listeners can match a state
        // update to a track.
        var extras = new Bundle();
        extras.putString("songId", songId);
        extras.putString("hashCode", hashCode);
        extras.putString("player_adapter_type",
                "adapter_type_local_player");
        builder.setExtras(extras);
        listener.onPlaybackStateChanged(builder.build());
    }

    private static final String TAG = "MidiFilePlayerAdapter";

    /**
     * Tries to prepare a track, retrying on failure; loadMetadata passes 3, each failure calls
     * again with one less, and a failure at 1 ends in STATE_ERROR. So 3, then 2, then 1 gives at
     * most three download attempts.
     */
    private void prepareWithRetry(
            MediaMetadataCompat metadataCompat,
            long playbackStartPositionMs,
            int retryCountDown
    ) {
        if (retryCountDown == 0) {
            Log.d(TAG, "onPrepareRetry: retryCountDown = 0, do nothing");
            return;
        }
        Log.d(TAG, "onPrepareRetry: retryCountDown = " + retryCountDown);
        // Stops any running engine first so the previous track does not keep sounding while the
        // next one downloads.
        if (player.isRunning()) {
            player.stop();
        }
        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING);
        setMetadata(metadataCompat);
        Bundle extras = metadataCompat.getBundle();
        String mHashCode = extras != null ? extras.getString("hash_code") : null;
        Log.d(TAG, "onPrepare. hashCode = " + mHashCode);
        // With no hash code the method returns with the state left at BUFFERING and no download.
        if (mHashCode == null) {
            return;
        }
        String hashCode = mHashCode;
        Log.d(TAG, "downloadMidiFileFromTalreVexServer: hashCode = " + mHashCode);
        downloader.downloadMidiFileByHashCode(
                mHashCode,
                filesDir,
                retryCountDown,
                (file) -> {
                    try {
                        this.hashCode = hashCode;
                        Log.d(TAG, "downloadOk: path = " + file.getAbsoluteFile());
                        // Detaching the old engine's listeners stops it from sending notes to the
                        // shared synthesizer once it is replaced.
                        player.clearListeners();
                        var mPlayer = new PlaybackEngine(
                                new MidiFile(file));
                        // The listener is registered only for NoteOn, which onTick relies on when
                        // it casts the event.
                        mPlayer.addListener(eventListener,
                                NoteOn.class);
                        this.player = mPlayer;
                        try {
                            mPlayer.loadInitialTempo();
                            this.player.seek(playbackStartPositionMs);
                        } catch (Exception e) {
                            // If the tempo or seek step fails, the downloaded file is deleted
                            // before either giving up or retrying.
                            file.delete();
                            if (retryCountDown == 1) {
                                resetPlayer();
                                Log.e(TAG, "loadInitialTempo failed", e);
                                this.hashCode = null;
                                return Unit.INSTANCE;
                            }
                            prepareWithRetry(metadataCompat,
                                    playbackStartPositionMs, retryCountDown - 1);
                            return Unit.INSTANCE;
                        }
                        // playFromMetadata reads the metadata stored by setMetadata above, so that
                        // call must stay before the download.
                        playFromMetadata();
                        return Unit.INSTANCE;
                    } catch (Throwable t) {
                        throw rethrow(t);
                    }
                },
                (errorMsg) -> {
                    if (retryCountDown == 1) {
                        resetPlayer();
                        Log.e(TAG, "downloadFail: errorMsg = " + errorMsg);
                        this.hashCode = null;
                        return Unit.INSTANCE;
                    }
                    prepareWithRetry(metadataCompat,
                            playbackStartPositionMs, retryCountDown - 1);
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Detaches the engine's listeners and publishes STATE_ERROR without stopping the engine.
     */
    private void resetPlayer() {
        player.clearListeners();
        updatePlaybackState(PlaybackStateCompat.STATE_ERROR);
    }

    /**
     * A new or first song id is recorded and played. The same id starts playback only if the
     * engine is not running, so repeated calls for one song do not restart it.
     */
    private void loadSong(String newSongId) {
        if (songId == null || !Intrinsics.areEqual(newSongId, songId)) {
            songId = newSongId;
            play();
        } else {
            if (!isPlaying()) {
                play();
            }
        }
    }

    public void setMetadata(MediaMetadataCompat mediaMetadataCompat) {
        currentMetadata = mediaMetadataCompat;
    }

    public MediaMetadataCompat getMetadata() {
        return currentMetadata;
    }

    public boolean isPlaying() {
        return player.isRunning();
    }

    /**
     * The song id is the media id from the metadata description. A missing metadata, description
     * or id publishes STATE_ERROR instead of playing.
     */
    public void playFromMetadata() {
        MediaMetadataCompat metadata = getMetadata();
        String currentSongId;
        if (metadata != null) {
            MediaDescriptionCompat description = metadata.getDescription();
            currentSongId = description != null ? description.getMediaId() : null;
        } else {
            currentSongId = null;
        }
        if (currentSongId != null) {
            loadSong(currentSongId);
        } else {
            Log.e(TAG, "songId can NOT be null");
            resetPlayer();
        }
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        // A cancelled Timer cannot be scheduled again, which is why onPlay builds a fresh one.
        timer.cancel();
        if (isPlaying()) {
            player.stop();
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void seekTo(long position) {
        // The engine jumps to the new position first, and the stored position then matches it for
        // the next published state.
        player.update(position);
        this.position = position;
    }

    @Override
    public void loadMetadata(MediaMetadataCompat metadata, long playbackStartPositionMs) {
        int retry = 3;
        prepareWithRetry(metadata, playbackStartPositionMs, retry);
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        timer.cancel();
        player.stop();
        // STOPPED is published even if the engine was not running, unlike onPause, which publishes
        // only when playback was active.
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
    }

    public void release() {
        Log.d(TAG, "release");
        player.clearListeners();
        timer.cancel();
        synthesizer.close();
    }

    @Override
    protected void onPlay() {
        Log.d(TAG, "onPlay");
        // Any previous sampling timer is cancelled and replaced. Every 20 ms, about 50 times a
        // second, the new one copies engine time into position and publishes PLAYING.
        player.start();
        timer.cancel();
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                position = player.getTime();
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            }
        };
        timer.schedule(task, 0L, 20L);
        this.timer = timer;
    }

    private final MetronomeListener eventListener = new MetronomeListener() {
        @Override
        public void onRunningChanged(boolean isPlaying) {
            if (isPlaying) {
                timer.cancel();
                updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                listener.onPlaybackStopped();
            }
        }

        @Override
        public void onMuteChanged(boolean isPlaying) {
            if (isPlaying) {
                position = 0;
            }
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        }

        @Override
        public void onTick(MidiEvent event, long time) {
            try {
                // Each tick moves the reported position to the event time and stamps
                // lastUpdateTime with wall-clock milliseconds.
                position = time;
                lastUpdateTime = System.currentTimeMillis();
                var midiNoteEvent = event instanceof NoteOn
                        ? (NoteOn) event : null;
                // Note events with a velocity of 0 are not sent to the synthesizer
                var mute = midiNoteEvent != null && midiNoteEvent.getVelocity() == 0;
                if (!mute) {
                    // The cast holds because the engine listener is registered only for
                    // NoteOn.
                    var midiNoteEvent0 = (NoteOn) event;
                    var midiMessage = new ShortMessage();
                    // 144: note on
                    midiMessage.setMessage(
                            144,
                            0,
                            midiNoteEvent0.getNoteValue(),
                            127
                    );
                    // A timestamp of -1 tells the receiver the message carries no time and should
                    // be played at once.
                    receiver.send(midiMessage, -1L);
                }
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }
    };

    private long lastUpdateTime;

    private Timer timer;

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shared instance of the empty Companion holder, created once when the class loads.
     */
    public static final MidiFilePlayerAdapter.Companion COMPANION = new MidiFilePlayerAdapter.Companion(null);
}
