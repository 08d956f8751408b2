/*
 * Drives the app under Robolectric against a local test backend to check song links from end to
 * end. The first test opens the share sheet for one of the user's own songs and takes the link out
 * of the chooser intent. It confirms that the backend maps the link's code to a song, opens the
 * link as a browsable view intent and waits for playback. It then stops sharing and confirms that
 * the code no longer resolves. The second test opens a library link by slug after an earlier
 * sign-in.
 */
package com.torvofen.muro.talrevex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torvofen.muro.talrevex.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.databinding.MyComposeFragBinding;
import app.muro2.TalreVexApi;
import app.share.MyComposeFragment;
import app.share.SongShareViewModel;
import app.styles.RepositoryProvider;
import testsupport.HomeScreen;
import testsupport.TestBackend;

/**
 * Song links: sharing one's own song (the share sheet makes a link, the link opens the song in the
 * app, stopping clears it), and a library song's link starting the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSongTest {
    /**
     * Runs once before either test, so both tests use the same backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** What the backend answers for the share code: the song's id, or null when the code is unknown. */
    private static String songOfCode(String code) throws InterruptedException {
        // Holds a song id on success or Boolean.FALSE on failure, so a failed lookup still leaves
        // a value; the instanceof check below turns that value into null.
        AtomicReference<Object> answer = new AtomicReference<>();
        RepositoryProvider.Companion.getInstance(RuntimeEnvironment.getApplication()).getSharedSongId(code, new TalreVexApi.LookupCallback() {
            @Override
            public void onSuccess(String songId) {
                answer.set(songId);
            }

            @Override
            public void onFailure() {
                answer.set(Boolean.FALSE);
            }
        });
        Object songId = TestBackend.await(answer);
        return songId instanceof String ? (String) songId : null;
    }

    @Test
    public void theLinkOfASharedSongOpensItUntilSharingStops() throws Exception {
        // The signed-in account's compositions list must hold a row titled Greensleeves, which is
        // opened through its more-action icon.
        HomeActivity home = HomeScreen.startAs("clara@seed.invalid", "seedpass1");
        home.findViewById(R.id.home_tab_my_compose).performClick();
        // The fragment's view must exist before its data binding can be looked up from it.
        HomeScreen.until(() -> HomeScreen.shown(home) instanceof MyComposeFragment && HomeScreen.shown(home).getView() != null);
        MyComposeFragBinding compositions = DataBindingUtil.findBinding(HomeScreen.shown(home).getView());
        HomeScreen.row(compositions.recyclerView, "Greensleeves").findViewById(R.id.iv_more_action).performClick();
        Fragment options = HomeScreen.await(() -> home.getSupportFragmentManager().findFragmentByTag("edit song"));
        HomeScreen.<View>await(() -> options.getView() == null ? null : options.getView().findViewById(R.id.tv_share_song)).performClick();

        // A device offers apps that send text; the share sheet hands its link to one of them.
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "org.example.messenger";
        messenger.activityInfo.name = "org.example.messenger.Send";
        // Registering this resolve info means a plain-text send intent resolves to at least one
        // app.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messenger);
        Fragment sheet = HomeScreen.await(() -> home.getSupportFragmentManager().findFragmentByTag("share song"));
        HomeScreen.until(() -> sheet.getView() != null);
        String shareWords = home.getString(R.string.my_compose_dialog_share_song_share);
        // The share button's text can appear only after the sheet has loaded, so its presence is
        // polled before the click.
        HomeScreen.until(() -> !HomeScreen.withText(sheet.getView(), shareWords).isEmpty());
        HomeScreen.withText(sheet.getView(), shareWords).get(0).performClick();
        Intent chooser = HomeScreen.await(() -> shadowOf(home).getNextStartedActivity());
        // The chooser wraps the send intent in EXTRA_INTENT, and the link is the text of that
        // inner intent.
        String link = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The link is passed as the assertion message, so a failure shows the link that was
        // actually made.
        assertTrue(link, link.startsWith(SongShareViewModel.SHARE_LINK + "?code="));
        String code = Uri.parse(link).getQueryParameter("code");
        String songId = songOfCode(code);
        // A non-null id shows that the backend recognises the code while sharing is on.
        assertTrue(songId != null);

        // The link opens the app, which plays the song.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The browsable view intent starts the app anew, and the screen it starts must be
        // HomeActivity.
        HomeActivity opened = HomeScreen.started(HomeScreen.startedBy(open), HomeActivity.class);
        HomeScreen.until(() -> !HomeScreen.playedNotes().isEmpty());
        HomeScreen.until(() -> !HomeScreen.withText(opened.findViewById(R.id.player_container), "Greensleeves").isEmpty());

        // Stopping is done from the first screen's sheet; a confirmation dialog follows, and its
        // positive button confirms.
        HomeScreen.withText(sheet.getView(), home.getString(R.string.my_compose_dialog_share_song_stop_sharing)).get(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast confirms that stopping has finished before the lookup below runs.
        HomeScreen.until(() -> home.getString(R.string.my_compose_dialog_share_song_sharing_stopped).equals(ShadowToast.getTextOfLatestToast()));
        // After stopping, the lookup no longer yields a song id, which songOfCode reports as null.
        assertEquals(null, songOfCode(code));
    }

    @Test
    public void aLibrarySongsLinkStartsTheAppAndPlaysTheSong() throws Exception {
        // The user signed in before; the link is the first thing that starts the app.
        HomeScreen.signInAs("clara@seed.invalid", "seedpass1");
        // Library links name the song by a slug in the query, not by a share code.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("talrevex://library-link?slug=brahms-lullaby")).addCategory(Intent.CATEGORY_BROWSABLE);
        HomeActivity home = HomeScreen.started(HomeScreen.startedBy(open), HomeActivity.class);
        HomeScreen.until(() -> !HomeScreen.playedNotes().isEmpty());
        HomeScreen.until(() -> !HomeScreen.withText(home.findViewById(R.id.player_container), "Brahms Lullaby").isEmpty());
    }
}
