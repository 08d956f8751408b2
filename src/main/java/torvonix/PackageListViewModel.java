/*
 * Backs a paged package list screen. At construction it asks the repository for a listing limited
 * to a fixed set of model codes. It exposes that listing's paged list, error message and
 * empty-result flag as LiveData. User actions become one-shot events: playPackage and
 * selectMyPackage build the same kind of BrowseRequest from a package id and a melody type choice,
 * but post it on separate events. refresh hands off to the listing's own refresh action.
 */
package torvonix;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import app.styles.SingleLiveEvent;

import app.muro2.MuroRepository;

import java.util.Arrays;
import java.util.List;

public final class PackageListViewModel extends BaseViewModel {
    public static final PackageListViewModel.Companion companion = new PackageListViewModel.Companion();
    private final SingleLiveEvent<BrowseRequest> mySelection = new SingleLiveEvent<>();
    private final SingleLiveEvent<BrowseRequest> playSelection = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> retryEvent = new SingleLiveEvent<>();
    private final Listing<PackageSimple> listing;
    private final LiveData<PagedList<PackageSimple>> pagedList;
    private final LiveData<String> errorMessage;
    private final LiveData<Boolean> emptyResult;

    public PackageListViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        // The same six model codes are passed to getMyPackages in SetAlarmViewModel; the three
        // LiveData below are read from this listing once and never replaced.
        listing = muroRepository.getPackageListing(Arrays.asList("GI20", "MB40", "GI30", "GI30F", "K15", "WG20"));
        pagedList = listing.getPagedList();
        errorMessage = listing.getErrorMsg();
        emptyResult = listing.getEmptyResult();
    }

    public final void playPackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
        Log.i("FollowedPackageListVM", "playPackage [" + packageSimple.getPackageName() + "]");
        playSelection.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory,
                packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    public final void selectMyPackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
        Log.i("FollowedPackageListVM", "selectMyPackage = " + packageSimple.getPackageName());
        // Builds a request identical to playPackage's; only the event differs, so observers of
        // getSelectedEvents and getPlayEvents tell the two actions apart by which one fired.
        mySelection.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory,
                packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    public final LiveData<Boolean> getEmptyResult() {
        return emptyResult;
    }

    public final LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public final LiveData<PagedList<PackageSimple>> getPagedList() {
        return pagedList;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayEvents() {
        return playSelection;
    }

    public final SingleLiveEvent<BrowseRequest> getSelectedEvents() {
        return mySelection;
    }

    public final void retry() {
        retryEvent.call();
    }

    public final void refresh() {
        // Runs the refresh function the listing supplies; this class keeps no load state of its
        // own.
        listing.getRefresh().invoke();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
