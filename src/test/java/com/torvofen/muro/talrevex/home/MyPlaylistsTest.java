/*
 * Exercises the "My playlists" tab against the shared test backend. It creates a package, adds a
 * library song through the package chooser, removes the song, renames and deletes the package,
 * follows a library package, and checks that revisiting the tab doesn't register its refresh
 * receiver twice. page switches the tab's ViewPager and returns the chosen child fragment's list.
 * packageMenu opens a package's popup menu and taps its first entry, which editPackage uses to
 * reach the edit screen. Screens opened for a result are driven and then closed through
 * HomeScreen.returnResult, handing their result back to the screen that started them.
 */
package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.mypackage.create.CreatePackageActivity;
import com.torvofen.muro.talrevex.home.mypackage.select.SelectPackageActivity;
import com.torvofen.muro.talrevex.home.songlist.edit.EditPackageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.databinding.MusicLibraryFragBinding;
import app.databinding.PackageListBinding2;
import app.databinding.SongListBinding;
import app.packages2.PackageListFragment;
import app.packages.MyPackageFragment;
import createdlist.CreatedListFragment;
import testsupport.HomeScreen;
import testsupport.Screens;
import testsupport.TestBackend;
import torvonix.TorvoNixListFragment;

/** The "My playlists" tab: packages the user makes, fills, edits and deletes, and those the user follows. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaylistsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** The list on a page of the "My playlists" tab: the user's own packages (1) or those followed (2). */
    private static RecyclerView page(HomeActivity home, int index, Class<? extends Fragment> type) throws InterruptedException {
        // The tab is tapped only when it isn't already shown, so repeated calls don't navigate
        // again.
        if (!(HomeScreen.shown(home) instanceof MyPackageFragment)) {
            home.findViewById(R.id.home_tab_my_package).performClick();
        }
        ViewPager pager = HomeScreen.await(() -> home.findViewById(R.id.vp_my_package));
        // Tests pass 0 with PackageListFragment, 1 with CreatedListFragment and 2 with
        // TorvoNixListFragment; if type doesn't match the page, the wait below never finds it.
        pager.setCurrentItem(index);
        // The page is found among the tab's child fragments by type, not position, and only once
        // its view exists, since the binding is read from that view.
        Fragment page = HomeScreen.await(() -> HomeScreen.shown(home).getChildFragmentManager().getFragments().stream()
                .filter(fragment -> type.isInstance(fragment) && fragment.getView() != null).findFirst().orElse(null));
        return DataBindingUtil.<PackageListBinding2>findBinding(page.getView()).recyclerPackages;
    }

    /** Opens the package screen's menu and taps its first entry, which shows these words. */
    private static void packageMenu(HomeActivity home, int words) throws Exception {
        HomeScreen.<View>await(() -> home.findViewById(R.id.package_more_action)).performClick();
        // The menu is a popup window, reached through Robolectric's latest popup and the first
        // ListView in its content.
        ListView menu = HomeScreen.await(() -> HomeScreen.firstOf(
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class));
        // Checking the first entry's words before tapping makes sure the intended action is the
        // one triggered.
        assertEquals(home.getString(words), menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
    }

    private static EditPackageActivity editPackage(HomeActivity home) throws Exception {
        packageMenu(home, R.string.my_package_detail_menu_edit);
        return HomeScreen.started(home, EditPackageActivity.class);
    }

    @Test
    public void aPackageIsCreatedFilledEmptiedEditedAndDeleted() throws Exception {
        HomeActivity home = HomeScreen.start("playlists");
        // nanoTime makes the name unique, so rows left by earlier runs on the same backend can't
        // satisfy the checks.
        String name = "Evening " + System.nanoTime();
        // Holding the list now lets the new row be awaited in it once the create screen returns.
        RecyclerView created = page(home, 1, CreatedListFragment.class);

        HomeScreen.<View>await(() -> home.findViewById(R.id.my_play_list_create)).performClick();
        CreatePackageActivity create = HomeScreen.started(home, CreatePackageActivity.class);
        HomeScreen.await(() -> HomeScreen.firstOf(create.findViewById(android.R.id.content), EditText.class)).setText(name);
        HomeScreen.<View>await(() -> create.findViewById(R.id.add_playlist_create)).performClick();
        // The create screen's result is handed back to home before the new row is awaited.
        HomeScreen.returnResult(create, home);
        HomeScreen.row(created, name);

        // A library song's add icon adds it to a package of the user's choice.
        home.findViewById(R.id.home_tab_music_library).performClick();
        MusicLibraryFragBinding library = HomeScreen.await(() -> DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container)));
        HomeScreen.until(() -> library.hotSongList.getChildCount() > 0);
        // The song's name is the row text's first "|"-separated field, kept to find the song
        // inside the package later.
        String song = HomeScreen.rows(library.hotSongList).get(0).split("\\|")[0];
        library.hotSongList.getChildAt(0).findViewById(R.id.iv_add_to_playlist).performClick();
        SelectPackageActivity select = HomeScreen.started(home, SelectPackageActivity.class);
        // Leaving the create screen without making a package keeps the choice open.
        ((View) HomeScreen.await(() -> Screens.find(select, R.string.select_package_label_create_package)).getParent()).performClick();
        CreatePackageActivity cancelled = HomeScreen.started(select, CreatePackageActivity.class);
        // Pressing the toolbar's home button leaves the create screen without making a package.
        shadowOf(cancelled).clickMenuItem(android.R.id.home);
        HomeScreen.returnResult(cancelled, select);
        // The chooser must still be open after the cancelled create so the package can be picked
        // below.
        assertFalse(select.isFinishing());
        HomeScreen.row(HomeScreen.await(() -> select.findViewById(R.id.rv_playlist)), name).performClick();
        HomeScreen.returnResult(select, home);

        // The page is looked up again rather than reusing created, as the tab was left for the
        // library in between.
        HomeScreen.row(page(home, 1, CreatedListFragment.class), name).performClick();
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof songlist.SongListFragment);
        RecyclerView songs = DataBindingUtil.<SongListBinding>findBinding(HomeScreen.shown(home).getView()).songList;
        HomeScreen.row(songs, song).findViewById(R.id.iv_remove_from_playlist).performClick();
        // Removing a song asks for confirmation in a dialog fragment tagged "remove song dialog",
        // whose positive button confirms.
        DialogFragment removeSong = HomeScreen.await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("remove song dialog"));
        ((AlertDialog) removeSong.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The package held only the one added song, so removing it must leave the list empty.
        HomeScreen.until(() -> songs.getChildCount() == 0);

        EditPackageActivity edit = editPackage(home);
        String renamed = name + " renamed";
        EditText nameField = HomeScreen.await(() -> HomeScreen.firstOf(edit.findViewById(android.R.id.content), EditText.class));
        // Waits for the form to be filled with the current name before overwriting it, so the
        // typed name isn't replaced by the loaded one.
        HomeScreen.until(() -> nameField.getText().toString().equals(name));
        nameField.setText(renamed);
        // The edit screen saves under its own word, not the words of the entry that opened it.
        TextView save = HomeScreen.await(() -> edit.findViewById(R.id.edit_playlist_edit));
        assertEquals(edit.getString(R.string.common_save), save.getText().toString());
        save.performClick();
        HomeScreen.returnResult(edit, home);
        // The rename counts once the toolbar shows the new name.
        HomeScreen.until(() -> !HomeScreen.withText(home.findViewById(R.id.tool_bar), renamed).isEmpty());

        EditPackageActivity delete = editPackage(home);
        // The words sit in the row that takes the tap.
        ((View) HomeScreen.withText(delete.findViewById(android.R.id.content), delete.getString(R.string.remove_playlist_dialog_title)).get(0).getParent()).performClick();
        // This confirmation lives in the edit activity's fragment manager, not home's.
        DialogFragment confirm = HomeScreen.await(() -> (DialogFragment) delete.getSupportFragmentManager().findFragmentByTag("remove playlist dialog"));
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeScreen.returnResult(delete, home);
        // Deleting must bring the user back to the tab itself.
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof MyPackageFragment);
        RecyclerView createdAfter = page(home, 1, CreatedListFragment.class);
        // Waits until no row of the own-packages page contains the deleted package's name.
        HomeScreen.until(() -> HomeScreen.rows(createdAfter).stream().noneMatch(row -> row.contains(name)));
    }

    @Test
    public void aFollowedPackageShowsOnTheFollowedPage() throws Exception {
        HomeActivity home = HomeScreen.start("follow");
        MusicLibraryFragBinding library = DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container));
        // Opening the library package's song list is what offers the follow entry in its menu.
        HomeScreen.row(library.songList, "Classics for music box").performClick();
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof songlist.SongListFragment);
        packageMenu(home, R.string.package_detail_menu_follow);
        // Success is read from the latest toast, whose text is formatted with the package's name.
        HomeScreen.until(() -> home.getString(R.string.package_detail_toast_follow_success, "Classics for music box").equals(ShadowToast.getTextOfLatestToast()));

        HomeScreen.row(page(home, 2, TorvoNixListFragment.class), "Classics for music box");
    }

    @Test
    public void theBoxPageListensOnceWhenItsTabIsOpenedAgain() throws Exception {
        HomeActivity home = HomeScreen.start("listens");
        // Opening the box page once sets the baseline count of receivers for the refresh action.
        page(home, 0, PackageListFragment.class);
        long listening = refreshReceivers();
        home.findViewById(R.id.home_tab_music_library).performClick();
        HomeScreen.until(() -> !(HomeScreen.shown(home) instanceof MyPackageFragment));
        page(home, 0, PackageListFragment.class);
        // The same count after leaving and reopening shows the page did not register a second
        // receiver.
        assertEquals(listening, refreshReceivers());
    }

    /**
     * Counts the application's registered receivers whose filter holds the
     * "should_refresh_device_packages" action.
     */
    private static long refreshReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("should_refresh_device_packages")).count();
    }
}
