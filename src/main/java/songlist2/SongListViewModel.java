/*
 * Shows the songs of one user package as a paged list. setCurrentSong decides when the package
 * changes and writes its id into packageId. A map turns each id into a Listing from
 * MuroRepository.userSongsListing, and three switchMaps expose that Listing's paged list, error
 * message and first-page flag, always following the newest Listing. Taps go out as events:
 * selectSong posts a play request and addToOtherPackage posts the chosen song.
 */
package songlist2;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SongListViewModel extends BaseViewModel {

    public static final Companion Companion = new Companion(null);

    private final MuroRepository muroRepository;

    private final LiveData<Listing<SongSimple>> listing;

    private final LiveData<PagedList<SongSimple>> pagedList;

    private final LiveData<String> errorMsg;

    private final LiveData<Boolean> firstPageLoaded;

    /**
     * Input of the chain; setValue here must run on the main thread, as LiveData requires.
     */
    private final MutableLiveData<String> packageId;

    private final SingleLiveEvent<BrowseRequest> playRequest;

    private final ObservableBoolean loading;

    private BrowseRequest currentRequest;

    private final SingleLiveEvent<SongSimple> songAdded;

    public SongListViewModel(Application application, MuroRepository muroRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        this.muroRepository = muroRepository;
        MutableLiveData<String> packageId = new MutableLiveData<>();
        this.packageId = packageId;
        // Transformations run lazily: a new id is mapped, and a Listing requested from the
        // repository, only while something observes listing or one of the switchMap results.
        LiveData<Listing<SongSimple>> listing = Transformations.map(packageId, id -> loadListing(this, id));
        this.listing = listing;
        // switchMap drops the previous Listing's sources when a new one arrives, so pages or
        // errors from an earlier package are not delivered.
        this.pagedList = Transformations.switchMap(listing, it -> pagedListOf(it));
        this.errorMsg = Transformations.switchMap(listing, it -> errorMsgOf(it));
        this.firstPageLoaded = Transformations.switchMap(listing, it -> firstPageLoadedOf(it));
        this.loading = new ObservableBoolean(true);
        this.playRequest = new SingleLiveEvent<>();
        this.songAdded = new SingleLiveEvent<>();
    }

    private static final LiveData pagedListOf(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getPagedList();
    }

    /**
     * Runs once per new packageId value; a null id fails checkNotNull here and throws.
     */
    private static final Listing loadListing(SongListViewModel songListViewModel, String packageId) {
        Intrinsics.checkNotNullParameter(songListViewModel, "this$0");
        MuroRepository muroRepository = songListViewModel.muroRepository;
        Intrinsics.checkNotNull(packageId);
        return muroRepository.userSongsListing(packageId);
    }

    private static final LiveData errorMsgOf(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getErrorMsg();
    }

    private static final LiveData firstPageLoadedOf(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getFirstPageLoaded();
    }

    /**
     * Marks loading and, only for UserSong requests, pushes the package id; other browse types
     * change nothing but the flag.
     */
    private final void loadPackage(BrowseRequest browseRequest) {
        this.loading.set(true);
        if (browseRequest.getType() == BrowseRequest.BrowseType.UserSong) {
            String packageId = browseRequest.getPackageId();
            this.packageId.setValue(packageId);
        }
    }

    /**
     * Only posts the song to songAdded; nothing else here acts on it.
     */
    public final void addToOtherPackage(final SongSimple songSimple) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Log.i("SongListViewModel", "addToOtherPackage: songSimple = " + songSimple);
        this.songAdded.postValue(songSimple);
    }

    public final SingleLiveEvent<SongSimple> getSongAdded() {
        return this.songAdded;
    }

    public final LiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final LiveData<Boolean> getFirstPageLoaded() {
        return this.firstPageLoaded;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayRequest() {
        return this.playRequest;
    }

    public final LiveData<PagedList<SongSimple>> getPagedList() {
        return this.pagedList;
    }

    /**
     * Builds a user-song-list request from the song's user id as a string, its song id, page and
     * total page, and posts it as a play request.
     */
    public final void selectSong(SongSimple songSimple) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Log.i("SongListViewModel", "selectSong: " + songSimple);
        SingleLiveEvent<BrowseRequest> singleLiveEvent = this.playRequest;
        BrowseRequest.BrowseRequestFactory companion = BrowseRequest.factory;
        String valueOf = String.valueOf(songSimple.getUserId());
        String songId = songSimple.getSongId();
        singleLiveEvent.postValue(companion.createUserSongList(valueOf, songId, songSimple.getPage(), songSimple.getTotalPage()));
    }

    /**
     * Reloads only when the request is non-null and differs by equals from the last one, yet
     * always stores it. For example, A then A loads once, while A, null, A loads twice, since null
     * replaced the stored request.
     */
    public final void setCurrentSong(BrowseRequest browseRequest) {
        if (browseRequest != null && !Intrinsics.areEqual(this.currentRequest, browseRequest)) {
            loadPackage(browseRequest);
        }
        this.currentRequest = browseRequest;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
