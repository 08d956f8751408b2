/*
 * Checks that dpToPx scales by screen density: the xhdpi qualifier sets a density of 2, so 16 dp
 * must come back as 32 px, within 0.001.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsTest {
    @Test
    // A plain Application: the rule needs none of MuroApplication's start-up
    @Config(application = Application.class, qualifiers = "xhdpi")
    public void dpToPxScalesByDisplayDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(32f, ContextUtilsKt.dpToPx(context, 16f), 0.001f);
    }
}
