/*
 * Runs another user's profile end to end against the test backend. One repository signs up the
 * user to be followed, signs out, then signs up a follower who follows them before any screen
 * exists, and the home screen is built as that follower. The test goes from the own profile's
 * following count to the followed user's row, unfollows and follows again, and checks the
 * followers count and list. The row helper turns a text match into the list row that takes the
 * click.
 */
package com.torvofen.muro.talrevex.home.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.find;
import static testsupport.Screens.tap;
import static testsupport.Screens.until;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.profile.others.OthersProfileActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.databinding.OthersProfileBindingBase;
import app.databinding.ProfileBinding;
import app.muro2.MuroRepository;
import testsupport.Screens;
import testsupport.TestBackend;

/**
 * Another user's profile, reached from the list of users I follow: unfollow and follow again, and
 * the list of that user's followers.
 */
@RunWith(RobolectricTestRunner.class)
public class OthersProfileTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /**
     * The id is that of whichever account the repository last signed up, so it has to be read
     * before signing out.
     */
    private static String userId(MuroRepository repository) throws InterruptedException {
        return TestBackend.userProfile(repository).getUserId();
    }

    /** The list row that shows the text. */
    private static View row(HomeActivity home, String text) {
        // Screens.find may return a view nested inside a list item, so the loop climbs parents to
        // the direct child of a RecyclerView; it gives null when the text is not shown or has no
        // list above it.
        View view = Screens.find(home.getWindow().getDecorView(), text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void anotherUsersProfileFollowsAndListsTheFollowers() throws Exception {
        // The nano time makes the e-mails and display names unique, so the backend started once
        // for the class never sees a duplicate sign-up and the row lookups match only this run's
        // users.
        long n = System.nanoTime();
        MuroRepository repository = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        TestBackend.signUp(repository, "followed" + n + "@example.test", "secret1");
        TestBackend.name(repository, "Followed " + n);
        String followed = userId(repository);
        TestBackend.signOut(repository);
        TestBackend.signUp(repository, "follower" + n + "@example.test", "secret1");
        TestBackend.name(repository, "Follower " + n);
        AtomicReference<String> following = new AtomicReference<>();
        // await blocks until the callback has set the reference, so "ok" means the follow is
        // stored before the home screen loads and the following count starts at exactly 1.
        repository.followUser(followed, TestBackend.answer(following));
        assertEquals("ok", TestBackend.await(following));

        Intent start = HomeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), false, null, null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        testsupport.HomeScreen.tapProfileIcon(home);
        until(() -> find(home, R.string.profile_label_edit_profile) != null);
        ProfileBinding mine = DataBindingUtil.findBinding(find(home, R.string.profile_label_edit_profile));
        // One followed user was set up above, so the count settles at "1" once loaded from the
        // backend.
        until(() -> "1".contentEquals(mine.tvFollowingNumber.getText()));
        mine.tvFollowingNumber.performClick();

        until(() -> row(home, "Followed " + n) != null);
        row(home, "Followed " + n).performClick();

        // Unfollow then follow leaves the relationship as it began; the wait for the unfollow
        // label shows the follow round trip has finished and the button has flipped back.
        tap(home, R.string.profile_label_btn_unfollow);
        tap(home, R.string.profile_label_btn_follow);
        until(() -> find(home, R.string.profile_label_btn_unfollow) != null);
        OthersProfileBindingBase theirs = DataBindingUtil.findBinding(find(home, R.string.profile_label_btn_unfollow));
        // The followed user's only follower is the current user, so the count is 1 after the
        // re-follow is saved.
        until(() -> "1".contentEquals(theirs.followersCountText.getText()));
        theirs.followersCountText.performClick();

        until(() -> row(home, "Follower " + n) != null);
    }

    @Test
    public void theOthersProfileScreenOpensOnItsOwn() throws Exception {
        // Built with the default intent and no extras; only checks that the screen draws a follow
        // button on its own.
        OthersProfileActivity screen = Robolectric.buildActivity(OthersProfileActivity.class).setup().get();
        until(() -> find(screen, R.string.profile_label_btn_follow) != null);
    }
}
