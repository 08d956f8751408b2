/*
 * Turns browse commands into a paged song search and relays user actions on songs as one-shot
 * events. setCommand filters out repeated commands and passes new ones to onCommand. For a
 * search-song command, onCommand pushes the query into searchQuery, which is mapped to a
 * repository listing. Three switchMap streams then expose that listing's paged list, error message
 * and first-page flag.
 */
package app.songlist;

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

import java.util.Objects;

public final class SongListViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();

    private final MuroRepository repository;
    private final MutableLiveData<String> searchQuery;
    private final LiveData<Listing<SongSimple>> searchListing;
    private final LiveData<PagedList<SongSimple>> pagedList;
    private final LiveData<String> errorMsg;
    private final LiveData<Boolean> firstPageLoaded;
    private final SingleLiveEvent<String> searchSongEvent;
    private final SingleLiveEvent<BrowseRequest> playerCommandEvent;
    private final SingleLiveEvent<SongSimple> addToOtherPackageEvent;
    private final ObservableBoolean loading;
    /**
     * Last value passed to setCommand, including null; compared by equals to skip repeats and
     * checked by selectSong.
     */
    private BrowseRequest currentCommand;

    public SongListViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.repository = muroRepository;
        this.searchQuery = new MutableLiveData<>();
        // Each new query yields a new listing; the streams below follow the latest one.
        this.searchListing = Transformations.map(this.searchQuery, query -> {
            MuroRepository repo = this.repository;
            // A null query throws here, so searchQuery must only receive non-null values;
            // onCommand feeds it the command's package id.
            Objects.requireNonNull(query);
            return repo.searchSongs(query);
        });
        // switchMap detaches the previous listing's source when a new listing arrives, so an older
        // search stops publishing into these streams.
        this.pagedList = Transformations.switchMap(this.searchListing, listing -> listing.getPagedList());
        this.errorMsg = Transformations.switchMap(this.searchListing, listing -> listing.getErrorMsg());
        this.firstPageLoaded = Transformations.switchMap(this.searchListing, listing -> listing.getFirstPageLoaded());
        // Starts true, and each new command sets it true again.
        this.loading = new ObservableBoolean(true);
        this.searchSongEvent = new SingleLiveEvent<>();
        this.playerCommandEvent = new SingleLiveEvent<>();
        this.addToOtherPackageEvent = new SingleLiveEvent<>();
    }

    /**
     * Only search-song commands start a search; other types still set loading but leave the query
     * alone. The same query also goes to searchSongEvent so the view reacts to it once.
     */
    private final void onCommand(BrowseRequest command) {
        this.loading.set(true);
        if (command.getType() == BrowseRequest.BrowseType.SearchSong) {
            String query = command.getPackageId();
            this.searchQuery.setValue(query);
            this.searchSongEvent.setValue(query);
        }
    }

    public final void selectSong(SongSimple songSimple) {
        Log.i("SongListViewModel", "selectSong: " + songSimple);
        String songId = songSimple.getSongId();
        // A single-song request is emitted only after a command has been set; with no current
        // command, observers receive null.
        this.playerCommandEvent.setValue(this.currentCommand != null ? BrowseRequest.factory.createSingleSong(songId) : null);
    }

    public final void setCommand(BrowseRequest command) {
        // Example: setCommand(A) runs onCommand, and a second equal setCommand(A) does nothing.
        // setCommand(null) followed by setCommand(A) runs it again, because null was stored as the
        // current command.
        if (command != null && !Objects.equals(this.currentCommand, command)) {
            onCommand(command);
        }
        this.currentCommand = command;
    }

    public final void addToOtherPackage(SongSimple songSimple) {
        Log.i("SongListViewModel", "addToOtherPackage: songSimple = " + songSimple);
        this.addToOtherPackageEvent.setValue(songSimple);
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

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayerCommandEvent() {
        return this.playerCommandEvent;
    }

    public final SingleLiveEvent<String> getSearchSongEvent() {
        return this.searchSongEvent;
    }

    public final LiveData<PagedList<SongSimple>> getPagedList() {
        return this.pagedList;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
