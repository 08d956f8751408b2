/*
 * Edits one alarm. onCreate shows an AlarmEditorFragment and attaches observers to six view-model
 * events. It then passes the alarm read from the intent, together with the localized screen title,
 * to SetAlarmViewModel.initAlarm. Values from the event observers and from picker callbacks end in
 * the same setter methods, so both paths store the raw value and write the same display text. The
 * viewModel field must be set in onCreate before any callback runs, since every read throws while
 * it is still null.
 */
package com.torvofen.muro.talrevex.home.setting.alarm.set;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.adapter.ActivityUtilsKt;
import app.adapter.MusicUtils;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.PackageSimple;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import messagedialog.MessageDialogFragment;

import ui.SetAlarmViewModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits one TalreVexAlarm. Pickers and the delete dialog report through the listener interfaces,
 * and every value is pushed into SetAlarmViewModel together with its display text.
 */
public final class SetAlarmActivity extends androidx.appcompat.app.AppCompatActivity implements TimePickerDialog2.TimeSetListener, WeekDaysPicker.WeekDaysListener, DurationPicker.DurationListener, PlayModePicker.PlayModeListener, MessageDialogFragment.MessageDialogCallback {
    public static final IntentFactory Companion = new IntentFactory(null);
    /**
     * Assigned once in onCreate. Each later read goes through Kotlin's lateinit check, which
     * throws UninitializedPropertyAccessException naming viewModel while the field is still null.
     */
    private SetAlarmViewModel viewModel;

    private final void showContentFragment() {
        // Skipped after a recreation, when the fragment manager has already restored the editor
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: the last three arguments take their Kotlin defaults
            ActivityUtilsKt.replaceFragment$default(this, AlarmEditorFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        showContentFragment();
        View findViewById = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(findViewById);
        // mask 30: all four inset arguments take their Kotlin defaults
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById, null, null, null, null, 30, null);
        this.viewModel = obtainViewModel();
        SetAlarmViewModel setAlarmViewModel = this.viewModel;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // is never reached; the same pattern repeats at every viewModel read below.
        if (setAlarmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel = null;
        }
        // The day event carries one week-day key, today's for a new alarm. It is wrapped in a
        // one-element list and handled as a week-day selection.
        setAlarmViewModel.getAmPmEvent().observe(this, dateString -> onWeekDaysStringChanged(this, dateString));
        SetAlarmViewModel setAlarmViewModel2 = this.viewModel;
        if (setAlarmViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel2 = null;
        }
        setAlarmViewModel2.getPackageEvent().observe(this, packageSimple -> onPackageSelected(this, packageSimple));
        SetAlarmViewModel setAlarmViewModel3 = this.viewModel;
        if (setAlarmViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel3 = null;
        }
        setAlarmViewModel3.getDurationEvent().observe(this, duration -> onDurationChanged(this, duration));
        SetAlarmViewModel setAlarmViewModel4 = this.viewModel;
        if (setAlarmViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel4 = null;
        }
        setAlarmViewModel4.getPlayModeEvent().observe(this, playMode -> onPlayModeChanged(this, playMode));
        SetAlarmViewModel setAlarmViewModel5 = this.viewModel;
        if (setAlarmViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel5 = null;
        }
        setAlarmViewModel5.getWeekDaysEvent().observe(this, weekDaysList -> onWeekDaysChanged(this, weekDaysList));
        SetAlarmViewModel setAlarmViewModel6 = this.viewModel;
        if (setAlarmViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel6 = null;
        }
        // The done event's value is ignored; any emission ends the screen with RESULT_OK.
        setAlarmViewModel6.getDoneEvent().observe(this, v -> onSaveSucceeded(this, v));
        // getParcelableExtra returns null when the extra is absent or was stored as null, as
        // happens when createIntent is given a null alarm. In that case initAlarm receives null.
        TalreVexAlarm alarm = (TalreVexAlarm) getIntent().getParcelableExtra("name_muro_box_alarm");
        String string = getString(R.string.title_activity_alarm);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SetAlarmViewModel setAlarmViewModel7 = this.viewModel;
        if (setAlarmViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel7 = null;
        }
        setAlarmViewModel7.initAlarm(alarm, string);
    }

    /**
     * Example: a day event carrying "mon" becomes listOf("mon") and goes through
     * onWeekDaysSelected exactly as a one-day picker result would. A null event is dropped.
     */
    private static final void onWeekDaysStringChanged(SetAlarmActivity this$0, String dateString) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (dateString == null) {
            return;
        }
        this$0.onWeekDaysSelected(CollectionsKt.listOf(dateString));
    }

    /**
     * A null package returns early, so the previous selection and package text stay as they were.
     */
    private static final void onPackageSelected(SetAlarmActivity this$0, PackageSimple packageSimple) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (packageSimple == null) {
            return;
        }
        SetAlarmViewModel setAlarmViewModel = this$0.viewModel;
        SetAlarmViewModel setAlarmViewModel2 = null;
        if (setAlarmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel = null;
        }
        // The selection is stored first, then only the package name is passed on to the package
        // text.
        setAlarmViewModel.setSelectedPackage(packageSimple);
        String name = packageSimple.getPackageName();
        SetAlarmViewModel setAlarmViewModel3 = this$0.viewModel;
        if (setAlarmViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            setAlarmViewModel2 = setAlarmViewModel3;
        }
        setAlarmViewModel2.getPackageText().set(name);
    }

    /**
     * Forwards to the picker callback, so observer and picker updates share one code path; a null
     * value is dropped.
     */
    private static final void onDurationChanged(SetAlarmActivity this$0, String duration) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (duration == null) {
            return;
        }
        this$0.onDurationSelected(duration);
    }

    /**
     * Works the same way as onDurationChanged, for the play mode.
     */
    private static final void onPlayModeChanged(SetAlarmActivity this$0, String playMode) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (playMode == null) {
            return;
        }
        this$0.onPlayModeSelected(playMode);
    }

    /**
     * Receives a whole week-day list, unlike the single-key day event above, and forwards it
     * unchanged.
     */
    private static final void onWeekDaysChanged(SetAlarmActivity this$0, List weekDaysList) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (weekDaysList == null) {
            return;
        }
        this$0.onWeekDaysSelected(weekDaysList);
    }

    /**
     * RESULT_OK is set before finish so that the launching activity receives the success result.
     */
    private static final void onSaveSucceeded(SetAlarmActivity this$0, Void v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setResult(RESULT_OK);
        this$0.finish();
    }

    /**
     * Builds an unpadded "hour:minute" string, so 7 and 5 give "7:5". It then parses that string
     * and formats it again with the shared hour-minute format, so the stored text follows that
     * format's pattern rather than the raw join.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onTimeSet2(int hour, int minute) {
        SetAlarmViewModel setAlarmViewModel;
        DateFormat dateFormat = MusicUtils.getHourMinuteFormat();
        String format;
        try {
            format = dateFormat.format(dateFormat.parse(hour + ":" + minute));
        } catch (ParseException e) {
            // A ParseException, raised when the joined text does not match the format, is rethrown
            // unchecked rather than handled. It therefore propagates out of the picker callback.
            throw rethrowUnchecked(e);
        }
        setAlarmViewModel = this.viewModel;
        if (setAlarmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel = null;
        }
        setAlarmViewModel.getTimeText().set(format);
    }

    @Override
    public void onWeekDaysSelected(List<String> weekDayList) {
        // Besides WeekDaysPicker, both week-day observers in onCreate call this method.
        Intrinsics.checkNotNullParameter(weekDayList, "weekDayList");
        SetAlarmViewModel setAlarmViewModel = this.viewModel;
        SetAlarmViewModel setAlarmViewModel2 = null;
        if (setAlarmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel = null;
        }
        setAlarmViewModel.setWeekDays(weekDayList);
        SetAlarmViewModel setAlarmViewModel3 = this.viewModel;
        if (setAlarmViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            setAlarmViewModel2 = setAlarmViewModel3;
        }
        // The list is stored as given. The week-days text shows its localized labels.
        setAlarmViewModel2.getWeekDaysText().set(formatWeekDays(weekDayList));
    }

    /**
     * Maps each key to its localized repeat label and returns List.toString of the labels, or "[
     * ]" when the input is empty. Example: ["mon", "fri"] gives "[<mon label>, <fri label>]" in
     * input order, with no sorting or de-duplication. Keys are matched case-sensitively. A key
     * outside the seven handled ones maps to an empty label that is still added, so ["xyz"] gives
     * "[]" rather than "[ ]".
     */
    private final String formatWeekDays(List<String> weekDayList) {
        List<String> labels;
        String dayLabel;
        // An empty list is turned into null so that it takes the same "[ ]" branch as a missing
        // label list.
        if (weekDayList.isEmpty()) {
            weekDayList = null;
        }
        if (weekDayList != null) {
            List<String> arrayList = new ArrayList<>();
            for (String name : weekDayList) {
                switch (name) {
                    case "fri":
                        dayLabel = getString(R.string.alarm_setting_repeat_every_fri);
                        break;
                    case "mon":
                        dayLabel = getString(R.string.alarm_setting_repeat_every_mon);
                        break;
                    case "sat":
                        dayLabel = getString(R.string.alarm_setting_repeat_every_sat);
                        break;
                    case "sun":
                        dayLabel = getString(R.string.alarm_setting_repeat_every_sun);
                        break;
                    case "thu":
                        dayLabel = getString(R.string.alarm_setting_repeat_every_thu);
                        break;
                    case "tue":
                        dayLabel = getString(R.string.alarm_setting_repeat_every_tue);
                        break;
                    case "wed":
                        dayLabel = getString(R.string.alarm_setting_repeat_every_wed);
                        break;
                    default:
                        dayLabel = "";
                        break;
                }
                if (dayLabel != null) {
                    arrayList.add(dayLabel);
                }
            }
            labels = arrayList;
        } else {
            labels = null;
        }
        if (labels != null && !labels.isEmpty()) {
            // List.toString wraps the labels in brackets and joins them with ", ".
            return labels.toString();
        }
        return "[ ]";
    }

    @Override
    public void onDurationSelected(String selectedDuration) {
        Intrinsics.checkNotNullParameter(selectedDuration, "selectedDuration");
        SetAlarmViewModel setAlarmViewModel = this.viewModel;
        SetAlarmViewModel setAlarmViewModel2 = null;
        if (setAlarmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel = null;
        }
        setAlarmViewModel.setDuration(selectedDuration);
        SetAlarmViewModel setAlarmViewModel3 = this.viewModel;
        if (setAlarmViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            setAlarmViewModel2 = setAlarmViewModel3;
        }
        // The raw duration string goes to the view model, and its label text from MusicUtils goes
        // to the duration text.
        setAlarmViewModel2.getDurationText().set(MusicUtils.alarmDurationLabel(this, selectedDuration));
    }

    @Override
    public void onPlayModeSelected(String selectedPlayMode) {
        Intrinsics.checkNotNullParameter(selectedPlayMode, "selectedPlayMode");
        SetAlarmViewModel setAlarmViewModel = this.viewModel;
        SetAlarmViewModel setAlarmViewModel2 = null;
        if (setAlarmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel = null;
        }
        setAlarmViewModel.setPlayMode(selectedPlayMode);
        SetAlarmViewModel setAlarmViewModel3 = this.viewModel;
        if (setAlarmViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            setAlarmViewModel2 = setAlarmViewModel3;
        }
        // Stores the raw play mode and shows its label from MusicUtils in the play-mode text.
        setAlarmViewModel2.getPlayModeText().set(MusicUtils.playModeLabel(this, selectedPlayMode));
    }

    /**
     * The tag is ignored, so every positive click reported to this activity calls delete.
     */
    @Override
    public void onPositiveClicked(String tag) {
        SetAlarmViewModel setAlarmViewModel = this.viewModel;
        if (setAlarmViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            setAlarmViewModel = null;
        }
        setAlarmViewModel.delete();
    }

    @Override
    public void onNegativeClicked(String s) {
        Log.i("SetAlarmActivity", "cancel the delete action");
    }

    public final SetAlarmViewModel obtainViewModel() {
        // Called from onCreate, which keeps the result in viewModel.
        return ActivityUtilsKt.createViewModel(this, SetAlarmViewModel.class);
    }

    // Rethrows a checked exception without declaring it, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class IntentFactory {
        /**
         * Forwards to the private constructor; the marker argument is ignored.
         */
        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private IntentFactory() {
        }

        /**
         * talreVexAlarm is not null-checked and may be null. The extra key must match the one read
         * in onCreate.
         */
        public final Intent createIntent(Context packageContext, TalreVexAlarm talreVexAlarm) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intent intent = new Intent(packageContext, SetAlarmActivity.class);
            intent.putExtra("name_muro_box_alarm", talreVexAlarm);
            return intent;
        }
    }
}
