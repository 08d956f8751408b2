/*
 * Drives a share panel for one selected song. It fetches or generates a share code through the
 * repository, turns it into a link under SHARE_LINK, and exposes loading, visibility and
 * link-ready flags for data binding, plus one-shot events for the UI. Fetching and removing a code
 * wait 3000 ms after the repository answers before updating the flags and calling the caller's
 * callbacks, while createShareLink applies its result at once. The cached shareUrl lets
 * shareOrFetchLink reuse a link without another request. Each request path resets the flags first,
 * and needs selectedSong to be set before it makes any repository call.
 */
package app.share;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.adapter.DelayedCallbackKt;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.api.SongSimple;

public final class SongShareViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion();
    /**
     * The start of every share link; the code follows as its "code" parameter. The host is the
     * setting muro.shareHost. The manifest lets WelcomeActivity open these links.
     */
    public static final String SHARE_LINK = "https://" + System.getProperty("muro.shareHost", "music.example") + "/online-music-player-v1/";
    private final MuroRepository repository;
    /**
     * Must be set by the UI before any share action. Each action reads it fresh and makes no
     * request when it is null.
     */
    private final ObservableField<SongSimple> selectedSong = new ObservableField<>();
    /**
     * Starts true and is set false only inside the delayed or direct repository callbacks below.
     */
    private final ObservableBoolean loading = new ObservableBoolean(true);
    private final ObservableBoolean shareVisible = new ObservableBoolean(false);
    private final ObservableBoolean linkReady = new ObservableBoolean(false);
    /**
     * Holds the full link once a code arrives, and serves as the cache checked by
     * shareOrFetchLink. It is cleared when a new fetch or generate starts, and after a successful
     * unshare.
     */
    private final ObservableField<String> shareUrl = new ObservableField<>();
    private final SingleLiveEvent<Void> notPublicEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> shareStartEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> shareUrlEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> copyLinkEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> unshareEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();

    public SongShareViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.repository = muroRepository;
    }

    public final ObservableField<SongSimple> getSelectedSong() {
        return this.selectedSong;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final ObservableBoolean getShareVisible() {
        return this.shareVisible;
    }

    public final ObservableBoolean getLinkReady() {
        return this.linkReady;
    }

    public final ObservableField<String> getShareUrl() {
        return this.shareUrl;
    }

    public final SingleLiveEvent<Void> getDismissEvent() {
        return this.dismissEvent;
    }

    public final SingleLiveEvent<Void> getShareStartEvent() {
        return this.shareStartEvent;
    }

    public final SingleLiveEvent<Void> getNotPublicEvent() {
        return this.notPublicEvent;
    }

    public final SingleLiveEvent<Void> getUnshareEvent() {
        return this.unshareEvent;
    }

    public final SingleLiveEvent<Void> getCloseEvent() {
        return this.closeEvent;
    }

    public final SingleLiveEvent<Void> getCopyLinkEvent() {
        return this.copyLinkEvent;
    }

    public final SingleLiveEvent<String> getShareUrlEvent() {
        return this.shareUrlEvent;
    }

    public final void dismiss() {
        this.dismissEvent.call();
    }

    public final void copyLink() {
        this.copyLinkEvent.call();
    }

    /**
     * A song that is not public only gets notPublicEvent, with no repository call.
     */
    public final void onShareClick() {
        SongSimple songSimple = this.selectedSong.get();
        if (songSimple == null) {
            return;
        }
        if (songSimple.isPublic()) {
            shareOrFetchLink();
        } else {
            this.notPublicEvent.call();
        }
    }

    /**
     * unshareEvent fires immediately, before the request. After the 3000 ms delay in unshareSong,
     * success fires closeEvent and then dismissEvent, while failure fires only dismissEvent.
     */
    public final void onUnshareClick() {
        this.unshareEvent.call();
        unshareSong(() -> {
            getCloseEvent().call();
            getDismissEvent().call();
            return kotlin.Unit.INSTANCE;
        }, () -> {
            getDismissEvent().call();
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * With no song selected, loading is left true and neither callback runs. On success shareUrl
     * is cleared, so the next share fetches a fresh link. On failure the previous shareUrl is
     * kept, while shareVisible and linkReady stay false.
     */
    public final void unshareSong(kotlin.jvm.functions.Function0<kotlin.Unit> onSuccess, kotlin.jvm.functions.Function0<kotlin.Unit> onFailure) {
        this.loading.set(true);
        this.shareVisible.set(false);
        this.linkReady.set(false);
        SongSimple songSimple = this.selectedSong.get();
        if (songSimple != null) {
            this.repository.removeShareCode(songSimple.getSongId(), new TalreVexApi.ActionCallback() {
                @Override // app.muro2.TalreVexApi.ActionCallback
                public void onSuccess() {
                    // Flag changes and the callback are deferred together by 3000 ms, so the
                    // callback runs after loading has already been set false.
                    DelayedCallbackKt.postDelayed(3000L, () -> {
                        SongShareViewModel.this.getLoading().set(false);
                        SongShareViewModel.this.getShareUrl().set(null);
                        onSuccess.invoke();
                        return kotlin.Unit.INSTANCE;
                    });
                }

                @Override // app.muro2.TalreVexApi.ActionCallback
                public void onFailure(String errorMsg) {
                    DelayedCallbackKt.postDelayed(3000L, () -> {
                        SongShareViewModel.this.getLoading().set(false);
                        onFailure.invoke();
                        return kotlin.Unit.INSTANCE;
                    });
                }
            });
        }
    }

    /**
     * A cached link is emitted at once through shareUrlEvent. Otherwise a link is fetched and
     * emitted on success, and dismissEvent fires on failure. Example: a second share click after a
     * successful fetch re-emits the same URL with no repository call.
     */
    public final void shareOrFetchLink() {
        if (this.shareUrl.get() == null) {
            requestShareLink(url -> {
                getShareUrlEvent().setValue(url);
                return kotlin.Unit.INSTANCE;
            }, () -> {
                getDismissEvent().call();
                return kotlin.Unit.INSTANCE;
            });
        } else {
            this.shareUrlEvent.setValue(this.shareUrl.get());
        }
    }

    /**
     * Clears any cached link before fetching. shareStartEvent fires only when a song is selected,
     * just before the repository call; otherwise loading stays true and no callback runs.
     */
    public final void requestShareLink(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSuccess, kotlin.jvm.functions.Function0<kotlin.Unit> onFailure) {
        this.loading.set(true);
        this.shareUrl.set(null);
        this.shareVisible.set(false);
        this.linkReady.set(false);
        SongSimple songSimple = this.selectedSong.get();
        if (songSimple != null) {
            this.shareStartEvent.call();
            this.repository.getShareCode(songSimple.getSongId(), new TalreVexApi.StringCallback() {
                @Override // app.muro2.TalreVexApi.StringCallback
                public void onSuccess(String shareCode) {
                    DelayedCallbackKt.postDelayed(3000L, () -> {
                        SongShareViewModel.this.getLoading().set(false);
                        SongShareViewModel.this.getShareVisible().set(true);
                        SongShareViewModel.this.getLinkReady().set(true);
                        // Example: share code abc yields SHARE_LINK followed by ?code=abc. The
                        // link is read back from shareUrl, so the callback receives exactly the
                        // stored value.
                        SongShareViewModel.this.getShareUrl().set(SHARE_LINK + "?code=" + shareCode);
                        String str2 = SongShareViewModel.this.getShareUrl().get();
                        if (str2 != null) {
                            onSuccess.invoke(str2);
                        }
                        return kotlin.Unit.INSTANCE;
                    });
                }

                @Override // app.muro2.TalreVexApi.StringCallback
                public void onFailure(String errorMsg) {
                    DelayedCallbackKt.postDelayed(3000L, () -> {
                        SongShareViewModel.this.getLoading().set(false);
                        onFailure.invoke();
                        return kotlin.Unit.INSTANCE;
                    });
                }
            });
        }
    }

    /**
     * Unlike requestShareLink, this asks the repository to generate a code and applies the result
     * with no delay, firing no event and calling no caller callback. On failure the share area is
     * made visible while linkReady stays false and shareUrl stays null.
     */
    public final void createShareLink() {
        this.loading.set(true);
        this.shareUrl.set(null);
        this.shareVisible.set(false);
        this.linkReady.set(false);
        SongSimple songSimple = this.selectedSong.get();
        if (songSimple != null) {
            this.repository.generateShareCode(songSimple.getSongId(), new TalreVexApi.StringCallback() {
                @Override // app.muro2.TalreVexApi.StringCallback
                public void onSuccess(String shareCode) {
                    SongShareViewModel.this.getLoading().set(false);
                    SongShareViewModel.this.getShareUrl().set(SHARE_LINK + "?code=" + shareCode);
                    SongShareViewModel.this.getShareVisible().set(true);
                    SongShareViewModel.this.getLinkReady().set(true);
                }

                @Override // app.muro2.TalreVexApi.StringCallback
                public void onFailure(String errorMsg) {
                    SongShareViewModel.this.getLoading().set(false);
                    SongShareViewModel.this.getShareVisible().set(true);
                    SongShareViewModel.this.getLinkReady().set(false);
                    SongShareViewModel.this.getShareUrl().set(null);
                }
            });
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
