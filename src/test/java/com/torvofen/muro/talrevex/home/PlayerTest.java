package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.comment.AddCommentActivity;
import com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListActivity;
import com.torvofen.muro.talrevex.home.player.report.ReportSongActivity;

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
        HomeScreen.until(() -> library.hotSongList.getChildCount() > 1);
        List<String> names = new ArrayList<>();
        for (String row : HomeScreen.rows(library.hotSongList)) {
            names.add(row.split("\\|")[0]);
        }
        return names;
    }

    /** Taps the library's first popular song and waits until the player shows it and plays its notes. */
    private static View playFirstHotSong(HomeActivity home) throws InterruptedException {
        String name = hotSongs(home).get(0);
        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        library.hotSongList.getChildAt(0).performClick();
        HomeScreen.until(() -> !HomeScreen.playedNotes().isEmpty());
        View player = home.findViewById(R.id.player_container);
        HomeScreen.until(() -> !HomeScreen.withText(player, name).isEmpty());
        return player;
    }

    /** Taps the player's cover, which opens the whole player. */
    private static void expand(View player) throws InterruptedException {
        DataBindingUtil.<PlayerFragBinding>findBinding(player.findViewById(R.id.ll_custom_appbar)).coverImage.performClick();
        TestBackend.idle(500);
    }

    /** The control of the player that shows this word or icon description. */
    private static View control(View player, int description) {
        ArrayList<View> views = new ArrayList<>();
        player.findViewsWithText(views, player.getResources().getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.removeIf(view -> !view.isShown() || !view.getContentDescription().toString().equals(player.getResources().getString(description)));
        assertEquals(1, views.size());
        return views.get(0);
    }

    @Test
    public void aLibrarySongPlaysAndNextAndPreviousMoveThroughItsList() throws Exception {
        // Only a subscriber may skip; the billing stand-in answers unpaid, so the test sets the state.
        MutableLiveData<Boolean> subscribed = ReflectionHelpers.getField(AppSettings.INSTANCE, "subscribed");
        subscribed.setValue(true);
        try {
            HomeActivity home = HomeScreen.start("player");
            List<String> songs = hotSongs(home);
            View player = playFirstHotSong(home);

            control(player, R.string.player_next).performClick();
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
        HomeScreen.until(() -> rows.getChildCount() > 2);
        assertTrue(HomeScreen.rows(rows).get(2).startsWith(songs.get(2)));
        rows.getChildAt(2).performClick();
        HomeScreen.returnResult(playingList, home);
        HomeScreen.until(() -> !HomeScreen.withText(home.findViewById(R.id.player_container), songs.get(2)).isEmpty());
    }

    /** The icon the view shows above its text. */
    private static int iconOf(TextView view) {
        return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void aDislikeTakesTheLikeBack() throws Exception {
        View player = playFirstHotSong(HomeScreen.start("like"));
        TextView like = (TextView) control(player, R.string.player_like);
        TextView dislike = (TextView) control(player, R.string.player_dislike);
        int likes = Integer.parseInt(like.getText().toString());

        like.performClick();
        HomeScreen.until(() -> like.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(R.drawable.ic_like_on, iconOf(like));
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

        HomeScreen.<View>await(() -> comment.findViewById(R.id.menu_done)).performClick();
        TestBackend.idle(500);
        assertFalse(comment.isFinishing());

        String text = "Lovely on the box " + System.nanoTime();
        ((EditText) HomeScreen.await(() -> HomeScreen.firstOf(comment.findViewById(android.R.id.content), EditText.class))).setText(text);
        comment.findViewById(R.id.menu_done).performClick();
        HomeScreen.returnResult(comment, home);
        HomeScreen.until(() -> !HomeScreen.withText(player, text).isEmpty());
    }

    @Test
    public void aReportIsSentFromTheMoreMenu() throws Exception {
        HomeActivity home = HomeScreen.start("report");
        control(playFirstHotSong(home), R.string.player_more).performClick();
        DialogFragment more = HomeScreen.await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("more action"));
        AlertDialog menu = HomeScreen.await(() -> (AlertDialog) more.getDialog());
        menu.getListView().performItemClick(null, 0, 0);
        ReportSongActivity report = HomeScreen.started(home, ReportSongActivity.class);

        ((EditText) HomeScreen.await(() -> HomeScreen.firstOf(report.findViewById(android.R.id.content), EditText.class))).setText("Wrong notes");
        HomeScreen.<View>await(() -> report.findViewById(R.id.menu_done)).performClick();
        HomeScreen.returnResult(report, home);
        assertEquals(home.getString(R.string.report_song_success_msg), ShadowToast.getTextOfLatestToast());
    }
}
