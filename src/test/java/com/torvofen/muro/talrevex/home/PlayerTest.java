/*
 * Plays library songs in the home screen's bottom-sheet player against the shared test backend. It
 * checks the collapsed peek, skipping, picking from the playing list, seeking by dragging the
 * notes, like and dislike counts, comments and reports. The helpers chain: hotSongs waits for the
 * popular strip and returns its names, playFirstHotSong taps the first of them and waits until it
 * plays and shows, and binding, playPause, expand and control reach into the player's views. Some
 * state is reached by reflection: the subscription flag, the binding's play/pause field and the
 * playback service's position.
 */
package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.NotesShowView;
import com.torvofen.muro.talrevex.home.player.comment.AddCommentActivity;
import com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListActivity;
import com.torvofen.muro.talrevex.home.player.report.ReportSongActivity;
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MusicLibraryFragBinding;
import app.databinding.PlayerFragBinding;
import app.databinding.PlayingSongListBinding;
import app.subscription.AppSettings;
import testsupport.HomeScreen;
import testsupport.HostServices;
import testsupport.TestBackend;

/** The player: playing a library song, moving through its list, and what a listener does with the song. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** The names of the library's popular songs, as its strip shows them. */
    private static List<String> hotSongs(HomeActivity home) throws InterruptedException {
        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        // At least two rows are awaited, since the skip test moves from the first song to the
        // second.
        HomeScreen.until(() -> library.hotSongList.getChildCount() > 1);
        List<String> names = new ArrayList<>();
        for (String row : HomeScreen.rows(library.hotSongList)) {
            // Row texts join fields with "|"; the first field is the song's name.
            names.add(row.split("\\|")[0]);
        }
        return names;
    }

    /**
     * Taps the library's first popular song and waits until the player plays its notes and shows it:
     * its name, and with its details loaded its owner's.
     */
    private static View playFirstHotSong(HomeActivity home) throws InterruptedException {
        hotSongs(home);
        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        // song[0] is the name and song[1] the row's second field; a row without a second field
        // would throw when the wait reads it.
        String[] song = HomeScreen.rows(library.hotSongList).get(0).split("\\|");
        library.hotSongList.getChildAt(0).performClick();
        HomeScreen.until(() -> !HomeScreen.playedNotes().isEmpty());
        View player = home.findViewById(R.id.player_container);
        HomeScreen.until(() -> !HomeScreen.withText(player, song[0]).isEmpty() && !HomeScreen.withText(player, song[1]).isEmpty());
        return player;
    }

    /** The view shows within the collapsed player's peek: below the sheet's top, above the tab bar. */
    private static boolean inPeek(HomeActivity home, View view) {
        // getLocationOnScreen fills [x, y]; only index 1, the top edge, matters for these vertical
        // bounds.
        int[] sheet = new int[2], tabs = new int[2], at = new int[2];
        home.findViewById(R.id.player_container).getLocationOnScreen(sheet);
        home.findViewById(R.id.bnv_navigation).getLocationOnScreen(tabs);
        view.getLocationOnScreen(at);
        // With the sheet's top at y=1500 and the tabs at 1700, a 60-pixel-high view at 1600 passes
        // (1660 <= 1700) and one at 1650 fails (1710).
        return view.isShown() && at[1] >= sheet[1] && at[1] + view.getHeight() <= tabs[1];
    }

    /** The binding of the player's screen. */
    private static PlayerFragBinding binding(View player) {
        // The player container's first child is the root view of the player's binding.
        return DataBindingUtil.getBinding(((android.view.ViewGroup) player).getChildAt(0));
    }

    /** The player's play/pause button. */
    private static View playPause(View player) {
        // The field is read by its name through reflection, so renaming that binding field breaks
        // this helper.
        return ReflectionHelpers.getField(binding(player), "playPauseButton");
    }

    /** Taps the arrow in the player's peek, which opens the whole player. */
    private static void expand(View player) throws InterruptedException {
        DataBindingUtil.<PlayerFragBinding>findBinding(player.findViewById(R.id.ll_custom_appbar)).coverImage.performClick();
        // The fixed 500 ms idle gives the expansion time before callers look for the whole
        // player's controls.
        TestBackend.idle(500);
    }

    /** The control of the player that shows this word or icon description. */
    private static View control(View player, int description) {
        ArrayList<View> views = new ArrayList<>();
        // A content-description search matches descriptions that merely contain the words,
        // ignoring case, so hidden views and inexact matches are dropped next.
        player.findViewsWithText(views, player.getResources().getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.removeIf(view -> !view.isShown() || !view.getContentDescription().toString().equals(player.getResources().getString(description)));
        // Zero or several visible matches fail here rather than tapping the wrong control.
        assertEquals(1, views.size());
        return views.get(0);
    }

    @Test
    public void aLibrarySongPlaysAndNextAndPreviousMoveThroughItsList() throws Exception {
        // Only a subscriber may skip; the billing stand-in answers unpaid, so the test sets the state.
        MutableLiveData<Boolean> subscribed = ReflectionHelpers.getField(AppSettings.INSTANCE, "subscribed");
        // The app reads the subscription from this LiveData; the finally block resets it so later
        // tests run unsubscribed.
        subscribed.setValue(true);
        try {
            HomeActivity home = HomeScreen.start("player");
            List<String> songs = hotSongs(home);
            View player = playFirstHotSong(home);
            // The collapsed player is an opaque sheet whose peek, above the tab bar, shows the song's name and play/pause.
            assertEquals(PixelFormat.OPAQUE, player.getBackground().getOpacity());
            // Both the song's name and the play/pause button must lie inside the peek band that
            // inPeek checks.
            HomeScreen.until(() -> HomeScreen.withText(player, songs.get(0)).stream().anyMatch(name -> inPeek(home, name)) && inPeek(home, playPause(player)));

            control(player, R.string.player_next).performClick();
            // Next must show the strip's second song and previous the first again, so the player's
            // list follows the strip's order.
            HomeScreen.until(() -> !HomeScreen.withText(player, songs.get(1)).isEmpty());
            control(player, R.string.player_previous).performClick();
            HomeScreen.until(() -> !HomeScreen.withText(player, songs.get(0)).isEmpty());
        } finally {
            subscribed.setValue(false);
        }
    }

    @Test
    public void aSongPickedInThePlayingListPlays() throws Exception {
        HomeActivity home = HomeScreen.start("playinglist");
        List<String> songs = hotSongs(home);
        View player = playFirstHotSong(home);
        expand(player);
        control(player, R.string.player_playing_list).performClick();
        PagedPlayingSongListActivity playingList = HomeScreen.started(home, PagedPlayingSongListActivity.class);

        RecyclerView rows = HomeScreen.await(() -> DataBindingUtil.<PlayingSongListBinding>findBinding(playingList.findViewById(R.id.tool_bar))).recyclerView;
        // Three rows are needed to tap the third, whose text must begin with the strip's third
        // name.
        HomeScreen.until(() -> rows.getChildCount() > 2);
        assertTrue(HomeScreen.rows(rows).get(2).startsWith(songs.get(2)));
        rows.getChildAt(2).performClick();
        HomeScreen.returnResult(playingList, home);
        HomeScreen.until(() -> !HomeScreen.withText(home.findViewById(R.id.player_container), songs.get(2)).isEmpty());
    }

    /** Where the phone's player stands: the position a seek sets and its next report carries. */
    private static long playerPosition() {
        // Reads the private position of the running playback service's player adapter through two
        // reflective field reads.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(HostServices.running(TalrevexPlaybackService.class), "midiFilePlayerAdapter"), "position");
    }

    /** A finger put on the notes at the first x, moved through the others and lifted at the last. */
    private static void touch(NotesShowView notes, float... xs) {
        // Every event shares the down time; with three xs the down is at 0, the moves at 50 and
        // 100 ms and the up at 150 ms.
        long now = SystemClock.uptimeMillis();
        // Touches run along the view's vertical middle so each stays inside it.
        float y = notes.getHeight() / 2f;
        notes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            notes.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        notes.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * xs.length, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
    }

    @Test
    public void thePausedSongsNotesStayPutUnderATapAndSeekWhereTheyAreDragged() throws Exception {
        HomeActivity home = HomeScreen.start("seek");
        // The seed's Amazing Grace is wider than the notes view, which then scrolls under a finger.
        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        HomeScreen.row(library.artistList, "Amazing Grace").performClick();
        HomeScreen.until(() -> !HomeScreen.playedNotes().isEmpty());
        View player = home.findViewById(R.id.player_container);
        expand(player);
        // The song plays past one second first, so the pause later holds a position other than
        // zero.
        TestBackend.until(() -> playerPosition() > 1000, 10);
        playPause(player).performClick();
        PlayerFragBinding binding = binding(player);
        HomeScreen.until(() -> !binding.getViewModel().getIsPlaying().get());
        // The idle lets the paused position settle before it is recorded.
        TestBackend.idle(300);
        long paused = playerPosition();

        NotesShowView notes = binding.notesView;
        // A lone tap at x=50 must leave the paused position within 50 ms of where it was.
        touch(notes, 50);
        TestBackend.idle(300);
        assertEquals(paused, playerPosition(), 50);

        // Two swipes across the view drag the notes past their end: the song's 46 beats at 80 bpm last 34.5 s.
        touch(notes, notes.getWidth() - 1, 1);
        touch(notes, notes.getWidth() - 1, 1);
        TestBackend.idle(300);
        // 46 beats at 80 bpm last 46 × 60 / 80 = 34.5 s, so although the swipes overshoot, the
        // position stops at 34 500 ms and the label shows whole seconds, "0:34".
        assertEquals(34_500, playerPosition());
        assertEquals("0:34", binding.durationText.getText().toString());
    }

    /** The icon the view shows above its text. */
    private static int iconOf(TextView view) {
        // Index 1 of getCompoundDrawables is the top drawable; its shadow gives the resource id it
        // was made from.
        return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void aDislikeTakesTheLikeBack() throws Exception {
        View player = playFirstHotSong(HomeScreen.start("like"));
        TextView like = (TextView) control(player, R.string.player_like);
        TextView dislike = (TextView) control(player, R.string.player_dislike);
        // The like count is parsed from the button's text; text that isn't a number would throw
        // NumberFormatException.
        int likes = Integer.parseInt(like.getText().toString());

        like.performClick();
        HomeScreen.until(() -> like.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(R.drawable.ic_like_on, iconOf(like));
        // Disliking after a like must drop the count back to its start and switch both icons.
        dislike.performClick();
        HomeScreen.until(() -> like.getText().toString().equals(String.valueOf(likes)));
        assertEquals(R.drawable.ic_like, iconOf(like));
        assertEquals(R.drawable.ic_dislike_on, iconOf(dislike));
    }

    @Test
    @Config(qualifiers = "h1000dp") // the comments show below the player's controls
    public void aCommentIsSentOnlyWithText() throws Exception {
        HomeActivity home = HomeScreen.start("comment");
        View player = playFirstHotSong(home);
        expand(player);
        control(player, R.string.player_comment).performClick();
        AddCommentActivity comment = HomeScreen.started(home, AddCommentActivity.class);

        // Tapping done with the field still empty must keep the comment screen open.
        HomeScreen.<View>await(() -> comment.findViewById(R.id.menu_done)).performClick();
        TestBackend.idle(500);
        assertFalse(comment.isFinishing());

        // nanoTime keeps the text unique so it can't match a comment from an earlier run.
        String text = "Lovely on the box " + System.nanoTime();
        ((EditText) HomeScreen.await(() -> HomeScreen.firstOf(comment.findViewById(android.R.id.content), EditText.class))).setText(text);
        comment.findViewById(R.id.menu_done).performClick();
        HomeScreen.returnResult(comment, home);
        // The sent comment must show in the player, which the taller screen of this test leaves
        // room for.
        HomeScreen.until(() -> !HomeScreen.withText(player, text).isEmpty());
    }

    @Test
    public void aReportIsSentFromTheMoreMenu() throws Exception {
        HomeActivity home = HomeScreen.start("report");
        control(playFirstHotSong(home), R.string.player_more).performClick();
        // The more menu is a dialog fragment tagged "more action"; its first item opens the report
        // screen.
        DialogFragment more = HomeScreen.await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("more action"));
        AlertDialog menu = HomeScreen.await(() -> (AlertDialog) more.getDialog());
        menu.getListView().performItemClick(null, 0, 0);
        ReportSongActivity report = HomeScreen.started(home, ReportSongActivity.class);

        ((EditText) HomeScreen.await(() -> HomeScreen.firstOf(report.findViewById(android.R.id.content), EditText.class))).setText("Wrong notes");
        HomeScreen.<View>await(() -> report.findViewById(R.id.menu_done)).performClick();
        HomeScreen.returnResult(report, home);
        // Success is the latest toast's text once the report screen has returned.
        assertEquals(home.getString(R.string.report_song_success_msg), ShadowToast.getTextOfLatestToast());
    }
}
