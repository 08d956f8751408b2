/*
 * Signs up a new account, starts HomeActivity and checks that the bottom navigation has five tabs.
 * It then taps the first hot song in the library. Every note sent to the playback synthesizer must
 * be a pitch found in the song file that the player saved.
 */
package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import cn.sherlock.com.sun.media.sound.SoftSynthesizer;
import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOn;
import app.databinding.MusicLibraryFragBinding;
import testsupport.HostServices;
import testsupport.TestBackend;

/** A user signed in through the stand-in backend starts the app, lands on the tabbed home and plays a song. */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** The notes the playback service's synthesizer was sent. */
    private static java.util.List<?> playedNotes() {
        return testsupport.HomeScreen.playedNotes();
    }

    @Test
    public void signedInUserLandsOnHomeAndPlaysALibrarySong() throws Exception {
        // System.nanoTime makes the address new on every run, so the sign-up never meets an
        // existing account.
        TestBackend.signUp(TestBackend.newRepository(RuntimeEnvironment.getApplication()),
                "home" + System.nanoTime() + "@example.test", "secret1");

        HomeActivity home = TestBackend.startHome();
        BottomNavigationView tabs = home.findViewById(R.id.bnv_navigation);
        assertEquals(5, tabs.getMenu().size());

        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        RecyclerView hotSongs = library.hotSongList;
        // Polls up to 100 times with 50 ms of idling each, about five seconds, until the hot song
        // list has rows; the loop below waits the same way for the first played note.
        for (int i = 0; i < 100 && hotSongs.getChildCount() == 0; i++) {
            TestBackend.idle(50);
        }
        hotSongs.getChildAt(0).performClick();
        for (int i = 0; i < 100 && playedNotes().isEmpty(); i++) {
            TestBackend.idle(50);
        }
        // The synthesizer plays the notes of the song file that the player fetched.
        File[] songs = home.getFilesDir().listFiles((dir, name) -> name.endsWith(".mid"));
        // Exactly one MIDI file must be in the files directory, so songs[0] is the file the player
        // just fetched.
        assertEquals(1, songs.length);
        java.util.Set<Integer> songNotes = new java.util.HashSet<>();
        // Collects every NoteOn pitch from all tracks into a set, so the check below tests
        // membership only, not order or count.
        for (MidiTrack track : new MidiFile(songs[0]).getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof NoteOn) {
                    songNotes.add(((NoteOn) event).getNoteValue());
                }
            }
        }
        assertFalse(playedNotes().isEmpty());
        for (Object note : playedNotes()) {
            // Each played note is cast to the synthesizer's PlayedNote, and any pitch absent from
            // the file fails the test.
            assertTrue(songNotes.contains(((SoftSynthesizer.PlayedNote) note).note));
        }
    }
}
