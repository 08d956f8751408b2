package testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

/** Taps through the app's screens as a user does: by the words they show. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper and the app's threads until the condition holds, for at most ten seconds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        HomeScreen.until(condition);
    }

    /** The next screen the app opens, which must be of that class, shown as the system shows it. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        until(() -> app.peekNextStartedActivity() != null);
        Intent intent = app.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown view whose text, hint or description is that word; null when none shows it. */
    public static View find(Activity activity, int word) {
        return find(activity.getWindow().getDecorView(), activity.getString(word));
    }

    /** The shown view under root whose text, hint or description is that word; null when none. */
    public static View find(View view, String word) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        CharSequence description = view.getContentDescription();
        if (view instanceof TextView && (word.contentEquals(((TextView) view).getText())
                || word.contentEquals(String.valueOf(((TextView) view).getHint())))
                || description != null && word.contentEquals(description)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows the word, once it shows. */
    public static void tap(Activity activity, int word) throws InterruptedException {
        until(() -> find(activity, word) != null);
        find(activity, word).performClick();
    }

    /** Types into the field that shows the word as its hint. */
    public static void type(Activity activity, int hint, String text) throws InterruptedException {
        until(() -> find(activity, hint) != null);
        ((TextView) find(activity, hint)).setText(text);
    }
}
