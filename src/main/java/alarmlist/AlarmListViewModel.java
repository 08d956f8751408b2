/*
 * Holds the alarm-list screen's state and calls MuroRepository to load alarms, flip an alarm's
 * launch flag, check whether a device is linked, and log out. Repository results arrive in
 * callbacks that either update observable fields (alarms, loadingState) or fire events (errorMsg,
 * connectedEvent, reloadEvent) for the screen to observe. The load and toggle failure paths share
 * one rule: a server 500 error shows the server error text, an expired account triggers logout,
 * and any other error is only logged. A successful toggle reloads the list with a forced refresh.
 */
package alarmlist;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.adapter.BaseViewModel;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;

import java.util.List;

import com.facebook.login.LoginManager;

public final class AlarmListViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final SingleLiveEvent<String> errorMsg = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> connectedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    /**
     * Bound list the UI observes. Only the success path of loadAlarms rewrites it, clearing and
     * refilling it in place so observers keep the same list instance.
     */
    private final ObservableArrayList<TalreVexAlarm> alarms = new ObservableArrayList<>();
    private final ObservableBoolean emptyState = new ObservableBoolean(true);
    private final ObservableBoolean loadingState = new ObservableBoolean(false);
    private final ObservableBoolean noAlarmsState = new ObservableBoolean(false);
    private final MuroRepository muroRepository;
    private final ObservableInt selectedCount = new ObservableInt(0);

    public AlarmListViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter  (muroRepository, "muroRepository");

        this.muroRepository = muroRepository;
    }

    public final ObservableInt getSelectedCount() {
        return this.selectedCount;
    }

    public final ObservableArrayList<TalreVexAlarm> getAlarms() {
        return this.alarms;
    }

    public final ObservableBoolean getEmptyState() {
        return this.emptyState;
    }

    public final ObservableBoolean getLoadingState() {
        return this.loadingState;
    }

    public final ObservableBoolean getNoAlarmsState() {
        return this.noAlarmsState;
    }

    public final SingleLiveEvent<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final SingleLiveEvent<Void> getReloadEvent() {
        return this.reloadEvent;
    }

    public final SingleLiveEvent<Boolean> getConnected() {
        return this.connectedEvent;
    }

    /** Fires when the free user taps the subscribe card; the screen opens the subscription. */
    public final SingleLiveEvent<Void> getRefreshEvent() {
        return this.refreshEvent;
    }

    public final void refreshTrigger() {
        refreshEvent.call();
    }

    /**
     * Forces a fresh fetch without raising loadingState, then separately rechecks the device link.
     * The two requests are not ordered against each other.
     */
    public final void refreshAlarms() {
        loadAlarms(true, false);
        checkTalreVexConnected();
    }

    // bit 2 of the mask means showLoading was not given and defaults to true
    public static void loadAlarmsDefault(AlarmListViewModel viewModel, boolean refresh, boolean showLoading, int mask, Object marker) {
        // Example from toggleLaunch: showLoading false with mask 2 gives 2 & 2 = 2, so showLoading
        // becomes true and loadingState is raised. A mask of 0 keeps the passed value.
        if ((mask & 2) != 0) {
            showLoading = true;
        }
        viewModel.loadAlarms(refresh, showLoading);
    }

    public final void loadAlarms(boolean refresh, boolean showLoading) {
        // loadingState is raised only when asked, but it is lowered on both success and failure,
        // so a silent load never leaves it stuck on.
        if (showLoading) {
            loadingState.set(true);
        }
        muroRepository.getAlarms(refresh, new Function1<List<? extends TalreVexAlarm>, Unit>() {
            @Override
            public Unit invoke(List<? extends TalreVexAlarm> list) {
                onAlarmsLoaded(list);
                return Unit.INSTANCE;
            }

            public final void onAlarmsLoaded(final List<? extends TalreVexAlarm> it) {
                Intrinsics.checkNotNullParameter(it, "it");

                alarms.clear();
                alarms.addAll(it);
                loadingState.set(false);
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String error) {
                Log.e("AlarmListViewModel", "getAlarmsFail");
                loadingState.set(false);
                // Error codes are matched as exact strings. An unmatched or null error only logs
                // and lowers loading.
                if (Intrinsics.areEqual(error, "API_SERVER_ERROR_500")) {
                    errorMsg.setValue(MuroRepository.factory.getServerErrorMessage());
                } else if (Intrinsics.areEqual(error, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void toggleLaunch(TalreVexAlarm alarm) {
        String alarmId = alarm != null ? alarm.getAlarmId() : null;
        final Boolean launch = alarm != null ? alarm.isLaunch() : null;
        // A null alarm, id or launch flag makes the toggle a no-op, with no error shown.
        if (alarmId == null || launch == null) {
            return;
        }

        // Sends the negation of the stored flag, not the switch state, so it relies on the alarm
        // holding the value last loaded from the repository.
        muroRepository.setAlarmLaunchStatus(
                alarmId, !launch, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Reloads so the list reflects the new flag; the list is not updated locally.
                    loadAlarmsDefault(AlarmListViewModel.this, true, false, 2, null);
                    return Unit.INSTANCE;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String error) {
                    Log.e("AlarmListViewModel", "setLaunchStatusFail");
                    if (Intrinsics.areEqual(error, "API_SERVER_ERROR_500")) {
                        errorMsg.setValue(MuroRepository.factory.getServerErrorMessage());
                    } else if (Intrinsics.areEqual(error, "API_ACCOUNT_EXPIRY_445")) {
                        logout();
                    }
                    return Unit.INSTANCE;
                }
            });
    }

    private final void checkTalreVexConnected() {
        muroRepository.getMqttInfo(false, new TalreVexApi.MqttInfoCallback() {
            public void onSuccess(MqttInfo mqttInfo) {
                Intrinsics.checkNotNullParameter(mqttInfo, "mqttInfo");
                // connected is true exactly when the reported device serial is non-empty. A failed
                // lookup also reports false.
                connectedEvent.setValue(!Intrinsics.areEqual(mqttInfo.getDeviceSn(), ""));
            }

            public void onFailure(String message) {
                Log.e("AlarmListViewModel", "can not get muro box version number");
                connectedEvent.setValue(false);
            }
        });
    }

    public final void logout() {
        Log.i("AlarmListViewModel", "logout");
        // The Facebook session and auth token are cleared only after the repository logout. If that
        // fails the user stays signed in, and only a 500 error is shown.
        muroRepository.logout(new TalreVexApi.ActionCallback() {
            public void onSuccess() {
                Log.i("AlarmListViewModel", "onLogoutSuccess");
                // reloadEvent fires last, after the session and token are both cleared, so
                // whatever reloads sees no auth token.
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                getReloadEvent().call();
            }

            public void onFailure(String message) {
                Log.e("AlarmListViewModel", "onLogoutFail");
                // Other logout errors are only logged.
                if (Intrinsics.areEqual(message, "API_SERVER_ERROR_500")) {
                    getErrorMsg().setValue(MuroRepository.factory.getServerErrorMessage());
                }
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
