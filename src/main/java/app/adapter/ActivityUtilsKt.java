/*
 * Helpers that act on an AppCompatActivity: building activity-scoped view models through a shared
 * factory, swapping fragments into a container, filling the action bar, padding a view for system
 * bars and keyboard, and fetching a picture from a URL. Each $default variant only fills in the
 * defaults its bit mask selects and then calls the full method. applyWindowInsets turns off the
 * window's own fitting and hands padding to applyInsetsPadding, which runs again on every insets
 * change. loadBitmap reads on a worker thread and returns to the UI thread through runOnUiThread.
 */
package app.adapter;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torvofen.muro.talrevex.R;

import app.styles.ViewModelFactory;

import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityUtilsKt {
    /**
     * The provider is scoped to the activity, so repeated calls with the same class in the same
     * activity get the same view model back until the activity is finally destroyed; the factory
     * comes from ViewModelFactory.companion for the application.
     */
    public static final <T extends ViewModel> T createViewModel(androidx.appcompat.app.AppCompatActivity baseActivity, Class<T> viewModelClass) {
        ViewModelFactory.Companion companion = ViewModelFactory.companion;
        Application application = baseActivity.getApplication();
        return new ViewModelProvider(baseActivity, companion.getInstance(application)).get(viewModelClass);
    }

    // Applies the default arguments selected by the bit mask.
    public static void replaceFragment$default(androidx.appcompat.app.AppCompatActivity baseActivity, Fragment fragment, int containerViewId, boolean withTransition, boolean addToBackStack, String backStackName, int mask, Object marker) {
        // Bit 4 forces the fade, bit 8 skips the back stack and bit 16 clears the name. For
        // example, mask 28 (4+8+16) gives a faded replacement with no back stack entry. Fragment
        // and container id are always taken as passed.
        if ((mask & 4) != 0) {
            withTransition = true;
        }
        if ((mask & 8) != 0) {
            addToBackStack = false;
        }
        if ((mask & 16) != 0) {
            backStackName = null;
        }
        replaceFragment(baseActivity, fragment, containerViewId, withTransition, addToBackStack, backStackName);
    }

    public static final void replaceFragment(androidx.appcompat.app.AppCompatActivity baseActivity, Fragment fragment, int containerViewId, boolean withTransition, boolean addToBackStack, String backStackName) {
        FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fades are set on the incoming fragment, not on the transaction: enter plays now and
        // exit plays when something later replaces it. A null fragment skips this step.
        if (withTransition) {
            Fragment animatedFragment = fragment;
            if (animatedFragment != null) {
                animatedFragment.setEnterTransition(new androidx.transition.Fade());
                animatedFragment.setExitTransition(new androidx.transition.Fade());
            }
        }
        // replace removes whatever fragments sit in containerViewId before adding this one.
        transaction.replace(containerViewId, fragment);
        // With a back stack entry, pressing back undoes this replacement; backStackName may be
        // null.
        if (addToBackStack) {
            transaction.addToBackStack(backStackName);
        }
        // commit only schedules the transaction, so the new fragment is not attached when this
        // method returns; committing after the activity has saved its state throws
        // IllegalStateException.
        transaction.commit();
    }

    public static final void setCustomActionBarTitle(androidx.appcompat.app.AppCompatActivity baseActivity, String title, String subtitle) {
        androidx.appcompat.app.ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden so that only the custom layout below shows.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.songlist_custom_actionbar_title);
            // Both lookups must come after setCustomView, because the title and subtitle views
            // exist only once that layout has been inflated into the action bar.
            TextView textView = (TextView) baseActivity.findViewById(R.id.custom_action_bar_title);
            textView.setText(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Auto-sizing exists only from API 26; it shrinks the title between 10 and 20 in
                // steps of 1, with unit 2 being TypedValue.COMPLEX_UNIT_SP. Older devices keep the
                // layout's fixed size.
                textView.setAutoSizeTextTypeUniformWithConfiguration(10, 20, 1, 2);
            }
            ((TextView) baseActivity.findViewById(R.id.custom_action_bar_subtitle)).setText(subtitle);
        }
    }

    public static final void setActionBarTitleRes(androidx.appcompat.app.AppCompatActivity baseActivity, Integer titleRes) {
        // A null title leaves the action bar untouched.
        if (titleRes != null) {
            int intValue = titleRes.intValue();
            androidx.appcompat.app.ActionBar actionBar = baseActivity.getSupportActionBar();
            if (actionBar != null) {
                // This is the resource-id overload, so the string is resolved by the action bar.
                actionBar.setTitle(intValue);
            }
        }
    }

    public static final void setActionBarTitles(androidx.appcompat.app.AppCompatActivity baseActivity, String title, String subtitle) {
        androidx.appcompat.app.ActionBar actionBar = baseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
        }
    }

    // Applies the default arguments selected by the bit mask.
    public static void applyWindowInsets$default(androidx.appcompat.app.AppCompatActivity baseActivity, View view, Integer paddingLeft, Integer paddingTop, Integer paddingRight, Integer paddingBottom, int mask, Object marker) {
        // Bits 2, 4, 8 and 16 null out left, top, right and bottom in turn; a null side later
        // falls back to the system bar inset. The view is always taken as passed.
        if ((mask & 2) != 0) {
            paddingLeft = null;
        }
        if ((mask & 4) != 0) {
            paddingTop = null;
        }
        if ((mask & 8) != 0) {
            paddingRight = null;
        }
        if ((mask & 16) != 0) {
            paddingBottom = null;
        }
        applyWindowInsets(baseActivity, view, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static final void applyWindowInsets(androidx.appcompat.app.AppCompatActivity baseActivity, View view, final Integer paddingLeft, final Integer paddingTop, final Integer paddingRight, final Integer paddingBottom) {
        // With decor fitting off, content is drawn behind the status and navigation bars, so the
        // listener below must supply the padding or the content sits under the bars.
        WindowCompat.setDecorFitsSystemWindows(baseActivity.getWindow(), false);
        // The listener runs again each time insets change, for example when the keyboard opens or
        // the screen rotates, so the padding always follows the current insets.
        ViewCompat.setOnApplyWindowInsetsListener(view, (view2, windowInsets) -> applyInsetsPadding(paddingBottom, paddingLeft, paddingTop, paddingRight, view2, windowInsets));
        // Forces a first dispatch so the padding is applied right away instead of waiting for an
        // insets change.
        ViewCompat.requestApplyInsets(view);
    }

    // Explicit paddings win; otherwise the inset values are used, and the bottom follows the keyboard when it is shown.
    private static final WindowInsetsCompat applyInsetsPadding(Integer paddingBottom, Integer paddingLeft, Integer paddingTop, Integer paddingRight, View v, WindowInsetsCompat insets) {
        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        // When the keyboard is visible, the bottom takes the keyboard inset even if an explicit
        // paddingBottom was given. For example, with paddingTop 0, a nav bar inset of 48 and a
        // keyboard inset of 800, the bottom is 800 while typing and 48 once the keyboard closes.
        v.setPadding(paddingLeft != null ? paddingLeft.intValue() : systemBarInsets.left, paddingTop != null ? paddingTop.intValue() : systemBarInsets.top, paddingRight != null ? paddingRight.intValue() : systemBarInsets.right, insets.isVisible(WindowInsetsCompat.Type.ime()) ? imeInsets.bottom : paddingBottom != null ? paddingBottom.intValue() : systemBarInsets.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /**
     * Reads the picture at url off the main thread and hands it to onLoaded on the main thread;
     * a picture that cannot be read arrives as null.
     */
    public static final void loadBitmap(Activity activity, String url, Function1<? super Bitmap, Unit> onLoaded) {
        // Each call starts its own thread, and nothing stops it or ties it to the activity's
        // lifecycle.
        new Thread(() -> {
            Bitmap bitmap = null;
            // Try-with-resources closes the stream on every path. A bad URL or a failed read is
            // caught and logged, leaving bitmap null, and decodeStream itself returns null when
            // the data is not an image.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("ActivityUtilsKt", "can not read photo: " + e);
            }
            // bitmap is reassigned above, so it is not effectively final; this copy is what lets
            // the lambda below capture it.
            Bitmap photo = bitmap;
            // The caller runs on the worker thread, so the callback is always posted to the UI
            // thread rather than run inline.
            activity.runOnUiThread(() -> onLoaded.invoke(photo));
        }).start();
    }
}
