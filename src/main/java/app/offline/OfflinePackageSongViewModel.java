/*
 * Adds the selected song to a package chosen from a paged list or to the device's single offline
 * package, subject to the subscription and song-count rules. loadOfflinePackages fetches that
 * offline package into offlinePackage, and selectOfflinePackage or addSongToPackage then route a
 * chosen package. A chosen package goes either back to the caller through returnedPackageEvent,
 * when no song is selected, or into selectedPackageEvent. The constructor maps
 * selectedPackageEvent to a repository add call and exposes its data and error streams. Limits and
 * package creation are signalled through one-shot events.
 */
package app.offline;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.PackageDetail;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.GetOfflinePackageResponse;
import com.torvofen.muro.talrevex.api.objs.ResponseData;
import com.torvofen.muro.talrevex.api.paging.Listing;

import androidx.paging.PagedList;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import app.subscription.AppSettings;

import java.util.List;

public final class OfflinePackageSongViewModel extends BaseViewModel {
    @NotNull
    private final ObservableField<SongSimple> selectedSong;
    @NotNull
    private final SingleLiveEvent<Void> createPackageEvent;
    @NotNull
    private final SingleLiveEvent<Void> unusedEvent;
    @NotNull
    private final ObservableBoolean premiumFlag;
    @NotNull
    private final LiveData<PagedList<PackageSimple>> pagedPackages;
    @NotNull
    private final LiveData<String> listingErrorMessage;
    /**
     * Set only by a successful loadOfflinePackages; selectOfflinePackage does nothing while it is
     * empty.
     */
    @NotNull
    private final ObservableField<PackageSimple> offlinePackage;
    /**
     * Every value set here runs the add mapping built in the constructor.
     */
    @NotNull
    private final SingleLiveEvent<PackageSimple> selectedPackageEvent;
    @NotNull
    private final LiveData<ResponseData<String>> selectedPackageResponse;
    @NotNull
    private final LiveData<String> data;
    @NotNull
    private final LiveData<String> errorMessage;
    @NotNull
    private final SingleLiveEvent<PackageSimple> returnedPackageEvent;
    @NotNull
    private final SingleLiveEvent<Void> packageLimitEvent;
    @NotNull
    private final SingleLiveEvent<Void> songLimitEvent;
    @NotNull
    private final Listing<PackageSimple> packageListing;
    @NotNull
    public static final OfflinePackageSongViewModel.Companion Companion = new OfflinePackageSongViewModel.Companion();
    /**
     * Source of the device serial, the package listing, package details and the add call itself.
     */
    @NotNull
    private final MuroRepository muroRepository;

    @NotNull
    public final ObservableField<SongSimple> getSelectedSong() {
        return this.selectedSong;
    }

    @NotNull
    public final SingleLiveEvent<Void> getSongLimitEvent() {
        return this.songLimitEvent;
    }

    @NotNull
    public final SingleLiveEvent<Void> getPackageLimitEvent() {
        return this.packageLimitEvent;
    }

    public final void reset() {}

    /**
     * Reruns the refresh function supplied by the repository listing, reloading pagedPackages.
     */
    public final void refreshListing() {
        packageListing.getRefresh().invoke();
    }

    @NotNull
    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    @NotNull
    public final LiveData<String> getData() {
        return this.data;
    }

    @NotNull
    public final SingleLiveEvent<Void> getCreatePackageEvent() {
        return this.createPackageEvent;
    }

    @NotNull
    public final LiveData<String> getListingErrorMessage() {
        return this.listingErrorMessage;
    }

    @NotNull
    public final LiveData<PagedList<PackageSimple>> getPagedPackages() {
        return this.pagedPackages;
    }

    @NotNull
    public final ObservableField<PackageSimple> getOfflinePackage() {
        return this.offlinePackage;
    }

    public final SingleLiveEvent<PackageSimple> getSelectedPackageEvent() {
        return this.selectedPackageEvent;
    }

    @NotNull
    public final SingleLiveEvent<PackageSimple> getReturnedPackageEvent() {
        return this.returnedPackageEvent;
    }

    /**
     * Without a device serial, no request is made and offlinePackage stays as it was.
     */
    public final void loadOfflinePackages() {
        String sn = this.muroRepository.getDeviceSn();
        if (sn == null) {
            return;
        }

        // Fixed list of six codes sent with the serial. Unlike addSongToPackage here, which takes
        // its list from the caller, this list is built in place.
        List dList = CollectionsKt.listOf("GI20", "MB40", "GI30", "GI30F", "K15", "WG20");
        muroRepository.getOfflineSongs(sn, dList, new TalreVexApi.OfflinePackageCallback() {
            @Override
            public void onSuccess(@NonNull GetOfflinePackageResponse packageData) {
                offlinePackage.set(packageData.getOfflinePackage());
                Log.d("AddSongToPackageVM", "GetpackageData\uff1a" + packageData.getOfflinePackage());
            }

            @Override
            public void onFailure(String errorMsg) {
                System.out.println("get offline playlist failed");
            }
        });
    }

    public final void selectOfflinePackage() {
        if (offlinePackage.get() == null) {
            return;
        }

        if (selectedSong.get() == null) {
            Log.w("AddSongToPackageVM", "return package!!! " + offlinePackage + ".get()");
            returnedPackageEvent.setValue(offlinePackage.get());
        } else {
            selectedPackageEvent.setValue(offlinePackage.get());
        }
    }

    public final void addSongToPackage(@NotNull PackageSimple packageSimple, @NotNull List<String> dList) {
        if (selectedSong.get() == null) {
            Log.w("AddSongToPackageVM", "return package!!! " + packageSimple);
            returnedPackageEvent.setValue(packageSimple);
        } else {
            Log.i("AddSongToPackageVM", "targetPackage@" + packageSimple + " => packageSimple = " + packageSimple + ", songSimple = " + selectedSong.get());
            if (Intrinsics.areEqual(packageSimple.getPackageType(), "copyright")) {
                return;
            }

            // Only an exact TRUE counts as subscribed, so a value that has not loaded yet takes
            // the checked path.
            if (Intrinsics.areEqual(AppSettings.INSTANCE.isSubscribed().getValue(), Boolean.TRUE)) {
                selectedPackageEvent.setValue(packageSimple);
            } else {
                // The add waits for this asynchronous detail request; a failure is only printed,
                // and no event or add follows.
                muroRepository.getPackageDetail(false, packageSimple.getPackageId(),
                        dList, new TalreVexApi.PackageDetailCallback() {
                            @Override
                            public void onSuccess(@NonNull PackageDetail packageDetail) {
                                // At 10 or more songs the add is refused: a package with 9 songs
                                // is accepted and ends up with 10, while one with 10 raises
                                // songLimitEvent.
                                if (packageDetail.getSongList().size() >= 10) {
                                    System.out.println("song count reaches MAX ");
                                    getSongLimitEvent().call();
                                } else {
                                    getSelectedPackageEvent().setValue(packageSimple);
                                }

                            }

                            @Override
                            public void onFailure(String err) {
                                System.out.println("get package song count failed");
                            }
                        });
            }
        }
    }

    public final void createNewPackage() {
        Log.i("AddSongToPackageVM", "createNewPackage");

        AppSettings appSettings = AppSettings.INSTANCE;
        // Subscribers skip the count check. Otherwise a count below the limit allows creation:
        // with a limit of 5, a count of 4 fires createPackageEvent and a count of 5 fires
        // packageLimitEvent. The count must already hold a value, because it is unboxed directly.
        if (Intrinsics.areEqual(appSettings.isSubscribed().getValue(), Boolean.TRUE) ||
                ((Number) appSettings.packageCount().getValue()).intValue() < appSettings.packageLimit()) {
            createPackageEvent.call();
        } else {
            packageLimitEvent.call();
        }
    }

    public OfflinePackageSongViewModel(@NotNull Application context, @NotNull MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
        this.selectedSong = new ObservableField<SongSimple>();
        this.offlinePackage = new ObservableField<PackageSimple>();
        this.premiumFlag = new ObservableBoolean(true);
        this.createPackageEvent = new SingleLiveEvent<Void>();
        this.unusedEvent = new SingleLiveEvent<Void>();
        this.packageLimitEvent = new SingleLiveEvent<Void>();
        this.songLimitEvent = new SingleLiveEvent<Void>();
        // The listing must be in place before the paged list and its error stream are read from
        // it.
        packageListing = muroRepository.selectPackagesListing();
        this.pagedPackages = this.packageListing.getPagedList();
        this.listingErrorMessage = this.packageListing.getErrorMsg();
        this.selectedPackageEvent = new SingleLiveEvent<PackageSimple>();
        // Runs once per selection event while data or errorMessage is observed. It reads the song
        // current at that moment and returns null when there is no song or song id, so no add is
        // made.
        this.selectedPackageResponse = Transformations.map(this.selectedPackageEvent, packageSimple -> {
            SongSimple curSong = selectedSong.get();
            if (curSong != null) {
                String songId = curSong.getSongId();
                if (songId != null) {
                    Intrinsics.checkNotNull(packageSimple);
                    return muroRepository.addSongToPackageWithResult(packageSimple, songId);
                }
            }

            return null;
        });
        // Follows the data stream of the latest add only; a null result leaves the last value
        // unchanged.
        LiveData mappedData = Transformations.switchMap(this.selectedPackageResponse, response -> response != null ? response.getData() : null);
        Intrinsics.checkNotNull(mappedData);
        this.data = mappedData;
        // Follows the error stream of the latest add, in the same way as data.
        LiveData mappedError = Transformations.switchMap(this.selectedPackageResponse, response -> response != null ? response.getErrorMsg() : null);
        Intrinsics.checkNotNull(mappedError);
        this.errorMessage = mappedError;
        this.returnedPackageEvent = new SingleLiveEvent<PackageSimple>();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
