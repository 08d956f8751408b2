/*
 * Drives a device update flow through repository callbacks and exposes its state as observable
 * flags and one-shot events. checkUpdate marks updating and fetches connection info; startUpdate
 * then connects, and on success emits that info through mqttInfoEvent. checkNewVersion fetches the
 * info again: it fires logoutEvent when a newer version is reported, and otherwise marks the state
 * up to date. In every callback, server error 500 becomes an error event carrying the repository's
 * message, and account expiry 445 triggers logout, whose success fires startUpdateEvent.
 */
package app.update;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import app.adapter.BaseViewModel;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.MqttInfo;

import java.util.Objects;

import com.facebook.login.LoginManager;

public final class UpdateTalreVexViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();

    private final MuroRepository repository;
    /**
     * True when the device model name in the fetched info equals the literal N40; reassigned on
     * each successful fetchMqttInfo.
     */
    private final ObservableBoolean n40Flag;
    private final ObservableBoolean updating;
    private final ObservableBoolean upToDate;
    private final SingleLiveEvent<MqttInfo> mqttInfoEvent;
    private final SingleLiveEvent<Void> finishUpdateEvent;
    private final SingleLiveEvent<Void> upToDateEvent;
    private final SingleLiveEvent<Void> logoutEvent;
    private final SingleLiveEvent<Void> startUpdateEvent;
    private final SingleLiveEvent<String> errorEvent;
    /**
     * Held for callers through setUpdateStartTime and getUpdateStartTime.
     */
    private long updateStartTime;
    /**
     * Latch for checkUpdate; never reset, so the update flow starts at most once per instance.
     */
    private boolean started;

    public UpdateTalreVexViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.repository = muroRepository;
        this.n40Flag = new ObservableBoolean(false);
        this.updating = new ObservableBoolean(false);
        this.upToDate = new ObservableBoolean(false);
        this.mqttInfoEvent = new SingleLiveEvent<>();
        this.finishUpdateEvent = new SingleLiveEvent<>();
        this.upToDateEvent = new SingleLiveEvent<>();
        this.logoutEvent = new SingleLiveEvent<>();
        this.startUpdateEvent = new SingleLiveEvent<>();
        this.errorEvent = new SingleLiveEvent<>();
    }

    public final void logout() {
        Log.i("UpdateTalreVexViewModel", "logout");
        // The session and auth token are cleared, and startUpdateEvent fires, only after the
        // repository logout. A failure other than server error 500 is only logged.
        this.repository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String message) {
                Log.e("UpdateTalreVexViewModel", "onLogoutFail");
                // Only this code reaches errorEvent; any other failure leaves every flag and event
                // untouched.
                if (Objects.equals(message, "API_SERVER_ERROR_500")) {
                    String s = MuroRepository.factory.getServerErrorMessage();
                    UpdateTalreVexViewModel.this.getErrorEvent().setValue(s);
                }
            }

            @Override
            public void onSuccess() {
                Log.i("UpdateTalreVexViewModel", "onLogoutSuccess");
                LoginManager accountManager = LoginManager.getInstance();
                accountManager.logOut();
                // The shared endpoint generator's token is replaced before the restart event
                // fires, so handlers of that event see the replaced token.
                EndPointGenerator.INSTANCE.setAuthToken("");
                UpdateTalreVexViewModel.this.getStartUpdateEvent().call();
            }
        });
    }

    /**
     * Reached when checkNewVersion finds no newer version; after it returns, updating is false and
     * upToDate is true.
     */
    public final void onUpToDate() {
        this.upToDateEvent.call();
        this.updating.set(false);
        this.upToDate.set(true);
    }

    public final void checkUpdate() {
        // Only the first call starts the update flow.
        if (!this.started) {
            // Set before the fetch is issued, so a second call while the request is pending is
            // also ignored.
            this.started = true;
            this.updating.set(true);
            fetchMqttInfo();
        }
    }

    /**
     * Called from fetchMqttInfo with the fetched info, which is held by the callback and published
     * only after the repository connect succeeds.
     */
    public final void startUpdate(final MqttInfo mqttInfo) {
        this.repository.connectTalreVex(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String message) {
                Log.e("UpdateTalreVexViewModel", "can not start update");
                // Clears updating on every connect failure. Then 500 shows the server message, 445
                // starts logout, and any other code is only logged.
                UpdateTalreVexViewModel.this.getUpdating().set(false);
                if (Objects.equals(message, "API_SERVER_ERROR_500")) {
                    String s = MuroRepository.factory.getServerErrorMessage();
                    UpdateTalreVexViewModel.this.getErrorEvent().setValue(s);
                } else if (Objects.equals(message, "API_ACCOUNT_EXPIRY_445")) {
                    UpdateTalreVexViewModel.this.logout();
                }
            }

            @Override
            public void onSuccess() {
                Log.d("UpdateTalreVexViewModel", "start update");
                UpdateTalreVexViewModel.this.getMqttInfoEvent().setValue(mqttInfo);
            }
        });
    }

    public final void checkNewVersion() {
        System.out.println("update finish");
        // Passes true where fetchMqttInfo passes false.
        this.repository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                // A newer version reported at this point sends the view to logout through
                // logoutEvent instead of marking the state up to date.
                if (mqttInfo.talreVexHasNewVersion()) {
                    UpdateTalreVexViewModel.this.getLogoutEvent().call();
                } else {
                    UpdateTalreVexViewModel.this.onUpToDate();
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("UpdateTalreVexViewModel", "onGetMqttInfoFail");
                // Unlike startUpdate's failure path, updating is not cleared here.
                if (Objects.equals(message, "API_SERVER_ERROR_500")) {
                    String s = MuroRepository.factory.getServerErrorMessage();
                    UpdateTalreVexViewModel.this.getErrorEvent().setValue(s);
                } else if (Objects.equals(message, "API_ACCOUNT_EXPIRY_445")) {
                    UpdateTalreVexViewModel.this.logout();
                }
            }
        });
    }

    public final void finishUpdate() {
        Log.w("UpdateTalreVexViewModel", "finishUpdate");
        // Only emits the event; no flag changes.
        this.finishUpdateEvent.call();
    }

    public final void setUpdateStartTime(long updateStartTime) {
        this.updateStartTime = updateStartTime;
    }

    public final void fetchMqttInfo() {
        this.repository.getMqttInfo(false, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                // The connect request is issued before the flag is set, and the flag does not wait
                // for the connect result.
                UpdateTalreVexViewModel.this.startUpdate(mqttInfo);
                UpdateTalreVexViewModel.this.getN40Flag().set(Objects.equals(mqttInfo.getDeviceModelName(), "N40"));
            }

            @Override
            public void onFailure(String message) {
                Log.e("UpdateTalreVexViewModel", "onGetMqttInfoFail");
                // Same handling as in checkNewVersion; updating is not cleared on these failures.
                if (Objects.equals(message, "API_SERVER_ERROR_500")) {
                    String s = MuroRepository.factory.getServerErrorMessage();
                    UpdateTalreVexViewModel.this.getErrorEvent().setValue(s);
                } else if (Objects.equals(message, "API_ACCOUNT_EXPIRY_445")) {
                    UpdateTalreVexViewModel.this.logout();
                }
            }
        });
    }

    public final SingleLiveEvent<Void> getFinishUpdateEvent() {
        return this.finishUpdateEvent;
    }

    public final SingleLiveEvent<Void> getStartUpdateEvent() {
        return this.startUpdateEvent;
    }

    public final SingleLiveEvent<Void> getUpToDateEvent() {
        return this.upToDateEvent;
    }

    public final SingleLiveEvent<String> getErrorEvent() {
        return this.errorEvent;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return this.logoutEvent;
    }

    public final SingleLiveEvent<MqttInfo> getMqttInfoEvent() {
        return this.mqttInfoEvent;
    }

    public final long getUpdateStartTime() {
        return this.updateStartTime;
    }

    public final ObservableBoolean getN40Flag() {
        return this.n40Flag;
    }

    public final ObservableBoolean getUpToDate() {
        return this.upToDate;
    }

    public final ObservableBoolean getUpdating() {
        return this.updating;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
