/*
 * Drives a searchable, paged list of user packages. A query set through setSearchQuery feeds
 * queryInput, and each new value is turned into a repository listing. pagedPackages and
 * errorMessage then switch to that listing's paged list and error message. Selecting or playing a
 * package builds a BrowseRequest from its id and posts it on the matching event.
 */
package app.viewmodel2;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;

import app.styles.SingleLiveEvent;

import app.muro2.MuroRepository;

import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

public final class UserPackageListViewModel extends BaseViewModel {
    private final MuroRepository repository;
    private final MutableLiveData<String> queryInput;
    private final LiveData<Listing<PackageSimple>> listing;
    private final LiveData<PagedList<PackageSimple>> pagedPackages;
    private final LiveData<String> errorMessage;
    private String currentQuery;
    private final SingleLiveEvent<BrowseRequest> selectUserPackageEvent;
    private final SingleLiveEvent<BrowseRequest> playPackageEvent;
    public static final Companion Companion = new Companion(null);

    public UserPackageListViewModel(Application context, MuroRepository repository) {
        super(context);
        this.repository = repository;
        this.queryInput = new MutableLiveData<>();

        // LiveData transformations run only while observed, so no listing is requested until a
        // query is set and one of the outputs has an observer.
        this.listing = Transformations.map(this.queryInput, query -> this.repository.userPackagesListing(query));
        // Both outputs derive from the same listing, so a new query moves the page list and the
        // error message together to the new listing's sources.
        this.pagedPackages = Transformations.switchMap(this.listing, list -> list.getPagedList());
        this.errorMessage = Transformations.switchMap(this.listing, list -> list.getErrorMsg());
        this.selectUserPackageEvent = new SingleLiveEvent<>();
        this.playPackageEvent = new SingleLiveEvent<>();
    }

    public final void playPackage(PackageSimple packageSimple) {
        Log.i("UserPackageListVM", "playPackage [" + packageSimple.getPackageName() + "]");
        // Builds the same request as selectUserPackage; only the event it is posted on differs.
        this.playPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null));
    }

    public final void setSearchQuery(String searchQuery) {
        if (searchQuery != null) {
            // Null is ignored and an unchanged query is dropped, so entering the same text again
            // creates no new listing. The first non-null query always passes because currentQuery
            // starts null.
            if (!Intrinsics.areEqual(this.currentQuery, searchQuery)) {
                this.currentQuery = searchQuery;
                this.queryInput.setValue(searchQuery);
            }
        }
    }

    public final SingleLiveEvent<BrowseRequest> getSelectUserPackageEvent() {
        return this.selectUserPackageEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayPackageEvent() {
        return this.playPackageEvent;
    }

    public final void selectUserPackage(PackageSimple packageSimple) {
        Log.i("UserPackageListVM", "selectUserPackage = " + packageSimple.getPackageName());
        this.selectUserPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createUserPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), null, 2, null));
    }

    public final LiveData<PagedList<PackageSimple>> getPagedPackages() {
        return this.pagedPackages;
    }

    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defconstructormarker) {
            this();
        }
    }
}
