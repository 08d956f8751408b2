package app.adapter;

import android.app.Application;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.u0_2;

import com.torvofen.muro.talrevex.R;

import app.styles.ViewModelFactory;

public final class ActivityUtilsKt {
    /**
     * The factory comes from ViewModelFactory.Companion for the activity's application, looked up
     * again on every call.
     */
    public static final <T extends q0_2> T createViewModel(g.b_2 baseActivity, Class<T> viewModelClass) {
        ViewModelFactory.Companion companion = ViewModelFactory.Companion;
        Application application = baseActivity.getApplication();
        return u0_2.a(baseActivity, companion.getInstance(application)).a(viewModelClass);
    }

    // Applies the default arguments selected by the bit mask.
    public static void replaceFragment$default(g.b_2 baseActivity, Fragment fragment, int containerViewId, boolean withTransition, boolean addToBackStack, String backStackName, int mask, Object marker) {
        // Bits 4, 8 and 16 reset withTransition, addToBackStack and backStackName; bits 1 and 2
        // are never read. Example: mask 24 keeps the given transition flag, skips the back stack
        // and uses a null name.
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

    public static final void replaceFragment(g.b_2 baseActivity, Fragment fragment, int containerViewId, boolean withTransition, boolean addToBackStack, String backStackName) {
        FragmentManager fragmentManager = baseActivity.B0();
        FragmentTransaction transaction = fragmentManager.n();
        // A null fragment skips the transition setup but is still handed to the transaction below.
        if (withTransition) {
            Fragment animatedFragment = fragment;
            if (animatedFragment != null) {
                animatedFragment.U1(new o1.n_2());
                animatedFragment.V1(new o1.n_2());
            }
        }
        transaction.p(containerViewId, fragment);
        if (addToBackStack) {
            // backStackName may be null and is passed on as given.
            transaction.f(backStackName);
        }
        transaction.h();
    }

    public static final void setCustomActionBarTitle(g.b_2 baseActivity, String title, String subtitle) {
        g.a_2 actionBar = baseActivity.L0();
        if (actionBar != null) {
            actionBar.u(false);
            actionBar.t(true);
            actionBar.q(R.layout.songlist_custom_actionbar_title);
            // Both lookups run only after the custom layout id is set and are cast without a null
            // check, so that layout must contain both ids.
            TextView textView = (TextView) baseActivity.findViewById(R.id.custom_action_bar_title);
            textView.setText(title);
            // Auto-sizing exists only from API 26. Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the
            // title shrinks from 20sp to 10sp in 1sp steps; older devices keep the layout's size.
            if (Build.VERSION.SDK_INT >= 26) {
                textView.setAutoSizeTextTypeUniformWithConfiguration(10, 20, 1, 2);
            }
            ((TextView) baseActivity.findViewById(R.id.custom_action_bar_subtitle)).setText(subtitle);
        }
    }

    public static final void setActionBarElevation(g.b_2 baseActivity, Integer elevation) {
        // A null elevation leaves the action bar untouched.
        if (elevation != null) {
            int intValue = elevation.intValue();
            g.a_2 actionBar = baseActivity.L0();
            if (actionBar != null) {
                actionBar.z(intValue);
            }
        }
    }

    public static final void setActionBarTitles(g.b_2 baseActivity, String title, String subtitle) {
        g.a_2 actionBar = baseActivity.L0();
        if (actionBar != null) {
            actionBar.A(title);
            actionBar.y(subtitle);
        }
    }

    // Applies the default arguments selected by the bit mask.
    public static void applyWindowInsets$default(g.b_2 baseActivity, View view, Integer paddingLeft, Integer paddingTop, Integer paddingRight, Integer paddingBottom, int mask, Object marker) {
        // Bits 2, 4, 8 and 16 clear left, top, right and bottom so those sides fall back to the
        // insets; bit 1 is never read. Example: mask 30 takes all four sides from the insets.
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

    public static final void applyWindowInsets(g.b_2 baseActivity, View view, final Integer paddingLeft, final Integer paddingTop, final Integer paddingRight, final Integer paddingBottom) {
        // Drawing edge to edge puts content under the system bars, which is why the listener below
        // has to pad the view.
        WindowCompat.setDecorFitsSystemWindows(baseActivity.getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(view, (view2, windowInsets) -> applyInsetsPadding(paddingBottom, paddingLeft, paddingTop, paddingRight, view2, windowInsets));
        ViewCompat.o0(view);
    }

    // Explicit paddings win; otherwise the inset values are used, and the bottom follows the keyboard when it is shown.
    private static final WindowInsetsCompat applyInsetsPadding(Integer paddingBottom, Integer paddingLeft, Integer paddingTop, Integer paddingRight, View v, WindowInsetsCompat insets) {
        Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.d());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.a());
        // The bottom checks the keyboard first, so an open keyboard wins even over an explicit
        // paddingBottom: paddingBottom 0 with a 700 px keyboard inset gives 700.
        v.setPadding(paddingLeft != null ? paddingLeft.intValue() : systemBarInsets.a, paddingTop != null ? paddingTop.intValue() : systemBarInsets.b, paddingRight != null ? paddingRight.intValue() : systemBarInsets.c, insets.isVisible(WindowInsetsCompat.Type.a()) ? imeInsets.d : paddingBottom != null ? paddingBottom.intValue() : systemBarInsets.d);
        // Returning the insets unconsumed lets child views still receive them.
        return insets;
    }
}
