package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

import java.util.List;

import app.databinding.MusicLibraryFragBinding;
import app.databinding.PackageListBinding2;
import app.packages.MyPackageFragment;
import createdlist.CreatedListFragment;
import app.databinding.SongListBinding;
import testsupport.HomeScreen;
import testsupport.TestBackend;

/** The "My playlists" tab: packages the user makes, fills, edits and deletes. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaylistsTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** The list of the user's own packages, the second page of the "My playlists" tab. */
    private static RecyclerView createdPage(HomeActivity home) throws InterruptedException {
        if (!(HomeScreen.shown(home) instanceof MyPackageFragment)) {
            home.findViewById(R.id.home_tab_my_package).performClick();
        }
        ViewPager pager = HomeScreen.await(() -> home.findViewById(R.id.vp_my_package));
        pager.setCurrentItem(1);
        Fragment page = HomeScreen.await(() -> HomeScreen.shown(home).getChildFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof CreatedListFragment && fragment.getView() != null).findFirst().orElse(null));
        return DataBindingUtil.<PackageListBinding2>findBinding(page.getView()).recyclerPackages;
    }

    /** Waits until a row of the list shows the text, and gives that row. */
    private static View rowShowing(RecyclerView list, String text) throws InterruptedException {
        return HomeScreen.await(() -> {
            List<String> rows = HomeScreen.rows(list);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** Opens the package screen's menu and taps its entry for editing the package. */
    private static EditPackageActivity editPackage(HomeActivity home) throws Exception {
        HomeScreen.<View>await(() -> home.findViewById(R.id.package_more_action)).performClick();
        ListView menu = HomeScreen.await(() -> HomeScreen.firstOf(
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class));
        assertEquals(home.getString(R.string.my_package_detail_menu_edit), menu.getAdapter().getItem(0).toString());
        menu.performItemClick(null, 0, 0);
        return HomeScreen.started(home, EditPackageActivity.class);
    }

    @Test
    public void aPackageIsCreatedFilledEmptiedEditedAndDeleted() throws Exception {
        HomeActivity home = HomeScreen.start("playlists");
        String name = "Evening " + System.nanoTime();
        RecyclerView created = createdPage(home);

        HomeScreen.<View>await(() -> home.findViewById(R.id.my_play_list_create)).performClick();
        CreatePackageActivity create = HomeScreen.started(home, CreatePackageActivity.class);
        HomeScreen.await(() -> HomeScreen.firstOf(create.findViewById(android.R.id.content), EditText.class)).setText(name);
        HomeScreen.<View>await(() -> create.findViewById(R.id.add_playlist_create)).performClick();
        HomeScreen.returnResult(create, home);
        rowShowing(created, name);

        // A library song's add icon adds it to a package of the user's choice.
        home.findViewById(R.id.home_tab_music_library).performClick();
        MusicLibraryFragBinding library = HomeScreen.await(() -> DataBindingUtil.findBinding(home.findViewById(R.id.nsv_music_lib_container)));
        HomeScreen.until(() -> library.hotSongList.getChildCount() > 0);
        String song = HomeScreen.rows(library.hotSongList).get(0).split("\\|")[0];
        library.hotSongList.getChildAt(0).findViewById(R.id.iv_add_to_playlist).performClick();
        SelectPackageActivity select = HomeScreen.started(home, SelectPackageActivity.class);
        rowShowing(HomeScreen.await(() -> select.findViewById(R.id.rv_playlist)), name).performClick();
        HomeScreen.returnResult(select, home);

        rowShowing(createdPage(home), name).performClick();
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof songlist.SongListFragment);
        RecyclerView songs = DataBindingUtil.<SongListBinding>findBinding(HomeScreen.shown(home).getView()).songList;
        rowShowing(songs, song).findViewById(R.id.iv_remove_from_playlist).performClick();
        DialogFragment removeSong = HomeScreen.await(() -> (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("remove song dialog"));
        ((AlertDialog) removeSong.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeScreen.until(() -> songs.getChildCount() == 0);

        EditPackageActivity edit = editPackage(home);
        String renamed = name + " renamed";
        EditText nameField = HomeScreen.await(() -> HomeScreen.firstOf(edit.findViewById(android.R.id.content), EditText.class));
        HomeScreen.until(() -> nameField.getText().toString().equals(name));
        nameField.setText(renamed);
        HomeScreen.<View>await(() -> edit.findViewById(R.id.edit_playlist_edit)).performClick();
        HomeScreen.returnResult(edit, home);
        HomeScreen.until(() -> !HomeScreen.withText(home.findViewById(R.id.tool_bar), renamed).isEmpty());

        EditPackageActivity delete = editPackage(home);
        // The words sit in the row that takes the tap.
        ((View) HomeScreen.withText(delete.findViewById(android.R.id.content), delete.getString(R.string.remove_playlist_dialog_title)).get(0).getParent()).performClick();
        DialogFragment confirm = HomeScreen.await(() -> (DialogFragment) delete.getSupportFragmentManager().findFragmentByTag("remove playlist dialog"));
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeScreen.returnResult(delete, home);
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof MyPackageFragment);
        RecyclerView createdAfter = createdPage(home);
        HomeScreen.until(() -> HomeScreen.rows(createdAfter).stream().noneMatch(row -> row.contains(name)));
    }
}
