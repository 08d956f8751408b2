/*
 * Drives a paged song list from browse requests and turns taps on its rows into one-shot events.
 * setPlaybackState feeds a request's melody types into songIdsSource. A lazy LiveData chain then
 * asks the repository for a Listing and exposes that Listing's paged list, error message and
 * first-page flag through switchMap. selectSong builds a new MbmDradaNoList request from the
 * tapped song and the stored playback state and posts it on playSongEvent, so a state must be set
 * first. addToPlaylist forwards the song unchanged on addToPlaylistEvent.
 */
package dradano;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.adapter.BaseViewModel;

import app.styles.SingleLiveEvent;

import app.muro2.MuroRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;

import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import java.util.List;

public final class MbmDradaNoViewModel extends BaseViewModel {

    public static final Companion companion = new Companion(null);
    private final MuroRepository repository;
    /**
     * The only input of the chain. Each setValue makes listing build a fresh Listing, and the
     * three derived LiveData then follow that Listing's own streams.
     */
    private final MutableLiveData<List<String>> songIdsSource;
    private LiveData<Listing<SongSimple>> listing;
    private LiveData<String> errorMsg;
    private LiveData<Boolean> firstPageLoaded;
    private final ObservableBoolean loadingState;
    private final SingleLiveEvent<BrowseRequest> playSongEvent;
    private LiveData<PagedList<SongSimple>> pagedList;
    private final SingleLiveEvent<SongSimple> addToPlaylistEvent;
    /**
     * The last non-null request accepted by setPlaybackState, or null before the first one.
     * selectSong reads its melody types.
     */
    private BrowseRequest playbackState;

    public MbmDradaNoViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        repository = muroRepository;
        songIdsSource = new MutableLiveData<>();
        final MbmDradaNoViewModel viewModel = this;
        // Transformations.map runs createListing only while a derived LiveData has an active
        // observer, so no repository call happens until the view observes one of them.
        listing = Transformations.map(songIdsSource, list -> createListing(viewModel, list));
        // switchMap detaches from the previous Listing's paged list when a new Listing arrives, so
        // observers only see pages for the latest id list; errorMsg and firstPageLoaded behave the
        // same way.
        pagedList = Transformations.switchMap(listing, listing -> extractPagedList(listing));
        errorMsg = Transformations.switchMap(listing, listing -> extractErrorMsg(listing));
        firstPageLoaded = Transformations.switchMap(listing, listing -> extractFirstPageLoaded(listing));
        // Starts as true so the view shows loading before any request arrives; the handlers below
        // set it to true again for each new state.
        loadingState = new ObservableBoolean(true);
        playSongEvent = new SingleLiveEvent<>();
        addToPlaylistEvent = new SingleLiveEvent<>();
    }

    /**
     * Any request type sets the loading flag, but only an MbmDradaNoList request pushes ids into
     * the chain. Another type is stored by the caller without loading anything.
     */
    private final void handleFirstState(BrowseRequest request) {
        loadingState.set(true);
        if (request.getType() == BrowseRequest.BrowseType.MbmDradaNoList) {
            songIdsSource.setValue(request.getMelodyTypes());
        }
    }

    /**
     * Runs inside the map for each new id list. A null list, for example from a request whose
     * melody types are null, throws a NullPointerException at checkNotNull instead of reaching the
     * repository.
     */
    private static final Listing createListing(MbmDradaNoViewModel viewModel, List songIds) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MuroRepository repository = viewModel.repository;
        Intrinsics.checkNotNull(songIds);
        return repository.getDradaNoListing(songIds);
    }

    /**
     * Pushes the new ids into the existing source first, then replaces listing, pagedList,
     * errorMsg and firstPageLoaded with a new chain on the same source. The getters return
     * whichever chain is stored at the moment they are called.
     */
    private final void handlePlayerStateChange(BrowseRequest request) {
        loadingState.set(true);
        if (request.getType() == BrowseRequest.BrowseType.MbmDradaNoList) {
            songIdsSource.setValue(request.getMelodyTypes());
            // Rebuild the LiveData chain for the new request
            final MbmDradaNoViewModel viewModel = this;
            listing = Transformations.map(songIdsSource, list -> createChangedListing(viewModel, list));
            pagedList = Transformations.switchMap(listing, listing -> extractPagedListAfterChange(listing));
            errorMsg = Transformations.switchMap(listing, listing -> extractErrorMsgAfterChange(listing));
            firstPageLoaded = Transformations.switchMap(listing, listing -> extractFirstPageLoadedAfterChange(listing));
        }
    }

    /**
     * Same lookup as createListing, used by the chain built in handlePlayerStateChange.
     */
    private static final Listing createChangedListing(MbmDradaNoViewModel viewModel, List songIds) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        MuroRepository repository = viewModel.repository;
        Intrinsics.checkNotNull(songIds);
        return repository.getDradaNoListing(songIds);
    }

    private static final LiveData extractPagedListAfterChange(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getPagedList();
    }

    private static final LiveData extractErrorMsgAfterChange(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getErrorMsg();
    }

    private static final LiveData extractFirstPageLoadedAfterChange(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getFirstPageLoaded();
    }

    private static final LiveData extractPagedList(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getPagedList();
    }

    private static final LiveData extractErrorMsg(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getErrorMsg();
    }

    private static final LiveData extractFirstPageLoaded(Listing listing) {
        Intrinsics.checkNotNullParameter(listing, "it");
        return listing.getFirstPageLoaded();
    }

    /**
     * The song's id, page and total page count are combined with the stored state's melody types.
     * For example, page 2 of 5 under melody types [a, b] gives createMbmDradaNoList(songId, [a,
     * b], 2, 5).
     */
    public final void selectSong(SongSimple songSimple) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Log.i("MbmDradaNoVM", "selectSong: " + songSimple);
        String songId = songSimple.getSongId();
        int page = songSimple.getPage();
        int totalPage = songSimple.getTotalPage();
        SingleLiveEvent<BrowseRequest> singleLiveEvent = playSongEvent;
        BrowseRequest playbackState = this.playbackState;
        // Before any playback state has been set, observers receive null instead of a request.
        singleLiveEvent.setValue(playbackState != null
                ? BrowseRequest.factory.createMbmDradaNoList(songId, playbackState.getMelodyTypes(), page, totalPage)
                : null);
    }

    /**
     * A null state is ignored and the stored one is kept. The first non-null state goes through
     * handleFirstState. Later ones go through handlePlayerStateChange only when the check against
     * the stored state fails. The state is stored even when its type is not MbmDradaNoList, so
     * later states are compared against it.
     */
    public final void setPlaybackState(BrowseRequest state) {
        if (state != null && playbackState == null) {
            handleFirstState(state);
            playbackState = state;
        } else if (state != null && !Intrinsics.areEqual(playbackState, state)) {
            handlePlayerStateChange(state);
            playbackState = state;
        }
    }

    /**
     * Forwards the song as it is; choosing a destination is left to whoever observes
     * addToPlaylistEvent.
     */
    public final void addToPlaylist(SongSimple songSimple) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Log.i("MbmDradaNoVM", "addToOtherPackage: songSimple = " + songSimple);
        addToPlaylistEvent.setValue(songSimple);
    }

    public final ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public final SingleLiveEvent<BrowseRequest> getPlaySongEvent() {
        return playSongEvent;
    }

    public final LiveData<PagedList<SongSimple>> getPagedList() {
        return pagedList;
    }

    public final SingleLiveEvent<SongSimple> getAddToPlaylistEvent() {
        return addToPlaylistEvent;
    }

    public final LiveData<String> getErrorMsg() {
        return errorMsg;
    }

    public final LiveData<Boolean> getFirstPageLoaded() {
        return firstPageLoaded;
    }

    /**
     * Holds no members; its only instance is the static companion field, created through the
     * marker constructor with null.
     */
    public final static class Companion {
        private Companion() {}
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
