package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvofen.muro.talrevex.MuroApplication;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.welcome.WelcomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestBackend;

/**
 * Starts the app the way its host does here: Robolectric creates MuroApplication and launches
 * WelcomeActivity against the stand-in backend. Prints the texts of the screen it shows and saves
 * a picture of it as target/welcome.png (a real picture with -DgraphicsMode=NATIVE, see README).
 * With -Dmuro.startSignedIn=true a newly signed-up user starts it and lands on the home screen,
 * saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void launcherShowsTheWelcomeScreen() throws Exception {
        boolean signedIn = Boolean.getBoolean("muro.startSignedIn");
        if (signedIn) {
            // A user signed up through the stand-in backend: activation signs in.
            TestBackend.signUp(TestBackend.newRepository(RuntimeEnvironment.getApplication()),
                    "start" + System.nanoTime() + "@example.test", "secret1");
        } else {
            // Signed out, as on a first start: no saved user from an earlier run.
            TestBackend.signOut(TestBackend.newRepository(RuntimeEnvironment.getApplication()));
        }
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The logo shows for a moment; then the signed-out user gets the sign-in choices and a
        // signed-in user the home screen.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (signedIn) {
            android.content.Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            activity = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            for (int i = 0; i < 30; i++) {
                TestBackend.idle(100);
            }
        }

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File(signedIn ? "target/home.png" : "target/welcome.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());

        assertEquals(MuroApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertFalse(texts.isEmpty());
    }
}
