/*
 * Holds the state of the paged song list. setMeta feeds a browse request into metaTrigger, which
 * is mapped to a repository Listing. pagedList, errorMsg and firstPageLoaded each switch to the
 * matching LiveData of the latest Listing. selectSong turns a tapped song into a new browse
 * request of the current request's type, positioned at that song, and posts it on metaEvent for
 * the activity to return. playbackState is seeded by the activity on connect and then updated by
 * mediaControllerCallback. songEvent carries a song the user wants to add to another package.
 */
package com.torvofen.muro.talrevex.home.player.list;

import android.app.Application;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import app.adapter.BaseViewModel;

import androidx.paging.PagedList;

import app.styles.SingleLiveEvent;

import java.util.Objects;

import app.muro2.MuroRepository;

public final class PagedPlayingSongListViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();
    /**
     * Records the last value passed to setMeta, including null, and is read by selectSong to
     * choose which request to build.
     */
    private BrowseRequest currentMeta;
    /**
     * Every new value on metaTrigger asks the repository for a fresh Listing; the three LiveData
     * below all derive from it.
     */
    private final LiveData<Listing<SongSimple>> listing;
    /**
     * Starts true and is set true again each time a new request is triggered.
     */
    private final ObservableBoolean loading;
    private final MediaControllerCompat.Callback mediaControllerCallback;
    /**
     * The single input of the listing chain; it is written only through triggerMeta.
     */
    private final MutableLiveData<BrowseRequest> metaTrigger;
    /**
     * Delivers each selection to one observer; the activity closes with it.
     */
    private final SingleLiveEvent<BrowseRequest> metaEvent;
    private final MuroRepository muroRepository;
    private final LiveData<PagedList<SongSimple>> pagedList;
    private final LiveData<String> errorMsg;
    private final LiveData<Boolean> firstPageLoaded;
    private final SingleLiveEvent<SongSimple> songEvent;
    private final ObservableField<PlaybackStateCompat> playbackState;

    public PagedPlayingSongListViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
        this.metaTrigger = new MutableLiveData<>();
        this.listing = Transformations.map(this.metaTrigger, browseRequest -> this.muroRepository.getSongListing(browseRequest));
        // switchMap drops the previous Listing's source when a new one arrives, so pages from an
        // older request never reach observers.
        this.pagedList = Transformations.switchMap(this.listing, listing -> listing.getPagedList());
        this.errorMsg = Transformations.switchMap(this.listing, listing -> listing.getErrorMsg());
        this.firstPageLoaded = Transformations.switchMap(this.listing, listing -> listing.getFirstPageLoaded());
        this.playbackState = new ObservableField<>();
        this.loading = new ObservableBoolean(true);
        this.metaEvent = new SingleLiveEvent<>();
        this.songEvent = new SingleLiveEvent<>();
        // Keeps playbackState current after connection; the activity registers this same instance
        // on the service connection.
        this.mediaControllerCallback = new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                PagedPlayingSongListViewModel.this.getPlaybackState().set(state);
            }
        };
    }

    private final void triggerMeta(BrowseRequest meta) {
        // Loading is raised before the value is set, so observers see the loading state when the
        // new listing begins.
        this.loading.set(true);
        this.metaTrigger.setValue(meta);
    }

    public final void selectSong(SongSimple songSimple) {
        Log.i("PagedPlayingSongListVM", "selectSong: " + songSimple);
        String songId = songSimple.getSongId();
        // page and totalPage are used only by the list-type branches below.
        int page = songSimple.getPage();
        int totalPage = songSimple.getTotalPage();
        SingleLiveEvent<BrowseRequest> singleLiveEvent = this.metaEvent;
        BrowseRequest browseRequest = this.currentMeta;
        BrowseRequest browseRequest2 = null;
        // With no current request, browseRequest2 stays null and null is emitted.
        if (browseRequest != null) {
            BrowseRequest.BrowseType type = browseRequest.getType();
            // Each case rebuilds a request of the current type with the tapped song id. For
            // example, HotSongs with song "s1" becomes createHotSongs(melodyTypes, "s1"), and the
            // current package id is not carried over. Types without a case fall to default and
            // emit null.
            switch (type) {
                case OthersPackage:
                // These three package types all rebuild through createOthersPackage.
                case OfflinePackage:
                case MyPackage:
                    browseRequest2 = BrowseRequest.factory.createOthersPackage(browseRequest.getPackageId(), browseRequest.getMelodyTypes(), songId);
                    break;
                case UserPackage:
                    browseRequest2 = BrowseRequest.factory.createUserPackage(browseRequest.getPackageId(), songId);
                    break;
                case HotSongs:
                    browseRequest2 = BrowseRequest.factory.createHotSongs(browseRequest.getMelodyTypes(), songId);
                    break;
                case LatestSongs:
                    browseRequest2 = BrowseRequest.factory.createLatestSongs(browseRequest.getMelodyTypes(), songId);
                    break;
                case MbmLatestSongs:
                    browseRequest2 = BrowseRequest.factory.createMbmLatestSongs(browseRequest.getMelodyTypes(), songId);
                    break;
                case Category:
                    browseRequest2 = BrowseRequest.factory.createCategory(browseRequest.getPackageId(), browseRequest.getMelodyTypes(), songId);
                    break;
                case RankingSongList:
                    // List types also carry the tapped song's position: a song on page 3 of 10
                    // passes page 3 and totalPage 10.
                    browseRequest2 = BrowseRequest.factory.createRankingSongList(songId, browseRequest.getMelodyTypes(), page, totalPage);
                    break;
                case DradaNoList:
                    browseRequest2 = BrowseRequest.factory.createDradaNoList(songId, browseRequest.getMelodyTypes(), page, totalPage);
                    break;
                case MbmDradaNoList:
                    browseRequest2 = BrowseRequest.factory.createMbmDradaNoList(songId, browseRequest.getMelodyTypes(), page, totalPage);
                    break;
                case UserSongList:
                    browseRequest2 = BrowseRequest.factory.createUserSongList(browseRequest.getPackageId(), songId, page, totalPage);
                    break;
                case CollectedSong:
                    browseRequest2 = BrowseRequest.factory.createCollectedSongs(browseRequest.getPackageId(), songId, page, totalPage);
                    break;
                case SingleSong:
                    browseRequest2 = BrowseRequest.factory.createSingleSong(songId);
                    break;
                default:
                    break;
            }
        }
        // The value is posted even when it is null; the activity ignores null and stays open.
        singleLiveEvent.setValue(browseRequest2);
    }

    public final SingleLiveEvent<BrowseRequest> getMetaEvent() {
        return this.metaEvent;
    }

    public final void setMeta(BrowseRequest browseRequest) {
        // A request equal to the current one, or a null one, does not trigger, so the same listing
        // is not fetched again.
        if (browseRequest != null && !Objects.equals(this.currentMeta, browseRequest)) {
            triggerMeta(browseRequest);
        }
        // Assigned after the check so that the comparison above runs against the previous request.
        this.currentMeta = browseRequest;
    }

    public final void addToOtherPackage(SongSimple songSimple) {
        Log.i("PagedPlayingSongListVM", "addToOtherPackage: songSimple = " + songSimple);
        // Only publishes the song; the observer of songEvent acts on it.
        this.songEvent.setValue(songSimple);
    }

    public final SingleLiveEvent<SongSimple> getSongEvent() {
        return this.songEvent;
    }

    public final LiveData<PagedList<SongSimple>> getPagedListLiveData() {
        return this.pagedList;
    }

    public final LiveData<String> getErrorMsg() {
        return this.errorMsg;
    }

    public final LiveData<Boolean> getIsFirstPageLoaded() {
        return this.firstPageLoaded;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final MediaControllerCompat.Callback getMediaControllerCallback() {
        return this.mediaControllerCallback;
    }

    public final ObservableField<PlaybackStateCompat> getPlaybackState() {
        return this.playbackState;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
