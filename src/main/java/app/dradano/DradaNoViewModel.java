/*
 * Turns a browse request into a paged list of songs and re-emits user actions as one-shot events.
 * A request enters through updatePlaylistSource: the first non-null request goes to
 * handleInitialState, and any later request that is not equal to the current one goes to
 * handleStateChange. For DradaNoList requests, both handlers push the request's id list into
 * songIds. songIds is mapped to a repository Listing, and pagedList, errorMsg and firstPageLoaded
 * each switch to the matching LiveData of the newest Listing. selectSong and addToOtherPackage
 * post to SingleLiveEvent fields for the view to consume.
 */
package app.dradano;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.adapter.BaseViewModel;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import app.styles.SingleLiveEvent;

import app.muro2.MuroRepository;

import java.util.List;
import java.util.Objects;

public final class DradaNoViewModel extends BaseViewModel {
    public static final Companion companion = new Companion();
    /**
     * Starts true, and each request that reaches either handler sets it true again, whatever its
     * type.
     */
    private final ObservableBoolean loading;
    private final SingleLiveEvent<BrowseRequest> playEvent;
    private final MuroRepository repository;
    /**
     * Head of every derived chain: each value set here becomes one repository Listing through the
     * current map function.
     */
    private final MutableLiveData<List<String>> songIds;
    /**
     * Last accepted request, null until updatePlaylistSource first receives a non-null one;
     * selectSong reads its melody types.
     */
    private BrowseRequest playlistSource;
    /**
     * Reassigned by handleStateChange, like listing, errorMsg and firstPageLoaded, so each getter
     * returns whichever instance is current when it is called.
     */
    private LiveData<PagedList<SongSimple>> pagedList;
    private final SingleLiveEvent<SongSimple> addToOtherPackageEvent;
    private LiveData<Listing<SongSimple>> listing;
    private LiveData<String> errorMsg;
    private LiveData<Boolean> firstPageLoaded;

    public DradaNoViewModel(Application myApplication, MuroRepository muroRepository) {
        super(myApplication);
        this.repository = muroRepository;
        this.songIds = new MutableLiveData<>();
        DradaNoViewModel dradaNoViewModel = this;
        // LiveData transformations compute only while observed, so the repository is queried once
        // something observes a chain built on listing.
        this.listing = Transformations.map(this.songIds, (list) -> {
            return fetchListing(dradaNoViewModel, list);
        });
        // switchMap drops the previous Listing's source and follows the new one each time listing
        // emits.
        this.pagedList = Transformations.switchMap(this.listing, (it) -> {
            return toPagedListInitial(it);
        });
        this.errorMsg = Transformations.switchMap(this.listing, (it) -> {
            return toErrorMsgInitial(it);
        });
        this.firstPageLoaded = Transformations.switchMap(this.listing, (it) -> {
            return toFirstPageLoadedInitial(it);
        });
        this.loading = new ObservableBoolean(true);
        this.playEvent = new SingleLiveEvent<>();
        this.addToOtherPackageEvent = new SingleLiveEvent<>();
    }

    /**
     * Runs only for the first non-null request; setting songIds here feeds the chains built in the
     * constructor.
     */
    private final void handleInitialState(BrowseRequest playlistSource) {
        this.loading.set(true);
        // Only DradaNoList requests load songs. Other types still set loading and still become
        // the playlist source.
        if (playlistSource.getType() == BrowseRequest.BrowseType.DradaNoList) {
            this.songIds.setValue(playlistSource.getMelodyTypes());
        }

    }

    /**
     * requireNonNull throws if the id list is null, for example a DradaNoList request whose
     * getMelodyTypes returns null.
     */
    private static final Listing fetchListing(DradaNoViewModel viewModel, List ids) {
        MuroRepository repository = viewModel.repository;
        Objects.requireNonNull(ids);
        return repository.publicSongsListing(ids);
    }

    /**
     * songIds is set before the new chains exist; MutableLiveData keeps its latest value, so the
     * new map emits these ids as soon as it is observed.
     */
    private final void handleStateChange(BrowseRequest playlistSource) {
        this.loading.set(true);
        if (playlistSource.getType() == BrowseRequest.BrowseType.DradaNoList) {
            this.songIds.setValue(playlistSource.getMelodyTypes());
            DradaNoViewModel dradaNoViewModel = this;
            this.listing = Transformations.map(this.songIds, (list) -> {
                return refetchListing(dradaNoViewModel, list);
            });
            this.pagedList = Transformations.switchMap(this.listing, (it) -> {
                return toPagedList(it);
            });
            this.errorMsg = Transformations.switchMap(this.listing, (it) -> {
                return toErrorMsg(it);
            });
            this.firstPageLoaded = Transformations.switchMap(this.listing, (it) -> {
                return toFirstPageLoaded(it);
            });
        }

    }

    /**
     * Same body as fetchListing; it is the map function for the chains rebuilt on a state change.
     */
    private static final Listing refetchListing(DradaNoViewModel viewModel, List ids) {
        MuroRepository repository = viewModel.repository;
        Objects.requireNonNull(ids);
        return repository.publicSongsListing(ids);
    }

    private static final LiveData toPagedList(Listing it) {
        return it.getPagedList();
    }

    private static final LiveData toErrorMsg(Listing it) {
        return it.getErrorMsg();
    }

    private static final LiveData toFirstPageLoaded(Listing it) {
        return it.getFirstPageLoaded();
    }

    /**
     * The three *Initial helpers serve the constructor chains and the other three serve the
     * rebuilt ones; the bodies match pair by pair.
     */
    private static final LiveData toPagedListInitial(Listing it) {
        return it.getPagedList();
    }

    private static final LiveData toErrorMsgInitial(Listing it) {
        return it.getErrorMsg();
    }

    private static final LiveData toFirstPageLoadedInitial(Listing it) {
        return it.getFirstPageLoaded();
    }

    /**
     * Builds a DradaNoList request that keeps the current source's melody types; for song "s3" on
     * page 2 of 5 it calls createDradaNoList("s3", types, 2, 5). With no source yet, it posts
     * null.
     */
    public final void selectSong(SongSimple songSimple) {
        Log.i("DradaNoVM", "selectSong: " + songSimple);
        String targetSongId = songSimple.getSongId();
        int page = songSimple.getPage();
        int total = songSimple.getTotalPage();
        SingleLiveEvent<BrowseRequest> event = this.playEvent;
        BrowseRequest request = this.playlistSource;
        if (request != null) {
            request = BrowseRequest.factory.createDradaNoList(targetSongId, request.getMelodyTypes(), page, total);
        } else {
            request = null;
        }

        event.setValue(request);
    }

    /**
     * A null argument is ignored. The first non-null one goes to handleInitialState, and a later
     * one goes to handleStateChange only if it is not equal to the stored source. playlistSource
     * is stored after the handler runs.
     */
    public final void updatePlaylistSource(BrowseRequest browseRequest) {
        if (browseRequest == null || this.playlistSource != null) {
            if (browseRequest != null && !Objects.equals(this.playlistSource, browseRequest)) {
                this.handleStateChange(browseRequest);
                this.playlistSource = browseRequest;
            }

        } else {
            this.handleInitialState(browseRequest);
            this.playlistSource = browseRequest;
        }
    }

    /**
     * Logs the song and posts it once for the observer to act on.
     */
    public final void addToOtherPackage(SongSimple songSimple) {
        Log.i("DradaNoVM", "addToOtherPackage: songSimple = " + songSimple);
        this.addToOtherPackageEvent.setValue(songSimple);
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayEvent() {
        return this.playEvent;
    }

    public final LiveData<PagedList<SongSimple>> getPagedList() {
        return this.pagedList;
    }

    public final SingleLiveEvent<SongSimple> getAddToOtherPackageEvent() {
        return this.addToOtherPackageEvent;
    }

    public final LiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final LiveData<Boolean> getFirstPageLoaded() {
        return this.firstPageLoaded;
    }

    /**
     * Has no members, and its private constructor leaves the static companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
