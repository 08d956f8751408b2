/*
 * Drives a four-step pairing wizard for a Muro box. INTRO fetches the account's user name,
 * CONNECT_MURO_BOX learns the box serial, SELECT_SSID scans Wi-Fi and sends the chosen network,
 * and END registers the serial with the account before a result is shown through
 * showStepFourResult. Each box action has two paths chosen by offlineMode: MuroRepository
 * callbacks when it is false, or JSON posted on messageEvent when it is true, with replies coming
 * back through onReceiveCustomData. The view reads the Observable fields for button state and
 * labels and the SingleLiveEvents for one-shot actions. advanceStep moves forward and runs each
 * step's entry action in handleStep.
 */
package com.torvofen.muro.talrevex.home.setting.connect;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.adapter.BaseViewModel;
import app.styles.SingleLiveEvent;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.ConnectionAppData;
import com.torvofen.muro.talrevex.api.ConnectionTalreVexInfo;
import com.torvofen.muro.talrevex.api.ConnectionScanWifi;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.SsidInfo;

import com.facebook.login.LoginManager;

import java.lang.reflect.Type;
import java.util.List;

public final class ConnectMuroViewModel extends BaseViewModel {

    public static final class Companion {
        private Companion() {
        }

        /**
         * advanceStep walks these in declaration order; advancing past END leaves the step null
         * rather than wrapping to INTRO.
         */
        public enum Step {
            INTRO,
            CONNECT_MURO_BOX,
            SELECT_SSID,
            END
        }
    }

    private final MuroRepository muroRepository;

    private static final String TAG = "ConnectMuroViewModel";
    /**
     * Set once applyRetryCount reaches 5; nothing in this class clears it again, including
     * resetPairingState.
     */
    private final ObservableBoolean retryLimitReached = new ObservableBoolean(false);

    private final SingleLiveEvent<Void> retryLimitEvent = new SingleLiveEvent<>();
    /**
     * Defaults to true. Each box action checks it to choose between a repository call and a JSON
     * message on messageEvent, and at END it chooses between uploading the serial and firing
     * retryEvent.
     */
    private final ObservableBoolean offlineMode = new ObservableBoolean(true);

    private final ObservableBoolean pairingFlag = new ObservableBoolean(false);
    /**
     * Raised only through incrementRetryCount; nothing here lowers or resets it.
     */
    private int retryCount = 0;
    private final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().setLenient().create();
    private String talreVexName;
    private final SingleLiveEvent<String> talreVexNameEvent = new SingleLiveEvent<>();
    /**
     * Box serial, null until box info arrives and cleared again by resetPairingState. Its presence
     * enables Next on the box step and gates the upload in updateDeviceSnToServer.
     */
    private String talreVexSn;
    /**
     * Filled from the MQTT info username on INTRO's Next. fetchTalreVexDeviceSn cannot proceed
     * without it, and resetPairingState keeps it.
     */
    private String appUserName;
    private SingleLiveEvent<Void> bleConnectedEvent = new SingleLiveEvent<>();

    /**
     * Carries JSON payloads in offline mode: app data with the token, the scan action, or SSID
     * info. The SSID payload is null if serialization failed.
     */
    private SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
    private final String scanActionJson = "{\"action\":\"scan\"}";
    private final ObservableBoolean scanning = new ObservableBoolean(false);
    private final ObservableArrayList<ConnectionScanWifi.AP> apList = new ObservableArrayList<>();
    private final ObservableField<Companion.Step> step = new ObservableField<>(Companion.Step.INTRO);
    private final ObservableBoolean nextEnabled = new ObservableBoolean(true);
    private final ObservableInt nextLabel = new ObservableInt(R.string.common_next);
    /**
     * True once box info with a serial arrives; cleared on entering the box step and at the start
     * of updateDeviceSnToServer.
     */
    private final ObservableBoolean connecting = new ObservableBoolean(false);
    /**
     * Result of the last step. After END, the next advanceStep uses it to choose finishEvent over
     * a reset.
     */
    private final ObservableBoolean stepFourFinished = new ObservableBoolean(false);
    /**
     * Set whenever a last-step result is shown; fetchMqttInfo clears it before its request.
     */
    private final ObservableBoolean restartNeeded = new ObservableBoolean(false);
    private final ObservableBoolean wifiSettingsPending = new ObservableBoolean(false);
    private final ObservableField<String> talreVexSnLabel = new ObservableField<>();
    /**
     * True after a reset or a failed serial upload, false after a successful upload.
     */
    private final ObservableBoolean pairingReset = new ObservableBoolean(false);
    private final SingleLiveEvent<Void> pairingDoneEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<ConnectionScanWifi.AP> selectedApEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<MqttInfo> mqttInfoEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> firmwareUpdateEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> wifiSettingsEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> connectEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> ssidAssignedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> resetEvent = new SingleLiveEvent<>();
    private SingleLiveEvent<String> talreVexSnEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> progressEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> scanResultsEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessageEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> stepDoneEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> restartEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> disconnectEvent = new SingleLiveEvent<>();
    /**
     * True after the serial upload succeeds. It makes later calls to updateDeviceSnToServer return
     * early until resetPairingState clears it.
     */
    private boolean snUpdated;
    /**
     * Stamped when SELECT_SSID is entered or its Next is pressed; computeSuretyWaitMillis measures
     * the END wait from it.
     */
    private Long wifiConnectedAt;

    public ConnectMuroViewModel(Application application, MuroRepository muroRepository) {
        super(application);
        this.muroRepository = muroRepository;
    }

    /**
     * Stores the new count. From 5 upward it flags the limit and fires retryLimitEvent on every
     * call, so the fifth and sixth increments each fire it.
     */
    private final void applyRetryCount(int i) {
        if (i >= 5) {
            this.retryLimitReached.set(true);
            this.retryLimitEvent.call();
        }
        this.retryCount = i;
    }

    /**
     * Completion for INTRO's user-name fetch: it stores the name, re-enables Next and fires
     * pairingDoneEvent. It returns Unit because it backs a Kotlin Function1.
     */
    private static final Unit onAppUserNameReceived(ConnectMuroViewModel connectMuroViewModel, String mqttInfoUsername) {
        connectMuroViewModel.appUserName = mqttInfoUsername;
        connectMuroViewModel.nextEnabled.set(true);
        connectMuroViewModel.pairingDoneEvent.call();
        return Unit.INSTANCE;
    }

    /**
     * Returns null for null input or for any parse exception, which is logged with the target
     * class name, so callers need only a null check.
     */
    private final <T> T parseMessage(Class<T> type, String json) {
        T t = null;
        if (json != null) {
            try {
                t = (T) this.gson.fromJson(json, (Class) type);
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("parse message to ");
                sb.append(type.getName());
                sb.append(" fail: ");
                String message = e.getMessage();
                sb.append(message);
                Log.e(TAG, sb.toString());
                return null;
            }
        }
        return t;
    }

    /**
     * Runs the entry action of the step just set by advanceStep. A null step, reached only by
     * advancing past END, drops to the last two branches. They fire finishEvent when the last step
     * succeeded and otherwise reset the wizard to INTRO.
     */
    private final void handleStep(Companion.Step step) {
        if (step == Companion.Step.CONNECT_MURO_BOX) {
            this.connectEvent.call();
            this.connecting.set(false);
            // Next stays disabled until an SN is known. fetchTalreVexDeviceSn and
            // onReceiveCustomData enable it once one arrives.
            this.nextEnabled.set(this.talreVexSn != null);
            // These two events fire on entry here and again on every Next press of this step.
            this.pairingDoneEvent.call();
            this.stepDoneEvent.call();
        } else if (step == Companion.Step.SELECT_SSID) {
            nextEnabled.set(false);
            // The timestamp is taken before the scan starts, and the END upload measures its wait
            // from it.
            wifiConnectedAt = Long.valueOf(System.currentTimeMillis());
            scanWifi();
        } else if (step == Companion.Step.END) {
            // With offlineMode false the serial is not uploaded here; only retryEvent is fired.
            if (!offlineMode.get()) {
                this.retryEvent.setValue((Void) null);
            } else {
                // updateDeviceSnToServer sleeps for 20 to 33 s before its request, so it runs on
                // its own thread.
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        ConnectMuroViewModel.updateDeviceSnInBackground(ConnectMuroViewModel.this);
                    }
                }).start();
            }
        } else if (stepFourFinished.get()) {
            this.finishEvent.call();
        } else {
            resetPairingState();
        }
    }

    private static final void updateDeviceSnInBackground(ConnectMuroViewModel connectMuroViewModel) {
        connectMuroViewModel.updateDeviceSnToServer();
    }

    /**
     * Second half of the upload chain, called once the serial is accepted. Success fires
     * firmwareUpdateEvent and then mqttInfoEvent. Failure shows the server error, logs out on
     * account expiry, or otherwise shows a failed last step.
     */
    private final void fetchMqttInfo() {
        this.restartNeeded.set(false);
        this.muroRepository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                Log.i("ConnectMuroViewModel", "onGetMqttInfoSuccess");
                // True only when a new version exists and the check flag is exactly Boolean.TRUE;
                // a null flag counts as false.
                firmwareUpdateEvent.setValue(mqttInfo.talreVexHasNewVersion() && Intrinsics.areEqual(mqttInfo.getEnableCheckFirmwareUpdate(), Boolean.TRUE));
                mqttInfoEvent.setValue(mqttInfo);
            }

            @Override
            public void onFailure(String errorType) {
                Log.e("ConnectMuroViewModel", "onGetMqttInfoFail");
                if (Intrinsics.areEqual(errorType, "API_SERVER_ERROR_500")) {
                    errorMessageEvent.setValue(MuroRepository.factory.getServerErrorMessage());
                } else if (Intrinsics.areEqual(errorType, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                } else {
                    showStepFourResult(false);
                }
            }
        });
    }

    // Waits until about 33 s have passed since the box joined Wi-Fi, but never less than 20 s.
    private final long computeSuretyWaitMillis() {
        // With no stamp, the full 33 s is waited.
        if (this.wifiConnectedAt == null) {
            Log.w(TAG, "talrevexWifiConnectedTimestamp is null");
            return 33000L;
        }
        // Examples: a stamp 10 s old gives 33000 - 10000 = 23000 ms; 15 s old gives 18000, raised
        // to 20000; 40 s old also gives 20000.
        long currentTimeMillis = System.currentTimeMillis();
        Long l = this.wifiConnectedAt;
        long longValue = currentTimeMillis - l.longValue();
        if (longValue > 33000L) {
            return 20000L;
        }
        long j = 33000L - longValue;
        if (j > 20000L) {
            return j;
        }
        return 20000L;
    }

    /**
     * Returns the wizard to INTRO and clears the serial and its upload flag, so the next pass
     * fetches and uploads them again. appUserName, apList and retryCount are left as they are.
     */
    private final void resetPairingState() {
        Log.i(TAG, "resetPairingState");
        this.resetEvent.call();
        this.disconnectEvent.call();
        this.step.set(Companion.Step.INTRO);
        this.nextEnabled.set(true);
        this.nextLabel.set(R.string.common_next);
        this.connecting.set(false);
        this.stepFourFinished.set(false);
        this.restartNeeded.set(false);
        this.pairingReset.set(true);
        this.talreVexSn = null;
        this.snUpdated = false;
    }

    /**
     * Shows the last step's result. True labels Next for the music library and false labels it for
     * a restart. It also requests the firmware status again, and stepFourFinished later decides
     * what advancing past END does.
     */
    public final void showStepFourResult(boolean z) {
        this.restartNeeded.set(true);
        this.stepFourFinished.set(z);
        this.nextEnabled.set(true);
        this.wifiSettingsPending.set(false);
        this.ssidAssignedEvent.setValue(false);
        fetchFirmwareStatus();
        this.nextLabel.set(z ? R.string.connect_talrevex_step_4_go_to_music_library : R.string.connect_talrevex_step_4_restart);
    }

    /**
     * On INTRO, Next fetches the app user name only while it is unknown; afterwards a press just
     * re-enables the button. On other steps Next repeats that step's entry action instead of
     * advancing. For END it runs updateDeviceSnToServer, including its wait, on a new thread.
     */
    public final void onNextClicked() {
        // None of these branches calls advanceStep; moving on is left to advanceStep's callers.
        Companion.Step step = this.step.get();
        if (step == Companion.Step.INTRO) {
            if (this.appUserName == null) {
                fetchAppUserName(new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return ConnectMuroViewModel.onAppUserNameReceived(ConnectMuroViewModel.this, (String) obj);
                    }
                });
                return;
            } else {
                this.nextEnabled.set(true);
                return;
            }
        }
        // Unlike handleStep's entry action, a press here neither fires connectEvent nor changes
        // nextEnabled.
        if (step == Companion.Step.CONNECT_MURO_BOX) {
            this.pairingDoneEvent.call();
            this.stepDoneEvent.call();
        } else if (step == Companion.Step.SELECT_SSID) {
            this.nextEnabled.set(false);
            this.wifiConnectedAt = Long.valueOf(System.currentTimeMillis());
            scanWifi();
        } else if (step == Companion.Step.END) {
            // Unlike handleStep's END branch, this ignores offlineMode and always starts the
            // upload thread.
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    ConnectMuroViewModel.updateDeviceSnInBackground(ConnectMuroViewModel.this);
                }
            }).start();
        }
    }

    /**
     * Registers the box serial with the account after the wait from computeSuretyWaitMillis,
     * blocking the calling thread for that time. It returns at once if the serial is missing or
     * already uploaded, so after a success repeated END presses send nothing. Success chains into
     * fetchMqttInfo; failure posts an empty serial and shows a failed last step.
     */
    public final void updateDeviceSnToServer() {
        try {
            Log.i(TAG, "updateDeviceSnToServer");
            this.connecting.set(false);
            // Captured before the sleep, so the value sent is the one checked here even if the
            // field changes during the wait.
            final String str = this.talreVexSn;
            if (this.snUpdated || str == null) {
                return;
            }
            long computeSuretyWaitMillis = computeSuretyWaitMillis();
            StringBuilder sb = new StringBuilder();
            sb.append("waitForSurety: ");
            sb.append(computeSuretyWaitMillis);
            sb.append(" ms");
            Log.i(TAG, sb.toString());
            // An interrupt during the sleep propagates out of this method through sneakyThrow, and
            // no upload is sent.
            Thread.sleep(computeSuretyWaitMillis);
            this.muroRepository.updateDeviceSn(str, new TalreVexApi.ActionCallback() {
                @Override
                public void onSuccess() {
                    Log.e("ConnectMuroViewModel", "onUpdateAccountDeviceSnSuccess");
                    ConnectMuroViewModel.this.snUpdated = true;
                    // This reads the field at callback time, not the captured local.
                    ConnectMuroViewModel.this.getTalreVexSnEvent().setValue(ConnectMuroViewModel.this.talreVexSn);
                    ConnectMuroViewModel.this.getPairingReset().set(false);
                    ConnectMuroViewModel.this.fetchMqttInfo();
                }

                @Override
                public void onFailure(String errorType) {
                    Log.e("ConnectMuroViewModel", "onUpdateAccountDeviceSnFail");
                    ConnectMuroViewModel.this.snUpdated = false;
                    ConnectMuroViewModel.this.getTalreVexSnEvent().setValue("");
                    ConnectMuroViewModel.this.getPairingReset().set(true);
                    ConnectMuroViewModel.this.showStepFourResult(false);
                }
            });
        } catch (Throwable throwable) {
            // sneakyThrow always throws; the throw keyword here only satisfies Java's rule that
            // the method must end in a return or throw.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Acts only on the box step. A known serial just re-enables Next. Otherwise, given a user
     * name, it either asks the repository for box info or, with offlineMode set, posts the user
     * name and auth token as JSON; onReceiveCustomData then sets the serial from a box-info
     * payload.
     */
    public final void fetchTalreVexDeviceSn() {
        if (this.step.get() != Companion.Step.CONNECT_MURO_BOX) {
            return;
        }
        Log.i(TAG, "getTalreVexDeviceSn.");
        if (this.talreVexSn == null) {
            String str = this.appUserName;
            if (str != null) {
                if (!this.offlineMode.get()) {
                    this.muroRepository.getTalreVexInfo(str, new TalreVexApi.ConnectCallback() {
                        @Override
                        public void onFailure() {
                            Log.e("ConnectMuroViewModel", "onGetTalreVexInfoFail");
                            // A failed lookup disables Next. onViewResumed and
                            // onNegotiateSecuritySuccess call this method again, which retries it.
                            ConnectMuroViewModel.this.getNextEnabled().set(false);
                            ConnectMuroViewModel.this.getConnecting().set(false);
                        }

                        @Override
                        public void onSuccess(ConnectionTalreVexInfo talreVexInfo) {
                            Log.i("ConnectMuroViewModel", "onGetTalreVexInfoSuccess: talreVexId = " + talreVexInfo.getNid());
                            ConnectMuroViewModel.this.talreVexSn = talreVexInfo.getNid();
                            ConnectMuroViewModel.this.getTalreVexSnLabel().set("Muro box SN: " + talreVexInfo.getNid());
                            ConnectMuroViewModel.this.setTalreVexName(talreVexInfo.getName());
                            ConnectMuroViewModel.this.getNextEnabled().set(true);
                            ConnectMuroViewModel.this.getConnecting().set(true);
                        }
                    });
                    return;
                }
                String authToken = EndPointGenerator.INSTANCE.getAuthToken();
                // A blank token is treated as absent and ends at the error log below.
                String str2 = kotlin.text.StringsKt.isBlank(authToken) ? null : authToken;
                if (str2 != null) {
                    // Example: "JWT abc" becomes "abc"; a token without that prefix is sent
                    // unchanged.
                    String token = kotlin.text.StringsKt.removePrefix(str2, "JWT ");
                    ConnectionAppData connectionAppData = new ConnectionAppData(str, token);
                    String appDataToJson = appDataToJson(connectionAppData);
                    if (appDataToJson != null) {
                        // The payload carries the auth token, and the log line writes a
                        // placeholder instead.
                        Log.w(TAG, "msg = [redacted]");
                        this.messageEvent.setValue(appDataToJson);
                        return;
                    }
                }
            }
            // Also reached when the token is blank or when the app data serializes to null.
            Log.e(TAG, "getTalreVexDeviceSn: appUserName is null");
            return;
        }
        this.nextEnabled.set(true);
    }

    public final void goToWifiSettings() {
        Log.i(TAG, "goToWifiSettings");
        this.wifiSettingsEvent.call();
    }

    public final void addNetwork() {
        Log.i(TAG, "addNetwork");
        // Posts null on the event that otherwise carries a tapped secured AP, so observers can
        // tell the two cases apart.
        this.selectedApEvent.setValue(null);
    }

    public final void logout() {
        Log.i(TAG, "logout");
        // On success it also signs out of LoginManager, empties the stored auth token and fires
        // scanResultsEvent, the only place this class fires it. Failures other than the server
        // error are only logged.
        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i("ConnectMuroViewModel", "onLogoutSuccess");
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                ConnectMuroViewModel.this.getScanResultsEvent().call();
            }

            @Override
            public void onFailure(String errorType) {
                Log.e("ConnectMuroViewModel", "onLogoutFail");
                if (Intrinsics.areEqual(errorType, "API_SERVER_ERROR_500")) {
                    errorMessageEvent.setValue(MuroRepository.factory.getServerErrorMessage());
                }
            }
        });
    }

    /**
     * Open networks go straight to connectTalreVexSsid with SsidInfo built from the SSID, the
     * security type and an empty string, and nothing happens if generateSsidInfo yields null.
     * Secured networks are handed to selectedApEvent observers instead.
     */
    public final void selectSsid(ConnectionScanWifi.AP ap) {
        Log.i(TAG, "selectSsid: " + ap);
        if (ap.getSecurityOpen()) {
            SsidInfo generateSsidInfo = SsidInfo.Companion.generateSsidInfo(ap.getSsid(), ap.getSecurity(), "");
            if (generateSsidInfo != null) {
                connectTalreVexSsid(generateSsidInfo);
                return;
            }
            return;
        }
        this.selectedApEvent.setValue(ap);
    }

    /**
     * Moves one step forward and runs its entry action; for example, SELECT_SSID to END starts the
     * serial upload in offline mode. END has no successor, so the step becomes null and handleStep
     * chooses finishEvent or a reset by stepFourFinished.
     */
    public final void advanceStep() {
        Companion.Step step = this.step.get();
        Companion.Step step2 = null;
        if (step == Companion.Step.INTRO) {
            step2 = Companion.Step.CONNECT_MURO_BOX;
        } else if (step == Companion.Step.CONNECT_MURO_BOX) {
            step2 = Companion.Step.SELECT_SSID;
        } else if (step == Companion.Step.SELECT_SSID) {
            step2 = Companion.Step.END;
        }
        Log.i(TAG, step + " -> " + step2);
        this.step.set(step2);
        handleStep(step2);
    }

    /**
     * With offlineMode false, the wizard moves to END only after the repository confirms, and a
     * failure leaves it on SELECT_SSID with just a log. With offlineMode set, the payload is
     * posted and the wizard advances at once without waiting for any reply.
     */
    public final void connectTalreVexSsid(SsidInfo ssidInfo) {
        Log.i(TAG, "talrevexConnectSSID: ssidInfo = " + ssidInfo);
        if (!this.offlineMode.get()) {
            this.muroRepository.sendWifiInfo(ssidInfo, new TalreVexApi.AssignSsidCallback() {
                @Override
                public void onFailure() {
                    Log.e("ConnectMuroViewModel", "onAssignSsidFail");
                }

                @Override
                public void onSuccess() {
                    Log.i("ConnectMuroViewModel", "onAssignSsidSuccess");
                    ConnectMuroViewModel.this.getSsidAssignedEvent().setValue(true);
                    ConnectMuroViewModel.this.advanceStep();
                }
            });
            return;
        }
        // ssidInfoToJson can return null, and that null is posted unchanged.
        this.messageEvent.setValue(ssidInfoToJson(ssidInfo));
        this.ssidAssignedEvent.setValue(true);
        advanceStep();
    }

    /**
     * Sets scanning and starts a scan. With offlineMode false, the results replace apList sorted
     * strongest first. With offlineMode set, the scan action JSON is posted and results arrive
     * through onReceiveCustomData, which clears scanning.
     */
    public final void scanWifi() {
        Log.i(TAG, "action scan");
        this.scanning.set(true);
        if (!this.offlineMode.get()) {
            this.muroRepository.scanWifi(new TalreVexApi.WifiScanCallback() {
                @Override
                public void onFailure() {
                    Log.e("ConnectMuroViewModel", "onScanWifiFail");
                    // A failed scan leaves apList as it was.
                    ConnectMuroViewModel.this.getScanning().set(false);
                }

                @Override
                public void onSuccess(List<ConnectionScanWifi.AP> apList) {
                    Log.i("ConnectMuroViewModel", "onScanWifiSuccess");
                    ConnectMuroViewModel.this.getScanning().set(false);
                    ConnectMuroViewModel.this.getApList().clear();
                    ConnectMuroViewModel.this.getApList().addAll(CollectionsKt.sortedWith(apList, new RssiComparator()));
                }
            });
        } else {
            this.messageEvent.setValue(this.scanActionJson);
        }
    }

    /**
     * Makes one MQTT-info request and passes its device status, or the bare fact of failure, to
     * the given functions.
     */
    public final void observeDeviceStatus(Function1<? super MqttInfo.Companion.DeviceStatus, Unit> onSuccess, Function0<Unit> onFail) {
        this.muroRepository.getMqttInfo(true, new MqttStatusCallback(onSuccess, onFail));
    }

    /**
     * The pairing screen is shown again, for example back from the system Wi-Fi settings: while
     * the box step waits for the box, its serial is asked for once more.
     */
    public final void onViewResumed() {
        fetchTalreVexDeviceSn();
    }

    /**
     * The box reports the "opl" status (online, playing) after it joined the network; like every
     * status other than offline, this counts as a successful last step.
     */
    public final void onMqttDisconnected() {
        showStepFourResult(true);
    }

    public final void onBleConnected() {
        Log.i(TAG, "onBleConnected");
        this.bleConnectedEvent.call();
    }

    /**
     * Has an effect only while on the box step; see fetchTalreVexDeviceSn.
     */
    public final void onNegotiateSecuritySuccess() {
        Log.i(TAG, "onNegotiateSecuritySuccess");
        fetchTalreVexDeviceSn();
    }

    /**
     * Tries the payload as box info first and accepts it only when it has a serial; anything else
     * is tried as a Wi-Fi scan result. Unlike the repository lookup, this path also fires
     * talreVexNameEvent. A payload that fits neither changes nothing, so scanning stays set.
     */
    public final void onReceiveCustomData(String data) {
        ConnectionTalreVexInfo parseTalreVexInfo = parseTalreVexInfo(data);
        if (parseTalreVexInfo != null && parseTalreVexInfo.getNid() != null) {
            Log.i(TAG, "onReceiveCustomDataSuccess: talreVexId = " + parseTalreVexInfo.getNid());
            this.talreVexSn = parseTalreVexInfo.getNid();
            this.talreVexSnLabel.set("Muro box SN: " + parseTalreVexInfo.getNid());
            this.talreVexName = parseTalreVexInfo.getName();
            this.nextEnabled.set(true);
            this.connecting.set(true);
            this.talreVexNameEvent.setValue(parseTalreVexInfo.getName());
            return;
        }
        List<ConnectionScanWifi.AP> parseApList = parseApList(data);
        if (parseApList != null) {
            Log.i(TAG, "onReceiveCustomDataSuccess: apList = " + parseApList);
            this.scanning.set(false);
            this.apList.clear();
            this.apList.addAll(CollectionsKt.sortedWith(parseApList, new SignalStrengthComparator()));
        }
    }

    /**
     * The user name is taken from the MQTT info's username, and the callback runs only on success.
     */
    private final void fetchAppUserName(Function1<? super String, Unit> callback) {
        this.muroRepository.getMqttInfo(true, new AppUserNameCallback(callback, this));
    }

    private final String ssidInfoToJson(SsidInfo ssidInfo) {
        return toJson(ssidInfo, SsidInfo.class);
    }

    /**
     * Any Gson exception becomes null. fetchTalreVexDeviceSn checks appDataToJson's result for it,
     * while connectTalreVexSsid posts ssidInfoToJson's result unchecked.
     */
    private final <T> String toJson(T t, Type type) {
        try {
            return this.gson.toJson(t, type);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Null when the payload is null or fails to parse; otherwise the parsed object's own list.
     */
    private final List<ConnectionScanWifi.AP> parseApList(String json) {
        ConnectionScanWifi connectionScanWifi = (ConnectionScanWifi) parseMessage(ConnectionScanWifi.class, json);
        if (connectionScanWifi != null) {
            return connectionScanWifi.getApList();
        }
        return null;
    }

    private final ConnectionTalreVexInfo parseTalreVexInfo(String json) {
        return (ConnectionTalreVexInfo) parseMessage(ConnectionTalreVexInfo.class, json);
    }

    /**
     * Refreshes only firmwareUpdateEvent. Unlike fetchMqttInfo, it ignores other errors and never
     * calls showStepFourResult, which is the method that calls it.
     */
    private final void fetchFirmwareStatus() {
        this.muroRepository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                ConnectMuroViewModel.this.getFirmwareUpdateEvent().setValue(mqttInfo.talreVexHasNewVersion() && Intrinsics.areEqual(mqttInfo.getEnableCheckFirmwareUpdate(), Boolean.TRUE));
            }

            @Override
            public void onFailure(String errorType) {
                if (Intrinsics.areEqual(errorType, "API_SERVER_ERROR_500")) {
                    errorMessageEvent.setValue(MuroRepository.factory.getServerErrorMessage());
                } else if (Intrinsics.areEqual(errorType, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }
        });
    }

    private final String appDataToJson(ConnectionAppData connectionAppData) {
        return toJson(connectionAppData, ConnectionAppData.class);
    }

    public final SingleLiveEvent<String> getTalreVexNameEvent() {
        return this.talreVexNameEvent;
    }

    public final SingleLiveEvent<Void> getBleConnectedEvent() {
        return this.bleConnectedEvent;
    }

    public final void setTalreVexName(String talreVexName) {
        this.talreVexName = talreVexName;
    }

    public final SingleLiveEvent<Void> getDisconnectEvent() {
        return this.disconnectEvent;
    }

    public final SingleLiveEvent<String> getMessageEvent() {
        return this.messageEvent;
    }

    public final void requestWifiSettings() {
        // Cleared again by showStepFourResult.
        this.wifiSettingsPending.set(true);
    }

    public final SingleLiveEvent<Void> getConnectEvent() {
        return this.connectEvent;
    }

    public final SingleLiveEvent<Void> getFinishEvent() {
        return this.finishEvent;
    }

    public final ObservableField<Companion.Step> getStep() {
        return this.step;
    }

    public final String getTalreVexName() {
        return this.talreVexName;
    }

    public final SingleLiveEvent<Void> getRetryEvent() {
        return this.retryEvent;
    }

    public final SingleLiveEvent<ConnectionScanWifi.AP> getSelectedApEvent() {
        return this.selectedApEvent;
    }

    public final SingleLiveEvent<Void> getRetryLimitEvent() {
        return this.retryLimitEvent;
    }

    public final SingleLiveEvent<Void> getWifiSettingsEvent() {
        return this.wifiSettingsEvent;
    }

    public final SingleLiveEvent<Void> getScanResultsEvent() {
        return this.scanResultsEvent;
    }

    public final SingleLiveEvent<Boolean> getFirmwareUpdateEvent() {
        return this.firmwareUpdateEvent;
    }

    public final ObservableField<String> getTalreVexSnLabel() {
        return this.talreVexSnLabel;
    }

    public final ObservableInt getNextLabel() {
        return this.nextLabel;
    }

    public final ObservableBoolean getRestartNeeded() {
        return this.restartNeeded;
    }

    public final ObservableBoolean getWifiSettingsPending() {
        return this.wifiSettingsPending;
    }

    public final SingleLiveEvent<Void> getResetEvent() {
        return this.resetEvent;
    }

    public final SingleLiveEvent<Void> getStepDoneEvent() {
        return this.stepDoneEvent;
    }

    public final SingleLiveEvent<String> getErrorMessageEvent() {
        return this.errorMessageEvent;
    }

    public final SingleLiveEvent<Integer> getProgressEvent() {
        return this.progressEvent;
    }

    public final ObservableArrayList<ConnectionScanWifi.AP> getApList() {
        return this.apList;
    }

    public final SingleLiveEvent<Boolean> getSsidAssignedEvent() {
        return this.ssidAssignedEvent;
    }

    public final SingleLiveEvent<Void> getRestartEvent() {
        return this.restartEvent;
    }

    public final SingleLiveEvent<MqttInfo> getMqttInfoEvent() {
        return this.mqttInfoEvent;
    }

    public final SingleLiveEvent<String> getTalreVexSnEvent() {
        return this.talreVexSnEvent;
    }

    /**
     * Through applyRetryCount, the fifth call reaches the limit.
     */
    public final void incrementRetryCount() {
        applyRetryCount(this.retryCount + 1);
    }

    public final ObservableBoolean getOfflineMode() {
        return this.offlineMode;
    }

    public final ObservableBoolean getConnecting() {
        return this.connecting;
    }
    public final ObservableBoolean getRetryLimitReached() {
        return this.retryLimitReached;
    }

    public final ObservableBoolean getScanning() {
        return this.scanning;
    }

    public final ObservableBoolean getStepFourFinished() {
        return this.stepFourFinished;
    }

    public final ObservableBoolean getNextEnabled() {
        return this.nextEnabled;
    }

    public final ObservableBoolean getPairingFlag() {
        return this.pairingFlag;
    }

    public final ObservableBoolean getPairingReset() {
        return this.pairingReset;
    }

    public final SingleLiveEvent<Void> getPairingDoneEvent() {
        return this.pairingDoneEvent;
    }

    // Rethrows checked exceptions (such as InterruptedException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
