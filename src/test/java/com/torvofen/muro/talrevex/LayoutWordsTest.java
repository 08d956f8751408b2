/*
 * Inflates every layout in the data-binding mapper's table and walks each view tree for views a
 * user could tap that display nothing. collectBlank walks the tree and builds the report lines.
 * shows decides, recursively, whether a view or any visible descendant carries text, a compound
 * drawable or an image drawable. Findings pile up in one list, so a single assertion reports every
 * blank view across all layouts.
 */
package com.torvofen.muro.talrevex;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every view of a layout that a user taps shows a word or an icon, itself or in a child; fields and switches aside. */
@RunWith(RobolectricTestRunner.class)
public class LayoutWordsTest {
    @Test
    public void everyTappableViewShowsAWordOrAnIcon() throws Exception {
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> blank = new ArrayList<>();

        for (int i = 0; i < layouts.size(); i++) {
            // Unlike the mapper test, nothing here is caught, so a layout that fails to inflate
            // stops the whole test.
            View root = DataBindingUtil.inflate(inflater, layouts.keyAt(i), new FrameLayout(context), false).getRoot();
            collectBlank(context.getResources().getResourceEntryName(layouts.keyAt(i)), root, blank);
        }

        assertTrue(String.join("\n", blank), blank.isEmpty());
    }

    /** Adds each shown, tappable view under this one that shows nothing, named by its layout, class and nearest id. */
    private static void collectBlank(String layout, View view, List<String> blank) {
        // A hidden view prunes its whole subtree, since nothing under it can be seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText and CompoundButton (checkboxes, switches, radio buttons) are exempt; any other
        // clickable view must show something itself or through a visible child.
        if (view.isClickable() && !(view instanceof EditText) && !(view instanceof CompoundButton) && !shows(view)) {
            View named = view;
            // Climbs to the nearest ancestor with an id so the report points at a findable view;
            // if none has one it stops at the root and the id stays empty.
            while (named.getId() == View.NO_ID && named.getParent() instanceof View) {
                named = (View) named.getParent();
            }
            String id = named.getId() == View.NO_ID ? "" : named.getResources().getResourceEntryName(named.getId());
            // " in " marks an ancestor's id: a clickable LinearLayout without an id, inside a view
            // with id row in layout item, reads "item: LinearLayout in row".
            blank.add(layout + ": " + view.getClass().getSimpleName() + (named == view ? " " : " in ") + id);
        }
        // Children are checked even when their parent passed, so a blank button inside a labelled
        // row is still reported.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectBlank(layout, group.getChildAt(i), blank);
            }
        }
    }

    /**
     * True when the view is visible and it, or any visible descendant, shows non-empty text, a
     * compound drawable on any side, or an image drawable; a visible view with none of these
     * anywhere below returns false.
     */
    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                return true;
            }
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (drawable != null) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
