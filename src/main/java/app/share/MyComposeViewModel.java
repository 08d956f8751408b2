/*
 * Backs a screen listing the user's own songs. The constructor takes one paged listing from the
 * repository and exposes its paged list, error text and empty flag, while one-shot events carry
 * user requests (add, remove, share, rename, move, reload, dialog, clear) out to the UI. Each
 * request method first marks the list stale, and onResume uses that mark to refresh the listing
 * once the screen is shown again. The delete and logout repository calls answer through callbacks
 * that refresh the list, surface the server error text, or log out and navigate to login.
 */
package app.share;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;

import app.adapter.BaseViewModel;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import androidx.paging.PagedList;

import java.io.File;

public final class MyComposeViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();
    private final LiveData<String> errorMessage;
    private final LiveData<Boolean> emptyResult;
    private final ObservableBoolean loading;
    /**
     * Set by markNeedsRefresh and cleared only in onResume, where it triggers one refresh. It
     * starts false, so nothing refreshes until some request has marked the list.
     */
    private boolean needsRefresh;
    /**
     * The paged list, errorMessage and emptyResult are taken once from the same listing in the
     * constructor and never reassigned. refreshPagedList works through that same listing's refresh
     * function.
     */
    private final LiveData<PagedList<SongSimple>> pagedList;
    /**
     * Written by setPendingUri and replacePendingUri and read in onResume; nothing in this class
     * clears it.
     */
    private Uri pendingUri;
    private final MuroRepository repository;
    private final Listing<SongSimple> songListing;
    private final SingleLiveEvent<Uri> imageUriEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<BrowseRequest> playerEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<SongSimple> songEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> addSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> removeSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<SongSimple> downloadSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<File> downloadedFileEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<SongSimple> selectSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<SongSimple> playSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> reloadEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> dialogEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> clearEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> reloadListEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> shareSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> renameSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> moveSongEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMsgEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> navigateLoginEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> refreshListEvent = new SingleLiveEvent<>();

    /**
     * mySongsListing is called exactly once, so this model works against a single listing for its
     * whole lifetime.
     */
    public MyComposeViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.repository = muroRepository;
        this.loading = new ObservableBoolean(false);
        Listing<SongSimple> mySongsListing = muroRepository.mySongsListing();
        this.songListing = mySongsListing;
        this.pagedList = mySongsListing.getPagedList();
        this.errorMessage = mySongsListing.getErrorMsg();
        this.emptyResult = mySongsListing.getEmptyResult();
    }

    public final SingleLiveEvent<Uri> getImageUriEvent() {
        return this.imageUriEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayerEvent() {
        return this.playerEvent;
    }

    public final SingleLiveEvent<SongSimple> getSongEvent() {
        return this.songEvent;
    }

    public final SingleLiveEvent<String> getAddSongEvent() {
        return this.addSongEvent;
    }

    public final SingleLiveEvent<String> getRemoveSongEvent() {
        return this.removeSongEvent;
    }

    public final SingleLiveEvent<SongSimple> getDownloadSongEvent() {
        return this.downloadSongEvent;
    }

    public final SingleLiveEvent<File> getDownloadedFileEvent() {
        return this.downloadedFileEvent;
    }

    public final SingleLiveEvent<SongSimple> getSelectSongEvent() {
        return this.selectSongEvent;
    }

    public final SingleLiveEvent<SongSimple> getPlaySongEvent() {
        return this.playSongEvent;
    }

    public final SingleLiveEvent<Void> getReloadEvent() {
        return this.reloadEvent;
    }

    public final SingleLiveEvent<Void> getDialogEvent() {
        return this.dialogEvent;
    }

    public final SingleLiveEvent<Void> getClearEvent() {
        return this.clearEvent;
    }

    public final SingleLiveEvent<Void> getReloadListEvent() {
        return this.reloadListEvent;
    }

    public final SingleLiveEvent<String> getShareSongEvent() {
        return this.shareSongEvent;
    }

    public final SingleLiveEvent<String> getRenameSongEvent() {
        return this.renameSongEvent;
    }

    public final SingleLiveEvent<String> getMoveSongEvent() {
        return this.moveSongEvent;
    }

    public final SingleLiveEvent<String> getErrorMsgEvent() {
        return this.errorMsgEvent;
    }

    public final SingleLiveEvent<Void> getNavigateLoginEvent() {
        return this.navigateLoginEvent;
    }

    public final SingleLiveEvent<Void> getRefreshListEvent() {
        return this.refreshListEvent;
    }

    public final LiveData<PagedList<SongSimple>> getPagedList() {
        return this.pagedList;
    }

    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final LiveData<Boolean> getEmptyResult() {
        return this.emptyResult;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    /**
     * On success, the login manager session and the endpoint auth token are both reset before
     * navigateLoginEvent fires. On failure only API_SERVER_ERROR_500 reaches the UI, as the
     * repository's generic server message through errorMsgEvent. Any other failure is only logged.
     */
    public final void logout() {
        Log.i("MyComposeViewModel", "logout");
        this.repository.logout(new TalreVexApi.ActionCallback() {
            @Override // app.muro2.TalreVexApi.ActionCallback
            public void onSuccess() {
                Log.i("MyComposeViewModel", "onLogoutSuccess");
                com.facebook.login.LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                MyComposeViewModel.this.getNavigateLoginEvent().call();
            }

            @Override // app.muro2.TalreVexApi.ActionCallback
            public void onFailure(String errorMsg) {
                Log.e("MyComposeViewModel", "onLogoutFail");
                if ("API_SERVER_ERROR_500".equals(errorMsg)) {
                    String errorMsg2 = MuroRepository.Factory.getServerErrorMessage();
                    MyComposeViewModel.this.getErrorMsgEvent().setValue(errorMsg2);
                }
            }
        });
    }

    /**
     * Invokes the refresh function held by the listing. It is called directly after a delete, and
     * from onResume when the list was marked stale.
     */
    public final void refreshPagedList() {
        this.songListing.getRefresh().invoke();
    }

    /**
     * The stale check runs before the pending URI is handled, so the markNeedsRefresh below causes
     * a refresh on the next resume, not this one. Example: needsRefresh is false and pendingUri is
     * set, so the URI is emitted and needsRefresh becomes true. The following onResume then
     * refreshes and emits the same URI again, because pendingUri stays set.
     */
    public final void onResume() {
        if (this.needsRefresh) {
            this.needsRefresh = false;
            refreshPagedList();
        }
        Uri pending = this.pendingUri;
        if (pending != null) {
            this.imageUriEvent.setValue(pending);
            markNeedsRefresh();
        }
    }

    /**
     * A null song is ignored, with no callback or event. The list is refreshed whether the delete
     * succeeds or fails, so it is reloaded from the listing either way. On failure,
     * API_SERVER_ERROR_500 shows the repository's server message, and API_ACCOUNT_EXPIRY_445 runs
     * logout, which navigates to login only if the logout call succeeds. Other error strings are
     * only logged.
     */
    public final void deleteSong(SongSimple songSimple) {
        if (songSimple != null) {
            this.repository.deleteSong(songSimple.getSongId(), new TalreVexApi.ActionCallback() {
                @Override // app.muro2.TalreVexApi.ActionCallback
                public void onSuccess() {
                    Log.d("MyComposeViewModel", "deleteSongInMyCompose: success");
                    MyComposeViewModel.this.refreshPagedList();
                }

                @Override // app.muro2.TalreVexApi.ActionCallback
                public void onFailure(String errorMsg) {
                    Log.e("MyComposeViewModel", "deleteSongInMyCompose: fail");
                    MyComposeViewModel.this.refreshPagedList();
                    if ("API_SERVER_ERROR_500".equals(errorMsg)) {
                        String errorMsg2 = MuroRepository.Factory.getServerErrorMessage();
                        MyComposeViewModel.this.getErrorMsgEvent().setValue(errorMsg2);
                    } else if ("API_ACCOUNT_EXPIRY_445".equals(errorMsg)) {
                        MyComposeViewModel.this.logout();
                    }
                }
            });
        }
    }

    /**
     * Only records the request; the refresh waits for the next onResume, so several marks before
     * one resume still cost a single refresh.
     */
    public final void markNeedsRefresh() {
        this.needsRefresh = true;
    }

    /**
     * Like every request method below, this marks the list stale before firing its event, so the
     * list reloads when the screen resumes after handling it. The song id is passed through
     * without checks.
     */
    public final void requestAddSong(String songId) {
        markNeedsRefresh();
        this.addSongEvent.setValue(songId);
    }

    public final void requestRemoveSong(String songId) {
        markNeedsRefresh();
        this.removeSongEvent.setValue(songId);
    }

    public final void requestDialog() {
        markNeedsRefresh();
        this.dialogEvent.call();
    }

    public final void requestReloadList() {
        markNeedsRefresh();
        this.reloadListEvent.call();
    }

    public final void requestClear() {
        markNeedsRefresh();
        this.clearEvent.call();
    }

    public final void requestReload() {
        markNeedsRefresh();
        this.reloadEvent.call();
    }

    public final void requestShareSong(String songId) {
        markNeedsRefresh();
        this.shareSongEvent.setValue(songId);
    }

    public final void requestMoveSong(String songId) {
        markNeedsRefresh();
        this.moveSongEvent.setValue(songId);
    }

    public final void requestRenameSong(String songId) {
        markNeedsRefresh();
        this.renameSongEvent.setValue(songId);
    }

    /**
     * This and replacePendingUri both overwrite the single pending URI; passing null stops
     * onResume from emitting it or re-marking the list.
     */
    public final void setPendingUri(Uri uri) {
        this.pendingUri = uri;
    }

    public final void replacePendingUri(Uri uri) {
        this.pendingUri = uri;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
