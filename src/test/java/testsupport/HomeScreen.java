package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.muro2.MuroRepository;
import app.muro2.User;
import cn.sherlock.com.sun.media.sound.SoftSynthesizer;

/** The app as a signed-in user starts it, and waiting on what its screens show. */
public final class HomeScreen {
    private HomeScreen() {
    }

    /** Signs a new user up on the stand-in backend, starts the app and follows it to the home screen. */
    public static HomeActivity start(String name) throws Exception {
        TestBackend.signUp(TestBackend.newRepository(RuntimeEnvironment.getApplication()),
                name + System.nanoTime() + "@example.test", "secret1");
        return TestBackend.startHome();
    }

    /** Signs an account of the backend's seed in, starts the app and follows it to the home screen. */
    public static HomeActivity startAs(String mail, String password) throws Exception {
        signInAs(mail, password);
        return TestBackend.startHome();
    }

    /** Signs an account of the backend's seed in through the app's repository, starting no screen. */
    public static void signInAs(String mail, String password) throws Exception {
        MuroRepository repository = TestBackend.newRepository(RuntimeEnvironment.getApplication());
        Object user = TestBackend.signIn(callback -> repository.loginWithEmail(mail, password, "en", "US", callback));
        if (!(user instanceof User)) {
            throw new AssertionError(user);
        }
    }

    /**
     * Starts what the system starts for an intent from outside the app: the app's activity whose
     * manifest filter takes it, created and shown.
     */
    public static Activity startedBy(Intent intent) throws Exception {
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (target == null) {
            throw new AssertionError("no activity of the app takes " + intent);
        }
        Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent.setClassName(target.activityInfo.packageName, target.activityInfo.name)).setup().get();
    }

    /** The activity that the given one starts next, created and shown. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        if (!next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Waits until the started activity finishes, and hands its result to the one that started it. */
    public static void returnResult(Activity started, Activity to) throws InterruptedException {
        until(started::isFinishing);
        shadowOf(to).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** Runs the app until the value is there, for at most ten seconds. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            T result = value.get();
            if (result != null) {
                return result;
            }
            TestBackend.idle(50);
        }
        throw new AssertionError("nothing came within ten seconds");
    }

    /** Runs the app until the condition holds, for at most ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        await(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** The screen shown in the home screen's main container. */
    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /** The texts of each row the list shows, a row's texts joined by "|". */
    public static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("|", texts(list.getChildAt(i), new ArrayList<>())));
        }
        return rows;
    }

    /** Waits until a row of the list shows the text, and gives that row. */
    public static View row(RecyclerView list, String text) throws InterruptedException {
        return await(() -> {
            List<String> rows = rows(list);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
    }

    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The shown views under root whose text holds this text, in the layout's order. */
    public static List<View> withText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.removeIf(view -> !view.isShown());
        return views;
    }

    /** The first shown view of that type under root, in the layout's order; null if none shows. */
    public static <T extends View> T firstOf(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the user's photo, the home toolbar's navigation icon, which opens the profile. */
    public static void tapProfileIcon(HomeActivity home) throws InterruptedException {
        androidx.appcompat.widget.Toolbar toolbar = await(() -> firstOf(home.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class));
        until(() -> toolbar.getNavigationIcon() != null);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("the toolbar shows no navigation icon");
    }

    /** The notes the playback service's synthesizer was sent. */
    public static List<?> playedNotes() {
        TalrevexPlaybackService service = HostServices.running(TalrevexPlaybackService.class);
        Object player = service == null ? null : ReflectionHelpers.getField(service, "midiFilePlayerAdapter");
        SoftSynthesizer synthesizer = player == null ? null : ReflectionHelpers.getField(player, "synthesizer");
        return synthesizer == null ? Collections.emptyList() : synthesizer.playedNotes;
    }
}
