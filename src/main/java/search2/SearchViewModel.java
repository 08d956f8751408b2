/*
 * Runs package search as a chain of LiveData. A new query value creates a Listing from the
 * repository, and pagedList and errorMessage switch to that listing's own streams, so each keyword
 * replaces the earlier results. The query changes only through setPlayerState, when a new
 * BrowseRequest of type SearchPackage arrives; its package id holds the keyword, which is also
 * sent once on queryEvent. playPackage and openPackage wrap a package id in a user package
 * BrowseRequest and post it on separate events.
 */
package search2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    private final SingleLiveEvent<BrowseRequest> openPackageEvent;
    private final LiveData<String> errorMessage;
    private final MutableLiveData<String> query;
    private final SingleLiveEvent<String> queryEvent;
    private final LiveData<PagedList<PackageSimple>> pagedList;
    private final LiveData<Listing<PackageSimple>> listing;
    private final SingleLiveEvent<BrowseRequest> playPackageEvent;
    private BrowseRequest playerState;
    private final MuroRepository repository;

    public SearchViewModel(Application application, MuroRepository muroRepository) {
        super(application);
        this.repository = muroRepository;
        this.query = new MutableLiveData<>();
        // Transformations.map calls searchPackagesListing once per new query value while the
        // result is observed, making a fresh Listing each time.
        this.listing = Transformations.map(this.query, keyword -> {
            return repository.searchPackagesListing(keyword);
        });
        this.pagedList = Transformations.switchMap(this.listing, (it) -> {
            return it.getPagedList();
        });
        // switchMap stops following the previous listing's error stream, so only errors for the
        // current keyword reach the view.
        this.errorMessage = Transformations.switchMap(listing, listing -> listing.getErrorMsg());
        this.queryEvent = new SingleLiveEvent<>();
        this.openPackageEvent = new SingleLiveEvent<>();
        this.playPackageEvent = new SingleLiveEvent<>();
    }

    public final LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public final LiveData<PagedList<PackageSimple>> getPagedList() {
        return pagedList;
    }

    public final void playPackage(PackageSimple packageSimple) {
        // Builds the same user package request form as openPackage; only the event it goes to
        // differs.
        playPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null));
    }

    public final void openPackage(PackageSimple packageSimple) {
        openPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null));
    }

    public final SingleLiveEvent<BrowseRequest> getOpenPackageEvent() {
        return openPackageEvent;
    }

    public final SingleLiveEvent<String> getQueryEvent() {
        return queryEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayEvent() {
        return playPackageEvent;
    }

    public final void setPlayerState(BrowseRequest browseRequest) {
        // A null request, or one equal to the stored state, skips the search. The value is stored
        // either way, so repeating the same request does not search again.
        if (browseRequest != null && !Intrinsics.areEqual(playerState, browseRequest)) {
            handleSearchState(browseRequest);
        }
        this.playerState = browseRequest;
    }

    private void handleSearchState(BrowseRequest playerState) {
        // Other browse types leave the query and the current results unchanged.
        if (playerState.getType() == BrowseRequest.BrowseType.SearchPackage) {
            String keyword = playerState.getPackageId();
            query.setValue(keyword);
            queryEvent.setValue(keyword);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
