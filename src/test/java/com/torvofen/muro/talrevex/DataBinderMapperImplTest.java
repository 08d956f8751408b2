/*
 * Reads the data-binding mapper's private static table of layout ids by reflection and inflates
 * each mapped layout under the app theme. It records a message for every layout that throws,
 * yields no binding or yields an abstract one. All failures are gathered before asserting, so one
 * run reports every broken layout at once, and the table's size is pinned so an added or dropped
 * layout shows up here.
 */
package com.torvofen.muro.talrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout the mapper knows inflates through DataBindingUtil into a concrete binding. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        // The field is read with a null receiver, so "layoutIds" must stay a static field of the
        // mapper; renaming it makes this throw NoSuchFieldException.
        Field lookup = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        lookup.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) lookup.get(null);
        // Wrapping the application in the app theme lets theme attributes that layouts refer to
        // resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();

        for (int i = 0; i < layouts.size(); i++) {
            int layoutId = layouts.keyAt(i);
            String name = context.getResources().getResourceEntryName(layoutId);
            try {
                // The FrameLayout only supplies layout params for the root, and false keeps the
                // inflated view unattached.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
                if (binding == null || Modifier.isAbstract(binding.getClass().getModifiers())) {
                    failures.add(name + ": no concrete binding");
                }
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }

        assertEquals(96, layouts.size());
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
