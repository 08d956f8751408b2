package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Finding what a user sees on a screen: the shown view with a given text, or of a given kind; and
 * tapping it.
 */
public final class Screen {
    private Screen() {
    }

    /** The first shown text view (a button too) under root with exactly this text; null if none. */
    public static TextView withText(View root, String text) {
        return first(root, TextView.class, view -> text.equals(view.getText().toString()));
    }

    /** The first shown view of this kind under root that the test accepts; null if none. */
    public static <T extends View> T first(View root, Class<T> kind, java.util.function.Predicate<T> accept) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (kind.isInstance(root) && accept.test(kind.cast(root))) {
            return kind.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), kind, accept);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a finger does: the nearest of it and its parents that takes taps gets it. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
