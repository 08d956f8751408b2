/*
 * Drives the home screen's music library tab against a test backend shared by the class. It checks
 * that each strip, the list screens behind its "see more" links, and search show the expected
 * items. It also checks that a newer published app version raises an update prompt leading to the
 * store. The helpers build on one another: assertRows polls a list's row texts, assertShows and
 * assertShowsBoxSongs supply the checks, and seeMore moves from the library to a list screen. The
 * update test puts back the backend state it changes.
 */
package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;

import app.databinding.MusicLibraryFragBinding;
import app.databinding.SearchFragmentBinding;
import app.dradano.DradaNoListFragment;
import app.dradano.MbmDradaNoFragment;
import app.fenbenor.PlaylistFragment;
import app.melody.RankingSongListFragment;
import search.SearchFragment;
import testsupport.HomeScreen;
import testsupport.TestBackend;

/** The music library tab: its strips, the "see more" lists and search showing the backend's items, and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Touched before any test so the backend is in place before the first screen starts
        // loading.
        TestBackend.server();
    }

    /** The songs of the music box's maker; songs that users make come after them and are never the box's. */
    private static final List<String> BOX_SONGS = List.of("Ode to Joy", "Twinkle Twinkle Little Star", "Minuet in G");

    /** Waits until the list's rows pass the check; fails with the rows it shows otherwise. */
    private static void assertRows(RecyclerView list, Predicate<List<String>> check) throws InterruptedException {
        // The wait's AssertionError is swapped for one carrying the rows last shown, so a failure
        // says what the list actually held.
        try {
            HomeScreen.until(() -> list.getChildCount() > 0 && check.test(HomeScreen.rows(list)));
        } catch (AssertionError e) {
            throw new AssertionError(HomeScreen.rows(list).toString());
        }
    }

    /** A row of the list shows the first name, none the second. */
    private static void assertShows(RecyclerView list, String shown, String notShown) throws InterruptedException {
        // Matching is by substring, so a row merely containing the shown name passes and any row
        // containing the other name fails.
        assertRows(list, rows -> rows.stream().anyMatch(row -> row.contains(shown)) && rows.stream().noneMatch(row -> row.contains(notShown)));
    }

    /** Each row shows a song's name (no placeholder), each of the box's maker or each of a user. */
    private static void assertShowsBoxSongs(RecyclerView list, boolean boxSongs) throws InterruptedException {
        // A row starting with "|" has an empty first field, which is how a missing song name
        // shows; with boxSongs false no row may start with any of the three box titles, with true
        // every row must.
        assertRows(list, rows -> rows.stream().allMatch(row -> !row.isEmpty() && !row.startsWith("|")
                && BOX_SONGS.stream().anyMatch(row::startsWith) == boxSongs));
    }

    /** Taps the section's "see more" link and waits for the list screen it opens. */
    private static View seeMore(HomeActivity home, int section, Class<? extends Fragment> screen) throws InterruptedException {
        // Every section uses the same link words, so section picks the nth match withText returns;
        // the test below passes 0 to 3 for its four strips.
        String words = home.getString(R.string.music_library_see_more);
        // The link is tapped only once it has a click listener, since a click on a link without
        // one would do nothing.
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof home.library.MusicLibraryFragment
                && HomeScreen.withText(HomeScreen.shown(home).getView(), words).get(section).hasOnClickListeners());
        HomeScreen.withText(HomeScreen.shown(home).getView(), words).get(section).performClick();
        // The destination must be of the expected fragment class and already have its view,
        // because callers search that view at once.
        HomeScreen.until(() -> screen.isInstance(HomeScreen.shown(home)) && HomeScreen.shown(home).getView() != null);
        return HomeScreen.shown(home).getView();
    }

    @Test
    public void librarySectionsAndTheirSeeMoreListsShowTheBackendsItemsAndPlay() throws Exception {
        HomeActivity home = HomeScreen.start("browse");
        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        assertShows(library.hotSongList, "Ode to Joy", "Bedtime");
        assertShows(library.songList, "Classics for music box", "Ode to Joy");
        // The artist strip must show only user-made songs and the genre strip only the box's
        // songs.
        assertShowsBoxSongs(library.artistList, false);
        assertShowsBoxSongs(library.genreList, true);
        assertShows(library.playlistList, "Classical", "Ode to Joy");

        RecyclerView ranking = seeMore(home, 0, RankingSongListFragment.class).findViewById(R.id.rv_playlist);
        assertShows(ranking, "Ode to Joy", "Bedtime");
        // A long press on a song offers to add it to a package.
        ranking.getChildAt(0).performLongClick();
        // await polls, as the chooser may start only after the long click returns.
        assertEquals(SelectPackageActivity.class.getName(), HomeScreen.await(() -> shadowOf(home).getNextStartedActivity()).getComponent().getClassName());
        ranking.getChildAt(0).performClick();
        HomeScreen.until(() -> !HomeScreen.playedNotes().isEmpty());
        // Back returns from the list screen to the library so the next seeMore finds its links
        // again.
        home.getOnBackPressedDispatcher().onBackPressed();
        app.databinding.TorvoNixListBinding packages = DataBindingUtil.findBinding(seeMore(home, 1, PlaylistFragment.class));
        assertShows(packages.recyclerView, "Bedtime", "Ode to Joy");
        home.getOnBackPressedDispatcher().onBackPressed();
        assertShowsBoxSongs(seeMore(home, 2, DradaNoListFragment.class).findViewById(R.id.rv_playlist), false);
        home.getOnBackPressedDispatcher().onBackPressed();
        assertShowsBoxSongs(seeMore(home, 3, MbmDradaNoFragment.class).findViewById(R.id.rv_playlist), true);
    }

    @Test
    public void searchShowsSongsAndPackagesEachInTheirList() throws Exception {
        HomeActivity home = HomeScreen.start("search");
        HomeScreen.until(() -> home.findViewById(R.id.music_library_search) != null);
        home.findViewById(R.id.music_library_search).performClick();
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof SearchFragment && home.findViewById(R.id.search_fragment_search) != null);
        SearchView field = HomeScreen.await(() -> (SearchView) ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.tool_bar))
                .getMenu().findItem(R.id.search_fragment_search).getActionView());
        // true submits the query rather than only typing it.
        field.setQuery("box", true);

        SearchFragmentBinding search = DataBindingUtil.findBinding(HomeScreen.shown(home).getView());
        // One query must land songs and packages in separate lists: the song list shows a matching
        // song but not the package, and the package list the reverse.
        assertShows(search.songList, "Frere Jacques", "Classics for music box");
        assertShows(search.packageList, "Classics for music box", "Frere Jacques");
    }

    @Test
    public void aNewerReleaseIsOfferedAtStartAndOpensTheStore() throws Exception {
        // publishAppVersion returns the version published before, kept so the finally block
        // restores it and later tests see no prompt.
        String before = TestBackend.server().publishAppVersion("9.0.0");
        try {
            HomeActivity home = HomeScreen.start("update");
            // The prompt is found by its fragment tag "update app", and its dialog is awaited
            // separately, as it may not exist yet.
            DialogFragment prompt = HomeScreen.await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("update app"));
            AlertDialog dialog = HomeScreen.await(() -> (AlertDialog) prompt.getDialog());
            assertTrue(dialog.isShowing());
            // Tapping the dialog's first item must start a VIEW intent whose URI ends with this
            // app's package id.
            dialog.getListView().performItemClick(null, 0, 0);
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
        } finally {
            TestBackend.server().publishAppVersion(before);
        }
    }
}
