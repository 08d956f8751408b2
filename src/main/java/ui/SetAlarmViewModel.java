/*
 * Drives an alarm form for both new and existing alarms. initAlarm fills the form: a new alarm
 * gets the current local time, the default duration and play mode, and the user's first package,
 * while an existing alarm has its values copied. The screen sends data back through setters and
 * the show...Picker methods. The view model answers through ObservableFields for bound text and
 * SingleLiveEvents for one-shot actions. save validates the stored fields and then creates or
 * edits the alarm through the repository.
 */
package ui;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.adapter.MusicUtils;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.objs.AlarmParam;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

import kotlin.Unit;

public final class SetAlarmViewModel extends BaseViewModel {
    public static final SetAlarmViewModel.Companion companion = new SetAlarmViewModel.Companion();
    /**
     * Null until setSelectedPackage is called, since no other code here assigns it; save refuses
     * to run while it is null.
     */
    private PackageSimple selectedPackage;
    /**
     * Set only by initAlarm for an existing alarm; delete does nothing and editing is refused
     * while it is null.
     */
    private String alarmId;
    private final Application context;
    private final MuroRepository muroRepository;
    private String alarmTitle;
    /**
     * Starts empty and changes only through setWeekDays, so a new alarm cannot be saved until the
     * screen supplies days.
     */
    private List<String> weekDays;
    /**
     * duration and playMode hold the values sent in save; for a new alarm the constructor defaults
     * are posted as they are.
     */
    private String duration;
    private String playMode;
    private final ObservableField<String> alarmTimeLabel;
    private final ObservableField<String> timeText;
    private final ObservableField<String> weekDaysText;
    private final ObservableField<String> packageText;
    private final ObservableField<String> durationText;
    private final ObservableField<String> playModeText;
    /**
     * True after initAlarm receives an existing alarm; save uses it to choose editAlarm over
     * createAlarm.
     */
    private final ObservableBoolean editMode;
    /**
     * The events run in groups: form values to the screen, then current values for pickers, then
     * close, completion, logout and errors.
     */
    private final SingleLiveEvent<String> amPmEvent;
    private final SingleLiveEvent<PackageSimple> packageEvent;
    private final SingleLiveEvent<String> durationEvent;
    private final SingleLiveEvent<String> playModeEvent;
    private final SingleLiveEvent<List<String>> weekDaysEvent;
    private final SingleLiveEvent<String> timePickerEvent;
    private final SingleLiveEvent<List<String>> weekDaysPickerEvent;
    private final SingleLiveEvent<PackageSimple> packagePickerEvent;
    private final SingleLiveEvent<String> durationPickerEvent;
    private final SingleLiveEvent<String> playModePickerEvent;
    private final SingleLiveEvent<Void> closeEvent;
    private final SingleLiveEvent<Void> doneEvent;
    private final SingleLiveEvent<Void> loggedOutEvent;
    private final SingleLiveEvent<String> errorEvent;

    public SetAlarmViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.context = context;
        this.muroRepository = muroRepository;
        alarmTitle = "";
        weekDays = Collections.emptyList();
        duration = "10min";
        playMode = "sequence";
        alarmTimeLabel = new ObservableField<>();
        timeText = new ObservableField<>();
        weekDaysText = new ObservableField<>();
        packageText = new ObservableField<>();
        durationText = new ObservableField<>();
        playModeText = new ObservableField<>();
        editMode = new ObservableBoolean(false);
        amPmEvent = new SingleLiveEvent<>();
        packageEvent = new SingleLiveEvent<>();
        durationEvent = new SingleLiveEvent<>();
        playModeEvent = new SingleLiveEvent<>();
        weekDaysEvent = new SingleLiveEvent<>();
        timePickerEvent = new SingleLiveEvent<>();
        weekDaysPickerEvent = new SingleLiveEvent<>();
        packagePickerEvent = new SingleLiveEvent<>();
        durationPickerEvent = new SingleLiveEvent<>();
        playModePickerEvent = new SingleLiveEvent<>();
        closeEvent = new SingleLiveEvent<>();
        doneEvent = new SingleLiveEvent<>();
        loggedOutEvent = new SingleLiveEvent<>();
        errorEvent = new SingleLiveEvent<>();
    }

    /**
     * Uses the raw offset of MusicUtils.getGmtTimeZone, which excludes daylight saving time:
     * 28800000 ms is 480 minutes, which gives GMT+8, while 19800000 ms is 330 minutes, not a whole
     * hour, so the zone id is shown.
     */
    private final String getAlarmTimeGMT() {
        String label = context.getString(R.string.set_alarm_label_alarm_time);
        TimeZone timeZone = MusicUtils.getGmtTimeZone();
        int offsetMinutes = timeZone.getRawOffset() / 1000 / 60;
        int offsetHours = offsetMinutes / 60;
        // offsets that are not whole hours are shown by zone id
        if (Math.abs(offsetMinutes % 60) != 0) {
            return label + " (" + timeZone.getID() + ")";
        }
        // %+d always prints a sign, so zero becomes GMT+0 and -300 minutes becomes GMT-5.
        String gmt = String.format(Locale.US, "GMT%+d", offsetHours);
        return label + " (" + gmt + ")";
    }

    /**
     * A null alarm starts a new one; otherwise the form is filled from the given alarm. The events
     * posted here only inform the screen: none of them assign duration, playMode, weekDays or
     * selectedPackage, which change only through their setters.
     */
    public final void initAlarm(TalreVexAlarm alarm, String defaultAlarmTitle) {
        if (alarm == null) {
            Date date = new Date();
            String time = MusicUtils.getHourMinuteFormat().format(date);
            String amPm = MusicUtils.getDayFormat().format(date).toLowerCase();
            setAlarmTitle(defaultAlarmTitle);
            editMode.set(false);
            alarmTimeLabel.set(getAlarmTimeGMT());
            timeText.set(time);
            amPmEvent.setValue(amPm);
            durationEvent.setValue(duration);
            playModeEvent.setValue(playMode);
            List<String> models = Arrays.asList("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
            // Requests page 1 of the user's packages for the same model codes the package list
            // uses.
            this.muroRepository.getMyPackages(1, models, new TalreVexApi.GetPackageCallback() {
                @Override
                public void onFailure(String error) {
                    // Every failure shows [ ] as the package text; only the server error and
                    // account expiry codes do more, and other errors leave no further trace.
                    SetAlarmViewModel.this.getPackageText().set("[ ]");
                    if ("API_SERVER_ERROR_500".equals(error)) {
                        String message = MuroRepository.Companion.getServerErrorMessage();
                        SetAlarmViewModel.this.getErrorEvent().setValue(message);
                    } else if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        SetAlarmViewModel.this.logout();
                    }
                }

                @Override
                public void onSuccess(PackageListPageResponse response) {
                    // An empty first page posts nothing, so selectedPackage stays null unless the
                    // screen sets it.
                    if (response.getPackageList().size() > 0) {
                        PackageSimple simple = response.getPackageList().get(0);
                        SetAlarmViewModel.this.getPackageEvent().setValue(simple);
                    }
                }
            }, true);
        } else {
            editMode.set(true);
            alarmId = alarm.getAlarmId();
            String alarmName = alarm.getAlarmName();
            setAlarmTitle(alarmName == null ? "" : alarmName);
            // Overwrites the passed alarm's offset with the current raw offset in seconds, e.g.
            // 28800 for GMT+8; save uses the same conversion.
            alarm.setGmtOffsetSec(MusicUtils.getGmtTimeZone().getRawOffset() / 1000);
            alarmTimeLabel.set(getAlarmTimeGMT());
            timeText.set(MusicUtils.utcToLocal(alarm.getUtcTime()));
            weekDaysEvent.setValue(alarm.getWeekDays());
            packageEvent.setValue(alarm.getPlayPackage());
            durationEvent.setValue(alarm.getDuration());
            playModeEvent.setValue(alarm.getPlayMode());
        }
    }

    /**
     * Asks the repository to end the session; on success it also logs out through LoginManager,
     * clears the API auth token and then fires loggedOutEvent. On failure only a server error
     * reaches the screen; other failures are just logged and loggedOutEvent does not fire.
     */
    public final void logout() {
        Log.i("SetAlarmViewModel", "logout");
        muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String error) {
                Log.e("SetAlarmViewModel", "onLogoutFail");
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String message = MuroRepository.Companion.getServerErrorMessage();
                    SetAlarmViewModel.this.getErrorEvent().setValue(message);
                }
            }

            @Override
            public void onSuccess() {
                Log.i("SetAlarmViewModel", "onLogoutSuccess");
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                SetAlarmViewModel.this.getLoggedOutEvent().call();
            }
        });
    }

    /**
     * alarmTitle is a plain field, not an ObservableField, so bound views learn of a new value
     * only through this notification.
     */
    public final void setAlarmTitle(String value) {
        alarmTitle = value;
        notifyPropertyChanged(4);
    }

    /**
     * setDuration, setPlayMode and setWeekDays store values for save and the pickers without
     * updating any text field or posting an event.
     */
    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public final void setWeekDays(List<String> weekDays) {
        this.weekDays = weekDays;
    }

    /**
     * Validates in a fixed order and stops at the first failure with only a log entry: no request
     * is sent and no error event is posted.
     */
    public final void save() {
        boolean isEdit = editMode.get();
        String alarmId = this.alarmId;
        String time = timeText.get();
        String title = getAlarmTitle();
        List<String> weekDays = this.weekDays;
        PackageSimple selectedPackage = this.selectedPackage;
        if (time == null) {
            Log.e("SetAlarmViewModel", "time can not be null");
        } else if (StringsKt.isBlank(title)) {
            Log.e("SetAlarmViewModel", "alarm name cant be null");
        } else if (weekDays.isEmpty()) {
            Log.e("SetAlarmViewModel", "weekDayList is empty");
        } else if (selectedPackage == null) {
            Log.e("SetAlarmViewModel", "not select any package to play");
        } else if (isEdit && alarmId == null) {
            Log.e("SetAlarmViewModel", "alarm Id is null");
        } else {
            String utcTime = MusicUtils.localToUtc(time);
            // Current raw offset in seconds: GMT-5 gives -18000000 ms / 1000 = -18000.
            int gmtOffsetSec = MusicUtils.getGmtTimeZone().getRawOffset() / 1000;
            String packageId = selectedPackage.getPackageId();
            String duration = this.duration;
            String playMode = this.playMode;
            AlarmParam param = new AlarmParam(utcTime, title, Boolean.TRUE, weekDays, packageId, duration, gmtOffsetSec, playMode);
            // After the checks above, editMode with a null id never gets here, so this branch is
            // taken exactly when editMode is true.
            if (isEdit && alarmId != null) {
                // Both request paths handle outcomes the same way: success fires doneEvent, a
                // server error posts its message, account expiry runs logout, and any other error
                // is only logged.
                this.muroRepository.editAlarm(alarmId, param, () -> {
                    doneEvent.call();
                    return Unit.INSTANCE;
                }, error -> {
                    Log.e("SetAlarmViewModel", "editAlarmFail");
                    if ("API_SERVER_ERROR_500".equals(error)) {
                        String message = MuroRepository.Companion.getServerErrorMessage();
                        errorEvent.setValue(message);
                    } else if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        logout();
                    }
                    return Unit.INSTANCE;
                });
            } else {
                this.muroRepository.createAlarm(param, () -> {
                    doneEvent.call();
                    return Unit.INSTANCE;
                }, error -> {
                    Log.e("SetAlarmViewModel", "createAlarmFail");
                    if ("API_SERVER_ERROR_500".equals(error)) {
                        String message = MuroRepository.Companion.getServerErrorMessage();
                        errorEvent.setValue(message);
                    } else if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        logout();
                    }
                    return Unit.INSTANCE;
                });
            }
        }
    }

    /**
     * Only an alarm loaded for editing has an id, so for a new alarm delete does nothing; a failed
     * delete is only logged and fires no event.
     */
    public final void delete() {
        String alarmId = this.alarmId;
        if (alarmId != null) {
            muroRepository.deleteAlarm(alarmId, () -> {
                doneEvent.call();
                return Unit.INSTANCE;
            }, error -> {
                Log.e("SetAlarmViewModel", "editAlarmFail");
                return Unit.INSTANCE;
            });
        }
    }

    public final String getAlarmTitle() {
        return alarmTitle;
    }

    public final ObservableField<String> getAlarmTimeLabel() {
        return alarmTimeLabel;
    }

    public final ObservableField<String> getDurationText() {
        return durationText;
    }

    public final SingleLiveEvent<Void> getDoneEvent() {
        return doneEvent;
    }

    public final ObservableField<String> getTimeText() {
        return timeText;
    }

    public final SingleLiveEvent<String> getDurationEvent() {
        return durationEvent;
    }

    public final SingleLiveEvent<String> getPlayModeEvent() {
        return playModeEvent;
    }

    public final SingleLiveEvent<List<String>> getWeekDaysEvent() {
        return weekDaysEvent;
    }

    public final SingleLiveEvent<PackageSimple> getPackagePickerEvent() {
        return packagePickerEvent;
    }

    public final SingleLiveEvent<Void> getLoggedOutEvent() {
        return loggedOutEvent;
    }

    public final ObservableField<String> getPlayModeText() {
        return playModeText;
    }

    public final ObservableField<String> getPackageText() {
        return packageText;
    }

    public final SingleLiveEvent<String> getErrorEvent() {
        return errorEvent;
    }

    public final SingleLiveEvent<PackageSimple> getPackageEvent() {
        return packageEvent;
    }

    public final SingleLiveEvent<String> getAmPmEvent() {
        return amPmEvent;
    }

    public final SingleLiveEvent<String> getDurationPickerEvent() {
        return durationPickerEvent;
    }

    public final SingleLiveEvent<String> getPlayModePickerEvent() {
        return playModePickerEvent;
    }

    public final SingleLiveEvent<Void> getCloseEvent() {
        return closeEvent;
    }

    public final SingleLiveEvent<String> getTimePickerEvent() {
        return timePickerEvent;
    }

    public final SingleLiveEvent<List<String>> getWeekDaysPickerEvent() {
        return weekDaysPickerEvent;
    }

    public final ObservableField<String> getWeekDaysText() {
        return weekDaysText;
    }

    public final ObservableBoolean getEditMode() {
        return editMode;
    }

    public final void close() {
        closeEvent.call();
    }

    /**
     * The only setter of selectedPackage; the package picked on screen must be passed here for
     * save to succeed.
     */
    public final void setSelectedPackage(PackageSimple selectedPackage) {
        this.selectedPackage = selectedPackage;
    }

    /**
     * Each show...Picker method posts the value it currently holds: the latest setter value or,
     * for time, the bound text.
     */
    public final void showDurationPicker() {
        durationPickerEvent.setValue(duration);
    }

    public final void showPlayModePicker() {
        playModePickerEvent.setValue(playMode);
    }

    public final void showPackagePicker() {
        packagePickerEvent.setValue(selectedPackage);
    }

    public final void showTimePicker() {
        timePickerEvent.setValue(timeText.get());
    }

    public final void showWeekDaysPicker() {
        weekDaysPickerEvent.setValue(weekDays);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
