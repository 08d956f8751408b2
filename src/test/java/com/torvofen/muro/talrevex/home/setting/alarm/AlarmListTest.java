/*
 * Drives the alarm list and its editor against the shared test backend. The list starts the editor
 * for a result: editor builds it from the peeked intent, and finish waits for it to close with
 * RESULT_OK and then hands a result back to the list as the system would. The first test creates,
 * renames, switches off and deletes one alarm. The second sets the view model's selected count
 * around the cap from AppSettings and checks the create action and the subscribe card, then the
 * subscription screen's plan layouts and its Up arrow.
 */
package com.torvofen.muro.talrevex.home.setting.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.setting.alarm.set.SetAlarmActivity;
import com.torvofen.muro.talrevex.home.subscribe.SubscriptionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import alarmlist.AlarmListViewModel;
import app.databinding.AlarmListBinding;
import app.subscription.AppSettings;
import testsupport.Screen;
import testsupport.TestBackend;

/**
 * The alarm list of a box's owner: alarms are created, edited, switched off and deleted; without a
 * subscription the list opens the editor only below the free-user cap, and its subscribe card opens
 * the subscription, where the plans show and the Up arrow goes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.server();
    }

    /** The alarm editor the list opened. */
    private static SetAlarmActivity editor(AlarmListActivity list) {
        // Peeking leaves the intent queued, so finish can take it later with
        // getNextStartedActivityForResult; editor must run before finish for each alarm.
        Intent opened = shadowOf(list).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SetAlarmActivity.class, opened).setup().get();
    }

    /** Waits for the editor to save and close, and hands its result back to the list. */
    private static void finish(AlarmListActivity list, SetAlarmActivity editor) throws Exception {
        TestBackend.until(editor::isFinishing, 10);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The list needs only RESULT_OK, so no data intent is passed.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    @Test
    public void alarmsAreCreatedEditedSwitchedOffAndDeleted() throws Exception {
        TestBackend.signUpWithBox("alarms");
        AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        AlarmListViewModel viewModel = list.obtainViewModel();
        View rows = Screen.first(list.getWindow().getDecorView(), RecyclerView.class, view -> true);
        // Create is clicked only once the view model reports it is connected.
        TestBackend.until(() -> Boolean.TRUE.equals(viewModel.getConnected().getValue()), 10);
        shadowOf(list).clickMenuItem(R.id.alarm_list_create);

        // A new alarm: its play mode can be chosen, and there is nothing to delete yet.
        SetAlarmActivity created = editor(list);
        // A non-null package text shows the editor has loaded.
        TestBackend.until(() -> created.obtainViewModel().getPackageText().get() != null, 10);
        // A new alarm shows its play mode, and the name row, which the delete path uses, is
        // hidden.
        assertEquals(View.VISIBLE, ((View) created.findViewById(R.id.tv_label_alarm_play_mode).getParent()).getVisibility());
        assertEquals(View.GONE, created.findViewById(R.id.ll_alarm_name).getVisibility());
        shadowOf(created).clickMenuItem(R.id.set_alarm_done);
        finish(list, created);
        // A new alarm is listed under the default alarm title.
        String title = list.getString(R.string.title_activity_alarm);
        TestBackend.until(() -> Screen.withText(rows, title) != null, 10);

        // Edited: a new name.
        Screen.tap(Screen.withText(rows, title));
        SetAlarmActivity edited = editor(list);
        View editScreen = edited.getWindow().getDecorView();
        // An existing alarm shows its name row.
        assertEquals(View.VISIBLE, edited.findViewById(R.id.ll_alarm_name).getVisibility());
        Screen.first(editScreen, EditText.class, view -> true).setText("Wake up");
        shadowOf(edited).clickMenuItem(R.id.set_alarm_done);
        finish(list, edited);
        TestBackend.until(() -> Screen.withText(rows, "Wake up") != null, 10);

        // Switched off.
        Screen.first(rows, Switch.class, view -> true).performClick();
        // One alarm, no longer launched: the switch changed it rather than adding another.
        TestBackend.until(() -> viewModel.getAlarms().size() == 1 && !viewModel.getAlarms().get(0).isLaunch(), 10);

        // Deleted, once confirmed.
        Screen.tap(Screen.withText(rows, "Wake up"));
        SetAlarmActivity deleted = editor(list);
        // On an existing alarm, the name row opens the remove confirmation.
        deleted.findViewById(R.id.ll_alarm_name).performClick();
        // Idling runs the pending fragment transaction, so the dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) deleted.getSupportFragmentManager().findFragmentByTag("remove alarm check");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        finish(list, deleted);
        TestBackend.until(() -> viewModel.getAlarms().isEmpty(), 10);
    }

    @Test
    public void freeUserIsCappedAndOfferedTheSubscription() throws Exception {
        // A plain sign-up with no box, so the user has no subscription.
        TestBackend.signUp(TestBackend.newRepository(RuntimeEnvironment.getApplication()),
                "alarms" + System.nanoTime() + "@example.test", "secret1");
        AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
        // Idling lets the list fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A RoboMenuItem lets the fragment's menu handler be called directly.
        RoboMenuItem create = new RoboMenuItem(R.id.alarm_list_create);

        // One below the cap, create opens the editor.
        activity.obtainViewModel().getSelectedCount().set(AppSettings.INSTANCE.maxAlarms() - 1);
        list.onOptionsItemSelected(create);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetAlarmActivity.class.getName(), editor.getComponent().getClassName());

        // At the cap, create opens nothing, because the user is not subscribed.
        activity.obtainViewModel().getSelectedCount().set(AppSettings.INSTANCE.maxAlarms());
        list.onOptionsItemSelected(create);
        assertEquals(Boolean.FALSE, AppSettings.INSTANCE.isSubscribed().getValue());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Its subscribe card opens the subscription, where the user stays unpaid.
        AlarmListBinding binding = DataBindingUtil.findBinding(list.requireView());
        // The subscribe card shows for this unsubscribed user.
        assertEquals(View.VISIBLE, binding.cardView.getVisibility());
        Screen.tap(binding.cardView);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), opened.getComponent().getClassName());

        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class, opened).setup().get();
        // Two seconds let the subscription screen load its plans.
        TestBackend.idle(2000);
        assertNotNull(subscription.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getView());
        assertFalse(AppSettings.INSTANCE.isSubscribed().getValue());
        // Each plan's words and button show, none over another.
        for (int box : new int[] {R.id.cl_subscribe_box1, R.id.cl_subscribe_box2}) {
            ViewGroup plan = subscription.findViewById(box);
            for (int i = 0; i < plan.getChildCount(); i++) {
                for (int j = i + 1; j < plan.getChildCount(); j++) {
                    assertFalse(Rect.intersects(bounds(plan.getChildAt(i)), bounds(plan.getChildAt(j))));
                }
            }
        }
        // The Up arrow goes back.
        Screen.first(subscription.getWindow().getDecorView(), ImageButton.class, view -> true).performClick();
        // The Up arrow finishes the subscription screen.
        assertTrue(subscription.isFinishing());
    }

    /**
     * Bounds in the parent's coordinates from the view's layout positions; Rect.intersects uses
     * strict comparisons, so edges that only touch do not count as overlap.
     */
    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
