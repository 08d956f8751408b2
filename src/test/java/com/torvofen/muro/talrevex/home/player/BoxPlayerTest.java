package com.torvofen.muro.talrevex.home.player;

import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.databinding.MusicLibraryFragBinding;
import app.mqtt.MuroStateMachine;
import app.mqtt.PlaybackContext;
import app.mqtt.PlaybackSignal;
import app.mqtt.PlayerEvent;
import musicbox.MusicBox;
import testsupport.HostServices;
import testsupport.TestBackend;

/** With a box online, the player plays on the box: a library song plays there, and the play/pause button pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
public class BoxPlayerTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Test
    public void playerPlaysAndPausesASongOnTheBox() throws Exception {
        MusicBox box = TestBackend.boxes().box(TestBackend.signUpWithBox("boxplayer"));
        HomeActivity home = TestBackend.startHome();
        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        RecyclerView hotSongs = library.hotSongList;
        // As a user would, a song is picked once the player has joined the box.
        TestBackend.until(() -> hotSongs.getChildCount() > 0 && playerOnBox(), 10);
        hotSongs.getChildAt(0).performClick();
        TestBackend.until(() -> "playing".equals(box.playState()) && shown(PlaybackContext.Playing.class, PlaybackStateCompat.STATE_PLAYING), 20);

        View playPause = ReflectionHelpers.getField(
                DataBindingUtil.getBinding(home.getSupportFragmentManager().findFragmentById(R.id.player_container).getView()),
                "playPauseButton");
        playPause.performClick();
        TestBackend.until(() -> "paused".equals(box.playState()) && shown(PlaybackContext.Paused.class, PlaybackStateCompat.STATE_PAUSED), 10);
        playPause.performClick();
        TestBackend.until(() -> "playing".equals(box.playState()), 10);
    }

    /** The box player's state machine; null until the playback service has made it. */
    private static MuroStateMachine machine() {
        Object adapter = ReflectionHelpers.getField(HostServices.running(TalrevexPlaybackService.class), "mqttConnection");
        return adapter == null ? null : ReflectionHelpers.getField(adapter, "stateMachine");
    }

    /** Connected to the broker, and the box ready. */
    private static boolean playerOnBox() {
        return machine() != null && machine().getPlayerEvent() instanceof PlayerEvent.Play
                && ReflectionHelpers.getField(machine(), "talrevexState") instanceof PlaybackSignal.Stop;
    }

    /** The box's answer has reached the player, and the session shows it. */
    private static boolean shown(Class<? extends PlaybackContext> context, int sessionState) {
        PlaybackStateCompat state = HostServices.running(TalrevexPlaybackService.class).mediaSession.getController().getPlaybackState();
        return context.isInstance(machine().getPlaybackContext()) && state != null && state.getState() == sessionState;
    }
}
