package com.torvofen.muro.talrevex.home.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.setting.alarm.set.SetAlarmActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.subscription.AppSettings;
import testsupport.TestBackend;

/** Without a subscription the alarm list opens the editor only below the free-user cap. */
@RunWith(RobolectricTestRunner.class)
public class AlarmCapTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    @Test
    public void freeUserCannotCreateAlarmsPastTheCap() throws Exception {
        TestBackend.signUp(TestBackend.newRepository(RuntimeEnvironment.getApplication()),
                "alarms" + System.nanoTime() + "@example.test", "secret1");
        AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        RoboMenuItem create = new RoboMenuItem(R.id.alarm_list_create);

        activity.obtainViewModel().getSelectedCount().set(AppSettings.INSTANCE.maxAlarms() - 1);
        list.onOptionsItemSelected(create);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetAlarmActivity.class.getName(), editor.getComponent().getClassName());

        activity.obtainViewModel().getSelectedCount().set(AppSettings.INSTANCE.maxAlarms());
        list.onOptionsItemSelected(create);
        assertEquals(Boolean.FALSE, AppSettings.INSTANCE.isSubscribed().getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
