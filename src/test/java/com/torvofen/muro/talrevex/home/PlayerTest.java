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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.databinding.MusicLibraryFragBinding;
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

    /** The control of the player that shows this word or icon description. */
    private static View control(View player, int description) {
        ArrayList<View> views = new ArrayList<>();
        player.findViewsWithText(views, player.getResources().getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        views.removeIf(view -> !view.isShown());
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
}
