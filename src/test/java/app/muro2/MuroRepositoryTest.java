/*
 * Runs MuroRepository calls against one backend started for the whole class. Each test gets a
 * fresh repository and an address made unique by System.nanoTime, so accounts do not clash. Every
 * callback stores its outcome in an AtomicReference, and the test waits on it with await. Failures
 * are either stored as "fail: " plus the message or thrown as AssertionError. The auth token lives
 * in the EndPointGenerator singleton, so tests read it there, and one test clears it to show that
 * a new repository can restore it.
 */
package app.muro2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static testsupport.TestBackend.await;

import android.content.Context;
import android.net.Uri;

import androidx.paging.PageKeyedDataSource;

import com.torvofen.muro.talrevex.api.Comment;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongStyle;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;
import com.torvofen.muro.talrevex.api.paging.PageKeyedCommentListDataSource;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import kotlin.Unit;
import testsupport.TestBackend;

/** The data layer as RepositoryProvider builds it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MuroRepositoryTest {
    private static BackendServer server;
    private Context context;
    /**
     * Replaced before each test in setUp.
     */
    private MuroRepository repository;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = TestBackend.server();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        repository = TestBackend.newRepository(context);
    }

    private static String mail(String name) {
        return name + System.nanoTime() + "@example.test";
    }

    /**
     * Answers the User on success or a "fail: " string, which the assertions below compare.
     */
    private Object login(String mail, String password) throws InterruptedException {
        return TestBackend.signIn(callback -> repository.loginWithEmail(mail, password, "en", "US", callback));
    }

    /**
     * Yields a UserProfile, or "fail: " plus the message, so error mapping can be compared as
     * text; refresh is passed straight through.
     */
    private Object profile(boolean refresh) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        repository.getUserProfile(refresh, new TalreVexApi.UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                result.set(profile);
            }

            @Override
            public void onFailure(String message) {
                result.set("fail: " + message);
            }
        });
        return await(result);
    }

    private String firstPublicSongId() throws InterruptedException {
        AtomicReference<SongListResponse> page = new AtomicReference<>();
        // Asks for page 1 with an empty filter list; the tests only need any existing song.
        repository.getPublicSongs(1, Collections.emptyList(), new TalreVexApi.SongListCallback() {
            @Override
            public void onSuccess(SongListResponse response) {
                page.set(response);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        return await(page).getSongList().get(0).getSongId();
    }

    @Test
    public void signInChecksThePasswordAndHandsOutAToken() throws Exception {
        String mail = mail("signin");
        TestBackend.signUp(repository, mail, "secret1");

        // A wrong password comes back as the failure text.
        assertEquals("fail: email or password is wrong", login(mail, "wrong12"));
        User user = (User) login(mail, "secret1");
        assertEquals(mail, user.getMail());
        // Signing in stores the token in EndPointGenerator with a "JWT " prefix.
        assertEquals("JWT " + user.getAuthToken(), EndPointGenerator.INSTANCE.getAuthToken());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        TestBackend.signUp(repository, mail("refresh"), "secret1");
        String before = EndPointGenerator.INSTANCE.getAuthToken();
        server.expireTokens();

        // After expireTokens the profile call must still succeed, and the stored token must differ
        // from the one before.
        Object profile = profile(true);

        assertEquals(UserProfile.class, profile.getClass());
        assertNotEquals(before, EndPointGenerator.INSTANCE.getAuthToken());
    }

    @Test
    public void commentPagesStopAfterTheLastPage() throws Exception {
        TestBackend.signUp(repository, mail("comments"), "secret1");
        String songId = firstPublicSongId();
        // Twelve comments against pages of 10. The first load gives 10 and a next key of 2; the
        // load at key 2 gives the last 2 and no next key, 12 in all.
        for (int i = 0; i < 12; i++) {
            AtomicReference<String> added = new AtomicReference<>();
            repository.addComment(songId, "comment " + i, () -> {
                added.set("ok");
                return Unit.INSTANCE;
            }, message -> {
                added.set("fail: " + message);
                return Unit.INSTANCE;
            });
            assertEquals("ok", await(added));
        }
        // The data source is fed the repository directly, and its two loads are driven by hand.
        PageKeyedCommentListDataSource source = new PageKeyedCommentListDataSource(songId, repository);
        List<Comment> loaded = new ArrayList<>();
        AtomicReference<Object> next = new AtomicReference<>();
        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(10, false),
                new PageKeyedDataSource.LoadInitialCallback<Integer, Comment>() {
                    @Override
                    public void onResult(List<Comment> data, int position, int totalCount, Integer previousPageKey, Integer nextPageKey) {
                        // Routes the positioned variant into the plain one so both record alike.
                        onResult(data, previousPageKey, nextPageKey);
                    }

                    @Override
                    public void onResult(List<Comment> data, Integer previousPageKey, Integer nextPageKey) {
                        loaded.addAll(data);
                        // A missing next key is stored as "end" so the reference still gets a
                        // value to wait on.
                        next.set(nextPageKey == null ? "end" : nextPageKey);
                    }
                });
        assertEquals(2, await(next));
        // Cleared so the next await sees the second load's answer instead of the 2 already there.
        next.set(null);
        source.loadAfter(new PageKeyedDataSource.LoadParams<>(2, 10),
                new PageKeyedDataSource.LoadCallback<Integer, Comment>() {
                    @Override
                    public void onResult(List<Comment> data, Integer adjacentPageKey) {
                        loaded.addAll(data);
                        next.set(adjacentPageKey == null ? "end" : adjacentPageKey);
                    }
                });

        assertEquals("end", await(next));
        assertEquals(12, loaded.size());
    }

    @Test
    public void likeTogglesAndAnswersTheNewCounts() throws Exception {
        TestBackend.signUp(repository, mail("like"), "secret1");
        String songId = firstPublicSongId();
        // One result slot per call, so the two answers can be compared.
        AtomicReference<List<Object>> first = new AtomicReference<>();
        AtomicReference<List<Object>> second = new AtomicReference<>();

        // The same like call runs twice on one account: the first turns the like on, the second
        // turns it off.
        for (AtomicReference<List<Object>> result : List.of(first, second)) {
            repository.addSongLike(songId, (dislikes, likes, liked, disliked) -> {
                result.set(List.of(dislikes, likes, liked, disliked));
                return Unit.INSTANCE;
            }, message -> {
                throw new AssertionError(message);
            });
            await(result);
        }

        // The count is taken from the first answer, so the test holds for any starting number of
        // likes; the second answer must be one lower.
        int likes = (Integer) first.get().get(1);
        assertEquals(List.of(0, likes, true, false), first.get());
        assertEquals(List.of(0, likes - 1, false, false), second.get());
    }

    @Test
    public void uploadedMidiFileIsServedBackByItsHash() throws Exception {
        TestBackend.signUp(repository, mail("upload"), "secret1");
        // A MIDI file from the seed folder, resolved against the working directory.
        File midi = new File("stubs/standins/backend/seed/midi/twinkle.mid");
        SongStyle style = new SongStyle(new boolean[]{true}, List.of("Pop"));
        SongDraft draft = new SongDraft("", "Upload", true, true, "", style, 90f, "4/4", null, "K15", null);
        AtomicReference<String> songId = new AtomicReference<>();
        // createSong answers with the new song's id; getSongInfo then supplies the hash the
        // download asks for.
        repository.createSong(draft, 8000, Uri.fromFile(midi.getAbsoluteFile()), new TalreVexApi.StringCallback() {
            @Override
            public void onSuccess(String id) {
                songId.set(id);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        AtomicReference<SongDetail> detail = new AtomicReference<>();
        repository.getSongInfo(await(songId), new TalreVexApi.SongDetailCallback() {
            @Override
            public void onSuccess(SongDetail songDetail) {
                detail.set(songDetail);
            }

            @Override
            public void onFailure(String message) {
                throw new AssertionError(message);
            }
        });
        AtomicReference<File> downloaded = new AtomicReference<>();
        // Downloads into the cache directory; the file must match the upload byte for byte.
        repository.downloadMidiFileByHashCode(await(detail).getHashCode(), context.getCacheDir(), 1, file -> {
            downloaded.set(file);
            return Unit.INSTANCE;
        }, message -> {
            throw new AssertionError(message);
        });

        assertArrayEquals(Files.readAllBytes(midi.toPath()), Files.readAllBytes(await(downloaded).toPath()));
    }

    @Test
    public void serverErrorsReachTheCallbackAsTheAppsCodes() throws Exception {
        TestBackend.signUp(repository, mail("codes"), "secret1");

        // failNext fails only the next request to that path, with that status; the repository
        // turns 500 and 445 into its own code strings.
        server.failNext("/user/", 500);
        assertEquals("fail: API_SERVER_ERROR_500", profile(true));
        server.failNext("/user/", 445);
        assertEquals("fail: API_ACCOUNT_EXPIRY_445", profile(true));
    }

    @Test
    public void loadUserRestoresTheSavedTokenInANewRepository() throws Exception {
        User user = TestBackend.signUp(repository, mail("cold"), "secret1");
        // Clears the in-memory token so only what the first repository saved can bring it back.
        EndPointGenerator.INSTANCE.setAuthToken("");

        // A second repository on the same context stands for a cold start; loadUser must yield the
        // saved user and put the token back.
        MuroRepository coldStart = TestBackend.newRepository(context);
        AtomicReference<Object> restored = new AtomicReference<>();
        coldStart.loadUser(saved -> {
            restored.set(saved);
            return Unit.INSTANCE;
        }, message -> {
            restored.set("fail: " + message);
            return Unit.INSTANCE;
        });

        assertEquals(user.getMail(), ((User) await(restored)).getMail());
        assertEquals("JWT " + user.getAuthToken(), EndPointGenerator.INSTANCE.getAuthToken());
    }
}
