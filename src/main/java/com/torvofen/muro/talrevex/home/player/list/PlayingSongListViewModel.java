/*
 * Holds the state of the now-playing queue screen. On connection, the activity calls setQueue with
 * the session queue's title and items. Each item is converted to a SongSimple, and the observable
 * list is replaced in place so bound views update. The first call also emits the title and clears
 * loading. selectSong maps a tapped song into a new browse request of the current request's type
 * and publishes it on metaEvent for the activity to return. Unlike the paged list, setMeta here
 * only records the request and starts no loading.
 */
package com.torvofen.muro.talrevex.home.player.list;

import android.app.Application;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.torvofen.muro.talrevex.api.PackageDetail;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import app.adapter.BaseViewModel;

import app.styles.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.muro2.MuroRepository;

public final class PlayingSongListViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();
    /**
     * Delivers a song chosen for adding to another package to one observer.
     */
    private final SingleLiveEvent<SongSimple> addToOtherPackageEvent;
    /**
     * Set only by setMeta; while it is null, selectSong emits null.
     */
    private BrowseRequest currentMeta;
    /**
     * Guards the one-time work in setQueue; it is set the first time a queue arrives.
     */
    private boolean initialized;
    private final ObservableBoolean loading;
    private final MediaControllerCompat.Callback mediaControllerCallback;
    private final SingleLiveEvent<BrowseRequest> metaEvent;
    private final MuroRepository muroRepository;
    private final SingleLiveEvent<PackageDetail> packageDetail;
    private final SingleLiveEvent<String> queueTitle;
    /**
     * An ObservableArrayList, so bound views are notified of the clear and addAll in setQueue.
     */
    private final ObservableArrayList<SongSimple> queue;
    private final ObservableField<PlaybackStateCompat> playbackState;

    public PlayingSongListViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.muroRepository = muroRepository;
        this.playbackState = new ObservableField<>();
        this.queue = new ObservableArrayList<>();
        this.loading = new ObservableBoolean(true);
        this.queueTitle = new SingleLiveEvent<>();
        this.packageDetail = new SingleLiveEvent<>();
        this.metaEvent = new SingleLiveEvent<>();
        this.addToOtherPackageEvent = new SingleLiveEvent<>();
        // Keeps playbackState in step with the session after the initial value set on connect.
        this.mediaControllerCallback = new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                PlayingSongListViewModel.this.getPlaybackState().set(state);
            }
        };
    }

    public final void selectSong(SongSimple songSimple) {
        Log.i("PlayingSongListVM", "selectSong: " + songSimple);
        String songId = songSimple.getSongId();
        int page = songSimple.getPage();
        // page and totalPage are used only by the list-type branches.
        int totalPage = songSimple.getTotalPage();
        SingleLiveEvent<BrowseRequest> singleLiveEvent = this.metaEvent;
        BrowseRequest browseRequest = this.currentMeta;
        BrowseRequest browseRequest2 = null;
        // With no current request, the switch is skipped and null is posted.
        if (browseRequest != null) {
            BrowseRequest.BrowseType type = browseRequest.getType();
            // Each case rebuilds a request of the same type positioned at the tapped song. For
            // example, Category with package "p" and song "s1" becomes createCategory("p",
            // melodyTypes, "s1"). Types without a case emit null.
            switch (type) {
                case OthersPackage:
                case OfflinePackage:
                case MyPackage:
                    // These three package types all rebuild through createOthersPackage.
                    browseRequest2 = BrowseRequest.factory.createOthersPackage(browseRequest.getPackageId(), browseRequest.getMelodyTypes(), songId);
                    break;
                case CopyrightPackage:
                    browseRequest2 = BrowseRequest.factory.createCopyrightPackage(browseRequest.getPackageId(), browseRequest.getMelodyTypes(), songId);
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
                    // List types carry the song's position too: page 2 of 5 passes page 2 and
                    // totalPage 5.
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
        // Posted even when null; the activity closes only on a non-null request.
        singleLiveEvent.setValue(browseRequest2);
    }

    public final SingleLiveEvent<BrowseRequest> getMetaEvent() {
        return this.metaEvent;
    }

    public final void setMeta(BrowseRequest browseRequest) {
        // Only stored for selectSong; unlike the paged list, it does not trigger any loading.
        this.currentMeta = browseRequest;
    }

    public final SingleLiveEvent<SongSimple> getAddToOtherPackageEvent() {
        return this.addToOtherPackageEvent;
    }

    public final void addToOtherPackage(SongSimple songSimple) {
        Log.i("PlayingSongListVM", "addToOtherPackage: songSimple = " + songSimple);
        this.addToOtherPackageEvent.setValue(songSimple);
    }

    public final SingleLiveEvent<String> getQueueTitle() {
        return this.queueTitle;
    }

    public final SingleLiveEvent<PackageDetail> getPackageDetail() {
        return this.packageDetail;
    }

    public final ObservableArrayList<SongSimple> getQueue() {
        return this.queue;
    }

    public final void setQueue(String queueTitle, List<MediaSessionCompat.QueueItem> queueItemList) {
        Collection arrayList = new ArrayList();
        // Items that createFrom turns into null are dropped, so 5 queue items with one
        // unconvertible item give 4 songs.
        for (MediaSessionCompat.QueueItem element : queueItemList) {
            SongSimple createFrom = SongSimple.Companion.createFrom(element);
            if (createFrom != null) {
                arrayList.add(createFrom);
            }
        }
        // Every queue received refills the list
        if (!this.initialized) {
            // The title is emitted once, and loading is cleared only here.
            this.queueTitle.setValue(queueTitle);
            this.loading.set(false);
            this.initialized = true;
        }
        // clear and addAll fire separate change notifications, so observers can briefly see an
        // empty list between them.
        this.queue.clear();
        this.queue.addAll(arrayList);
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
