/*
 * Holds one ranking song list and the one-shot events its screen reacts to. setPlaylistSource puts
 * a request on playlistSource, and the repository turns each new request into a Listing.
 * pagedList, errorMsg and firstPageLoaded switch to the newest Listing, so observers keep the same
 * LiveData objects from one request to the next. loading is raised for each new request, and the
 * fragment clears it once the first page has loaded. Taps become playEvent and long presses become
 * addToOtherPackageEvent.
 */
package app.melody;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import java.util.Objects;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.styles.SingleLiveEvent;

/**
 * The ranking song list (GET songs/ranking_songs/{page}/), page by page, for the melody types of
 * the RankingSongList request set with setPlaylistSource.
 */
public final class MelodyViewModel extends BaseViewModel {
    private final MuroRepository repository;
    private final MutableLiveData<BrowseRequest> playlistSource = new MutableLiveData<>();
    private final LiveData<Listing<SongSimple>> listing;
    private final LiveData<PagedList<SongSimple>> pagedList;
    private final LiveData<String> errorMsg;
    private final LiveData<Boolean> firstPageLoaded;
    /**
     * Starts true, so the spinner shows until the first page of the first request arrives.
     */
    private final ObservableBoolean loading = new ObservableBoolean(true);
    private final SingleLiveEvent<BrowseRequest> playEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<SongSimple> addToOtherPackageEvent = new SingleLiveEvent<>();

    public MelodyViewModel(Application application, MuroRepository repository) {
        super(application);
        this.repository = repository;
        // map is lazy: a Listing is built only while something observes the switchMaps below. Each
        // new request value builds a new Listing with its own data source factory.
        this.listing = Transformations.map(this.playlistSource, request -> this.repository.getSongListing(request));
        // switchMap drops the previous Listing's paged list, so pages from an older request stop
        // reaching the adapter.
        this.pagedList = Transformations.switchMap(this.listing, Listing::getPagedList);
        this.errorMsg = Transformations.switchMap(this.listing, Listing::getErrorMsg);
        this.firstPageLoaded = Transformations.switchMap(this.listing, Listing::getFirstPageLoaded);
    }

    /** Only a RankingSongList request that differs from the current one reloads the list. */
    public final void setPlaylistSource(BrowseRequest request) {
        // Ignores a null request, any other browse type, or a request equal to the current one
        // under BrowseRequest.equals. This keeps a repeated call from rebuilding the list.
        if (request == null || request.getType() != BrowseRequest.BrowseType.RankingSongList || Objects.equals(request, this.playlistSource.getValue())) {
            return;
        }
        // Raised before the new value is set, so the spinner is already showing while the new
        // Listing is built.
        this.loading.set(true);
        // setValue has to run on the main thread.
        this.playlistSource.setValue(request);
    }

    /** Plays the ranking from the song tapped, with the current melody types. */
    public final void selectSong(SongSimple songSimple) {
        Log.i("MelodyViewModel", "selectSong: " + songSimple);
        // Nothing is posted until a request has been set.
        BrowseRequest request = this.playlistSource.getValue();
        if (request != null) {
            // The new request starts at the tapped song's id, page and total page count, and keeps
            // the melody types of the list on screen.
            this.playEvent.setValue(BrowseRequest.factory.createRankingSongList(songSimple.getSongId(), request.getMelodyTypes(), songSimple.getPage(), songSimple.getTotalPage()));
        }
    }

    public final void addToOtherPackage(SongSimple songSimple) {
        // Posted even when no request is set; the fragment opens the package picker when it sees
        // the event.
        this.addToOtherPackageEvent.setValue(songSimple);
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final LiveData<PagedList<SongSimple>> getPagedList() {
        return this.pagedList;
    }

    public final LiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final LiveData<Boolean> getFirstPageLoaded() {
        return this.firstPageLoaded;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayEvent() {
        return this.playEvent;
    }

    public final SingleLiveEvent<SongSimple> getAddToOtherPackageEvent() {
        return this.addToOtherPackageEvent;
    }
}
