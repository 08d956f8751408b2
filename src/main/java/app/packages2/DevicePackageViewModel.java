/*
 * Backs a screen that lists a device's packages as a paged list and tracks the linked device's
 * serial, its online state and whether its offline content has changed. The paged list, its error
 * text and its empty flag all come from one Listing built in the constructor, and refresh() runs
 * that Listing's refresh. Device state must be filled in order: subscribeMqtt stores the serial
 * and online flag, fetchOfflineStatus combines the online flag with the repository's
 * offline-changed answer, and refreshWithDelay later reloads the offline content for the stored
 * serial. Selecting or playing a package turns it into a BrowseRequest event for the screen.
 */
package app.packages2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.adapter.BaseViewModel;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.MqttInfo.Companion.DeviceStatus;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import java.util.List;

public final class DevicePackageViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Written only by the success path of subscribeMqtt. It is false until then, which makes
     * fetchOfflineStatus report offline.
     */
    private boolean deviceOnline;
    private final SingleLiveEvent<String> deviceSnEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> deviceSnLive = new SingleLiveEvent<>();
    private final LiveData<String> errorMsg;
    private final Listing<PackageSimple> packageList;
    private final LiveData<PagedList<PackageSimple>> packages;
    private final LiveData<Boolean> emptyResult;
    private final SingleLiveEvent<BrowseRequest> playEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> onlineStatusEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<BrowseRequest> selectedPackageEvent = new SingleLiveEvent<>();
    /**
     * Starts empty and stays empty after a failed subscribeMqtt. reloadOffline sends whatever
     * value is stored here.
     */
    private String deviceSn;
    private boolean offlineChanged;
    /**
     * Set by fetchOfflineStatus to the same value it posts to onlineStatusEvent.
     */
    private boolean ready;
    private final MuroRepository muroRepository;
    private final SingleLiveEvent<Boolean> loading;

    public DevicePackageViewModel(Application context, MuroRepository muroRepository) {
        super(context);

        this.muroRepository = muroRepository;
        // errorMsg, packages and emptyResult are taken from this one Listing, so refresh() on it
        // updates the same LiveData that the getters return.
        Listing<PackageSimple> result = this.muroRepository.devicePackagesListing(context);
        this.packageList = result;
        this.packages = result.getPagedList();
        this.errorMsg = this.packageList.getErrorMsg();
        this.emptyResult = this.packageList.getEmptyResult();
        this.deviceSn = "";
        this.loading = new SingleLiveEvent<>();
    }

    public final boolean isDeviceOnline() {
        return this.deviceOnline;
    }

    public final boolean isOfflineChanged() {
        return this.offlineChanged;
    }

    public final SingleLiveEvent<String> getDeviceSnEvent() {
        return this.deviceSnEvent;
    }

    public final SingleLiveEvent<String> getDeviceSnLive() {
        return this.deviceSnLive;
    }

    public final LiveData<PagedList<PackageSimple>> getPackageList() {
        return this.packages;
    }

    public final SingleLiveEvent<Void> getRefreshEvent() {
        return this.refreshEvent;
    }

    public final SingleLiveEvent<Void> getRetryEvent() {
        return this.retryEvent;
    }

    public final LiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayEvent() {
        return this.playEvent;
    }

    public final SingleLiveEvent<Boolean> getOnlineStatus() {
        return this.onlineStatusEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getSelectedPackageEvent() {
        return this.selectedPackageEvent;
    }

    public final SingleLiveEvent<Boolean> getLoading() {
        return this.loading;
    }

    public final void playPackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.i("MuroDevicePackageVM", "playPackage [" + packageSimple.getPackageName() + ']');
        // Playing always builds a device-package request, whatever the package type, unlike
        // selectPackage.
        this.playEvent.setValue(BrowseRequest.BrowseRequestFactory.createDevicePackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    public final void selectPackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.i("MuroDevicePackageVM", "selectMyPackage = " + packageSimple.getPackageName());
        String packageType = packageSimple.getPackageType();
        int hashCode = packageType.hashCode();
        if (hashCode != -1335157162) {
            if (hashCode != -810460820) {
                if (hashCode == 1522889671 && packageType.equals("copyright")) {
                    this.selectedPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createCopyrightPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
                    return;
                }
            } else if (packageType.equals("device-offline")) {
                this.selectedPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createOfflinePackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
                return;
            }
        } else if (packageType.equals("device")) {
            this.selectedPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createDevicePackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
            return;
        }
        this.selectedPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createMyPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    public final void refresh() {
        this.packageList.getRefresh().invoke();
    }

    public final void setDeviceSn(String deviceSn) {
        Intrinsics.checkNotNullParameter(deviceSn, "<set-?>");
        this.deviceSn = deviceSn;
    }

    public final void subscribeMqtt() {
        muroRepository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                Intrinsics.checkNotNullParameter(mqttInfo, "mqttInfo");
                // The serial is stored before the events fire, so observers that call back into
                // this view model see it. Any status other than Online counts as offline, and
                // deviceSnEvent and deviceSnLive both receive the same serial.
                setDeviceSn(mqttInfo.getDeviceSn());
                if (mqttInfo.getDeviceStatus() == DeviceStatus.Online) {
                    setDeviceOnline(true);
                } else {
                    setDeviceOnline(false);
                }
                getDeviceSnEvent().setValue(mqttInfo.getDeviceSn());
                getDeviceSnLive().setValue(mqttInfo.getDeviceSn());
            }

            @Override
            public void onFailure(String error) {
                // On failure only deviceSn and deviceSnEvent are reset; deviceOnline and
                // deviceSnLive keep their previous values.
                setDeviceSn("");
                getDeviceSnEvent().setValue("");
            }
        });
    }

    public final void setDeviceOnline(boolean online) {
        this.deviceOnline = online;
    }

    public final void fetchOfflineStatus(String deviceSn) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        muroRepository.getOfflineChanged(deviceSn, new TalreVexApi.OfflineChangedCallback() {
            @Override
            public void onSuccess(boolean changed) {
                setOfflineChanged(changed);

                // Example: online with changed true posts true. Online with changed false, or
                // offline with changed true, posts false. The result therefore depends on
                // subscribeMqtt having run first.
                if (isDeviceOnline() && isOfflineChanged()) {
                    setReady(true);
                    getOnlineStatus().setValue(true);
                } else {
                    setReady(false);
                    getOnlineStatus().setValue(false);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves offlineChanged, ready and the posted status unchanged.
                Log.e("MuroDevicePackageVM", "onGetOfflineChangedFail");
            }
        });
    }

    public final void setOfflineChanged(boolean changed) {
        offlineChanged = changed;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    private static final void reloadOffline(DevicePackageViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        viewModel.muroRepository.reloadOffline(viewModel.deviceSn, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                // After a reload the content counts as unchanged again, so false is posted,
                // matching what fetchOfflineStatus would now report; ready is not reset here.
                viewModel.setOfflineChanged(false);
                viewModel.getOnlineStatus().setValue(false);
            }
            @Override
            public void onFailure(String error) {
                Log.e("MuroDevicePackageVM", "reloadOffline failed");
            }
        });
    }

    private static final void hideLoading(DevicePackageViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.loading.setValue(false);
    }

    public final void refreshWithDelay() {
        // Both runnables go to the main looper, so their LiveData updates run on the main thread.
        // The reload starts 2000 ms after the call, and the loading flag clears at 10000 ms
        // whether or not the reload has answered. Calling again schedules another independent
        // pair.
        loading.setValue(true);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                reloadOffline(DevicePackageViewModel.this);
            }
        }, 2000);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                hideLoading(DevicePackageViewModel.this);
            }
        }, 10000);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
