/*
 * Loads the songs for one browse request into an observable list with a loading flag, and reports
 * outcomes to the view through one-shot events. setCurrentSource is the entry point. It dispatches
 * on the request type to a repository call whose callback fills songList through setSongs, or, for
 * package types, through showPackage, which also records the package and checks whether the
 * signed-in user follows it. Later actions such as selecting, removing, rearranging or replacing
 * songs and following or unfollowing read currentSource, so they do nothing useful before a source
 * is set. Most failure callbacks share one rule: the server error code posts the repository's
 * server error message, the account expiry code starts logout, and any other code is dropped.
 */
package songlist;

import android.app.Application;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import app.adapter.BaseViewModel;
import app.adapter.MusicUtils;

import app.muro2.TalreVexApi;
import app.muro2.TalreVexApi.ActionCallback;
import app.muro2.TalreVexApi.HotSongsCallback;
import app.muro2.TalreVexApi.MqttInfoCallback;
import app.muro2.TalreVexApi.PackageDetailCallback;
import app.muro2.TalreVexApi.SongsCallback;
import app.muro2.TalreVexApi.UserProfileCallback;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.HotSongSimple;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.PackageDetail;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.api.paging.Listing;

import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest.BrowseType;

import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class SongListViewModel extends BaseViewModel {
    /**
     * Holds the only Companion instance; Companion has a private constructor and no members, so
     * nothing outside this class can create another.
     */
    public static final Companion Companion = new Companion();

    private final MuroRepository repository;

    /**
     * Paged listing of followed packages, built over the fixed six-entry melody type list. Its
     * refresh action is invoked after a follow or unfollow succeeds, so the paged list below
     * reloads.
     */
    private final Listing<PackageSimple> packageListing;
    /**
     * Taken from packageListing once in the constructor, so observers keep the same LiveData
     * instance for the life of this view model.
     */
    private final LiveData<PagedList<PackageSimple>> pagedList;

    /**
     * Package last passed to showPackage; updated on every successful package load and on every
     * successful follow cache update.
     */
    private PackageDetail currentPackageDetail;
    /**
     * Songs for the current source. setSongs always replaces the whole content and never appends,
     * so rows from an earlier source never mix with new ones.
     */
    private final ObservableArrayList<SongSimple> songList = new ObservableArrayList<>();
    /**
     * Starts true so the screen shows progress before the first answer. setSongs, both offline
     * detail callbacks and a failed removal set it back to false.
     */
    private final ObservableBoolean loading = new ObservableBoolean(true);

    /**
     * Null until fetchMqttInfo succeeds, and reset to null when each new fetch starts.
     * replaceOfflineContent refuses to run while it is null or blank.
     */
    private String deviceSn; //used to replace offline song

    /**
     * Set by each load method before its request is sent, so the title changes even when the
     * request later fails.
     */
    private final SingleLiveEvent<Integer> titleRes = new SingleLiveEvent<>();
    /**
     * Song picked for removal. Only selectRemovableSong sets it, and removeSelectedSong reads its
     * id.
     */
    private final SingleLiveEvent<SongSimple> selectedSong = new SingleLiveEvent<>();

    private final SingleLiveEvent<String> deviceSnEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<PackageDetail> packageDetailEvent = new SingleLiveEvent<>();
    /**
     * Each package detail event is fed by a different fetch. followedPackageDetail comes from
     * fetchFollowedPackageDetail, packageDetailResult from fetchOfflinePackageDetail and
     * otherPackageDetail from fetchUserPackageDetail. packageDetailEvent above is fed only by
     * showPackage.
     */
    private final SingleLiveEvent<PackageDetail> followedPackageDetail = new SingleLiveEvent<>();
    private final SingleLiveEvent<PackageDetail> packageDetailResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<PackageDetail> otherPackageDetail = new SingleLiveEvent<>();
    /**
     * 选中的歌曲（用于添加到其他套装）
     */
    private final SingleLiveEvent<SongSimple> otherPackageSong = new SingleLiveEvent<>();
    /**
     * Replace outcome events, fired only by replaceOfflineContent. The fail event fires before the
     * error rule runs, so on account expiry it comes before the logout request.
     */
    private final SingleLiveEvent<Void> replaceSuccessEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> replaceFailEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> showDialogEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> followChangedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<BrowseRequest> currentSourceEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> packageRefreshEvent = new SingleLiveEvent<>();
    /**
     * Carries the request for playing one selected song, built by clactNewSongSource. It receives
     * null when no source is set or the source type has no mapping.
     */
    private final SingleLiveEvent<BrowseRequest> songSource = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> songsClearedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    private final SingleLiveEvent<BrowseRequest> playOfflineEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<BrowseRequest> playPackageEvent = new SingleLiveEvent<>();
    /**
     * Fires only after the repository confirms logout and the local login session and auth token
     * have been cleared.
     */
    private final SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();

    /**
     * Request that drives this screen. It is null until setCurrentSource receives a request, and
     * becomes null again if it is passed null.
     */
    private BrowseRequest currentSource;
    /**
     * Whether the signed-in user follows the shown package. It stays null until checkFollowStatus
     * gets a profile, and a failed profile lookup leaves it unchanged.
     */
    private Boolean following;
    private final ObservableField<PlaybackStateCompat> playbackState = new ObservableField<>();

    private static final String TAG = "SongListViewModel";

    public final LiveData<PagedList<PackageSimple>> getPagedList() {
        return pagedList;
    }

    public final ObservableBoolean getLoading() {
        return loading;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return logoutEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayPackageEvent() {
        return playPackageEvent;
    }

    public final ObservableField<PlaybackStateCompat> getPlaybackState() {
        return playbackState;
    }

    public final SingleLiveEvent<Void> getShowDialogEvent() {
        return showDialogEvent;
    }

    public final SingleLiveEvent<Void> getFollowChangedEvent() {
        return followChangedEvent;
    }

    public final SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getCurrentSourceEvent() {
        return currentSourceEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getSongSource() {
        return songSource;
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public final SingleLiveEvent<Integer> getTitleRes() {
        return titleRes;
    }

    public final SingleLiveEvent<PackageDetail> getPackageDetailEvent() {
        return packageDetailEvent;
    }

    public final SingleLiveEvent<PackageDetail> getOtherPackageDetail() {
        return otherPackageDetail;
    }

    public final SingleLiveEvent<String> getDeviceSnEvent() {
        return deviceSnEvent;
    }

    public final SingleLiveEvent<SongSimple> getSelectedSong() {
        return selectedSong;
    }

    public final SingleLiveEvent<PackageDetail> getFollowedPackageDetail() {
        return followedPackageDetail;
    }

    public final SingleLiveEvent<Void> getReplaceFailEvent() {
        return replaceFailEvent;
    }

    public final SingleLiveEvent<Void> getReplaceSuccessEvent() {
        return replaceSuccessEvent;
    }

    public final SingleLiveEvent<Void> getPackageRefreshEvent() {
        return packageRefreshEvent;
    }

    public final ObservableArrayList<SongSimple> getSongList() {
        return songList;
    }

    public final SingleLiveEvent<BrowseRequest> getPlayOfflineEvent() {
        return playOfflineEvent;
    }

    public final void notifySongsCleared() {
        songsClearedEvent.call();
    }

    public final Boolean getFollowing() {
        return following;
    }

    /**
     * Only signals the view through refreshEvent. It does not invoke packageListing's refresh
     * itself.
     */
    public final void refreshPackages() {
        refreshEvent.call();
    }

    public final void setDeviceSn(String s) {
        deviceSn = s;
    }

    public final void setFollowing(Boolean b) {
        following = b;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public final SingleLiveEvent<SongSimple> getOtherPackageSong() {
        return otherPackageSong;
    }

    public final String getDeviceSn() {
        return deviceSn;
    }

    public final SingleLiveEvent<PackageDetail> getPackageDetailResult() {
        return packageDetailResult;
    }

    /**
     * The followed packages listing always uses the fixed six melody types, never a request's own
     * selection, because it is built before any source exists.
     */
    public SongListViewModel(Application application, MuroRepository muroRepository) {
        super(application);
        this.repository = muroRepository;
        this.packageListing = muroRepository.followedPackagesListing(kotlin.collections.CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"}));
        this.pagedList = packageListing.getPagedList();
    }

    /**
     * Returns the fixed six-entry list when "ALL" appears anywhere in the input, and otherwise
     * returns the input unchanged. Example: ["ALL", "K15"] becomes the full six-entry list, while
     * ["K15"] stays ["K15"]. An empty input is returned as it is.
     */
    private final List<String> expandAllPackages(List<String> melodyTypes) {
        return melodyTypes.contains("ALL") ? kotlin.collections.CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"}) : melodyTypes;
    }

    /**
     * 加载歌单（当歌单列表点击“查看”时），根据歌单分类ID去查询对应的歌单列表
     * @param packageId 套装/歌单ID
     * @param melodyTypes  旋律类型列表
     */
    private final void loadCategory(String packageId, List<String> melodyTypes) {
        // 显示标题，即该套装/歌单所属的风格名
        SingleLiveEvent<Integer> singleLiveEvent = titleRes;
        // The package id is looked up as a style name. An unknown id yields null, and the title
        // falls back to the generic other style string.
        Integer num_style_res = MusicUtils.styleNameToStringRes(packageId);
        singleLiveEvent.setValue(num_style_res!=null? num_style_res : R.string.music_style_other_style);

        // 获取该歌单下的歌曲
        repository.getMainPageCategoryList(packageId, melodyTypes, new SongsCallback() {
            @Override
            public void onSuccess(List<SongSimple> songList) {
                Log.i(TAG, "onGetSongListSuccess");
                SongListViewModel.this.setSongs(songList);
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onGetSongListFail");
                // Server error: the repository's prepared message is shown. Account expiry: logout
                // starts. Any other code leaves only the log line, and the list stays as
                // loadSource left it.
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    getErrorMessage().setValue(string);
                } else {
                    if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        SongListViewModel.this.logout();
                    }
                }
            }
        });
    }

    /**
     * 加载热门歌曲
     */
    private final void loadHotSongs(boolean forceUpdate, List<String> melodyTypes) {
        titleRes.setValue(R.string.music_library_title_hot_song);
        repository.getHotSongs(forceUpdate, melodyTypes, new HotSongsCallback() {
            @Override
            public void onSuccess(List<HotSongSimple> hotSongList) {
                Log.i(TAG, "onGetHotSongsSuccess");
                // Unwraps each hot song entry to its SongSimple and keeps server order, so
                // songList holds the same element type as for every other source. An empty
                // response still reaches setSongs and clears loading.
                List songs = new ArrayList();
                Iterator it = hotSongList.iterator();
                while (it.hasNext()) {
                    songs.add(((HotSongSimple) it.next()).getSong());
                }
                SongListViewModel.this.setSongs(songs);
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onGetHotSongsFail");
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    errorMessage.setValue(string);
                } else {
                    if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        SongListViewModel.this.logout();
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadHotSongs, except the response is already a list of songs and needs no
     * unwrapping.
     */
    private final void loadLatestSongs(boolean forceUpdate, List<String> melodyTypes) {
        titleRes.setValue(R.string.music_library_title_latest_song);
        repository.getLatestSongs(forceUpdate, melodyTypes, new SongsCallback() {
            @Override
            public void onSuccess(List<SongSimple> latestSongList) {
                Log.i(TAG, "onGetLatestSongsSuccess");
                SongListViewModel.this.setSongs(latestSongList);
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onGetLatestSongsFail");
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    errorMessage.setValue(string);
                } else {
                    if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        logout();
                    }
                }
            }
        });
    }

    /**
     * Same flow as loadLatestSongs, using the repository's separate latest-songs query for its own
     * title.
     */
    private final void loadMbmLatestSongs(boolean forceUpdate, List<String> melodyTypes) {
        titleRes.setValue(R.string.music_library_title_mbm_latest_song);
        repository.getMbmLatestSongs(forceUpdate, melodyTypes, new SongsCallback() {
            @Override
            public void onSuccess(List<SongSimple> latestSongList) {
                Log.i(TAG, "onGetMbmLatestSongsSuccess");
                SongListViewModel.this.setSongs(latestSongList);
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onGetMbmLatestSongsFail");
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    errorMessage.setValue(string);
                } else {
                    if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        logout();
                    }
                }
            }

        });
    }

    /**
     * Every branch first passes the request's melody types through expandAllPackages. All package
     * types go to loadPackage with a forced update. CollectedSong, MbmDradaNoList, DradaNoList,
     * RankingSongList, UserSongList and any other type start no request here, so their list stays
     * empty after the clear below.
     */
    private final void loadSource(BrowseRequest browseRequest) {
        loading.set(true);
        // Empties the list before dispatching, so rows from the previous source are gone while the
        // new request runs.
        setSongs(kotlin.collections.CollectionsKt.emptyList());
        switch (browseRequest.getType()) {
            case Category:
                loadCategory(browseRequest.getPackageId(), expandAllPackages(browseRequest.getMelodyTypes()));
                return;
            case CopyrightPackage:
            case DevicePackage:
            case OthersPackage:
            case UserPackage:
                loadPackage(browseRequest.getPackageId(), true, expandAllPackages(browseRequest.getMelodyTypes()));
                return;
            case HotSongs:
                loadHotSongs(true, expandAllPackages(browseRequest.getMelodyTypes()));
                return;
            case LatestSongs:
                loadLatestSongs(true, expandAllPackages(browseRequest.getMelodyTypes()));
                return;
            case MbmLatestSongs:
                loadMbmLatestSongs(true, expandAllPackages(browseRequest.getMelodyTypes()));
                return;
            case MyPackage:
            case OfflinePackage:
                loadPackage(browseRequest.getPackageId(), true, expandAllPackages(browseRequest.getMelodyTypes()));
                return;


            case CollectedSong:
            case MbmDradaNoList:
            case DradaNoList:
            case RankingSongList:
            case UserSongList:
            default:
                break;
        }
    }

    /**
     * Callbacks for rearrangeSongs. They return Unit.INSTANCE as Kotlin function types require,
     * and they only log, so the list on screen is not reloaded after a rearrange.
     */
    private static final Unit onRearrangeOk() {
        Log.d(TAG, "rearrangeOk");
        return Unit.INSTANCE;
    }

    private static final Unit onRearrangeFail(String message) {
        Log.e(TAG, "rearrangeFail");
        return Unit.INSTANCE;
    }

    /**
     * Clears and refills the observable list, then drops the loading flag. List observers
     * therefore see a clear followed by an add, and on an empty input only the clear.
     */
    private final void setSongs(List songs) {
        ObservableArrayList<SongSimple> observableList = songList;
        observableList.clear();
        observableList.addAll(songs);
        loading.set(false);
    }

    /**
     * Order matters here. The detail event fires first, then the package is stored and its songs
     * replace the list. The follow check runs last because it needs the package's follower ids.
     */
    private final void showPackage(PackageDetail packageDetail) {
        packageDetailEvent.setValue(packageDetail);
        currentPackageDetail = packageDetail;
        setSongs(packageDetail.getSongList());
        checkFollowStatus(packageDetail);
    }

    /**
     * Clears deviceSn before asking, so replaceOfflineContent is skipped until this request
     * succeeds. The repository is asked with a forced update.
     */
    public final void fetchMqttInfo() {
        deviceSn = null;
        repository.getMqttInfo(true, new MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo mqttInfo) {
                Log.i(TAG, "onGetMqttInfoSuccess: mqttInfo = " + mqttInfo);
                SongListViewModel.this.setDeviceSn(mqttInfo.getDeviceSn());
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onGetMqttInfoFail");
                // The same error rule as elsewhere, written with the branches swapped: server
                // error posts the message, expiry starts logout.
                if (!"API_SERVER_ERROR_500".equals(error)) {
                    if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        SongListViewModel.this.logout();
                    }
                } else {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    errorMessage.setValue(string);
                }
            }
        });
    }

    /**
     * 退出登录
     */
    public final void logout() {
        // The session and auth token are cleared only when logout succeeds. On failure
        // the user stays signed in and logoutEvent does not fire.
        Log.i(TAG, "logout");
        repository.logout(new ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogoutSuccess");

                // 1）清除会话信息
                com.facebook.login.LoginManager.getInstance().logOut();

                // 2）清除网络配置中的认证令牌
                EndPointGenerator.INSTANCE.setAuthToken("");

                // 3）触发登出事件
                getLogoutEvent().call();
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onLogoutFail");
                // Only the server error code is handled here. The expiry code is not passed back
                // into logout, so a failing logout cannot call itself again.
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    errorMessage.setValue(string);
                }
            }
        });
    }

    /**
     * Posts a browse request built from the package id and the caller's melody selection.
     * playOfflinePackage builds the same request and differs only in which event receives it.
     */
    public final void playPackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
        playPackageEvent.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory,
                packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    /**
     * No-op without a current source or when that source has no package id. The new order is sent
     * as given, and success or failure is only logged.
     */
    public final void rearrangeSongs(List<SongSimple> newSongList) {
        String packageId;
        BrowseRequest browseRequest = currentSource;
        if (browseRequest == null || (packageId = browseRequest.getPackageId()) == null) {
            return;
        }
        repository.rearrangePackageSongs(packageId, newSongList, () -> onRearrangeOk(), error -> onRearrangeFail(error));
    }

    /**
     * Re-posts the current request so observers can reload it. It does nothing when no source is
     * set.
     */
    public final void emitCurrentSource() {
        BrowseRequest request = currentSource;
        if (request == null) {
            return;
        }
        currentSourceEvent.setValue(request);
    }

    /**
     * Removal only runs for DevicePackage, MyPackage and OfflinePackage sources, the same gate
     * that selectRemovableSong uses. It also needs both a package id and a previously selected
     * song, and otherwise returns after logging.
     */
    public final void removeSelectedSong() {
        BrowseRequest browseRequest = currentSource;
        BrowseType action_type = browseRequest != null ? browseRequest.getType() : null; //当前数据来源
        if (action_type != BrowseType.DevicePackage && action_type != BrowseType.MyPackage && action_type != BrowseType.OfflinePackage) {
            return;
        }

        BrowseRequest browseRequest2 = currentSource;
        String packageId = browseRequest2 != null ? browseRequest2.getPackageId() : null;
        SongSimple songSimple = selectedSong.getValue();
        String songId = songSimple != null ? songSimple.getSongId() : null;

        Log.i(TAG, "removeSong: packageId = " + packageId + ", songId = " + songId);
        if (packageId != null && songId != null) {
            loading.set(true);
            // On success the current source is re-emitted so observers can reload the list. A
            // failure resets loading and follows the usual server error rule.
            repository.removeSongInPackage(packageId, songId, new ActionCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "onRemoveSongInPackageSuccess");
                    // Loading is not cleared here; it stays set until a later load reaches
                    // setSongs.
                    emitCurrentSource();
                }

                @Override
                public void onFailure(String error) {
                    Log.e(TAG, "onRemoveSongInPackageFail");
                    loading.set(false);
                    if ("API_SERVER_ERROR_500".equals(error)) {
                        String string = MuroRepository.factory.getServerErrorMessage();
                        errorMessage.setValue(string);
                    } else {
                        if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                            logout();
                        }
                    }
                }

            });
        }
    }

    /**
     * Needs a package id from the current source and a non-blank deviceSn from fetchMqttInfo. A
     * blank value such as "  " is refused like null, and the refusal is only logged without firing
     * the fail event.
     */
    public final void replaceOfflineContent() {
        BrowseRequest browseRequest = currentSource;
        String packageId = browseRequest != null ? browseRequest.getPackageId() : null;
        boolean hasDeviceSn = true;
        if (packageId == null) {
            return;
        }
        String str = deviceSn;
        if (str == null || kotlin.text.StringsKt.isBlank(str)) {
            hasDeviceSn = false;
        }
        if (!hasDeviceSn) {
            Log.e(TAG, "replaceOfflineContent fail: deviceSN is null or blank");
            return;
        }
        String deviceSn2 = deviceSn;
        if (deviceSn2 == null) {
            return;
        }
        repository.replaceOfflineContent(deviceSn2, packageId, new ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "replaceOfflineContent success");
                getReplaceSuccessEvent().call();
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "replaceOfflineContent fail");
                getReplaceFailEvent().call();
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    errorMessage.setValue(string);
                } else {
                    if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        logout();
                    }
                }
            }
        });
    }

    /**
     * Builds the same request as playPackage but posts it to playOfflineEvent, so the view can
     * tell the two play paths apart.
     */
    public final void playOfflinePackage(PackageSimple packageSimple, List<String> melodyTypeSelection) {
        playOfflineEvent.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory,
                packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    /**
     * The song's page and totalPage are read every time but used only by the paged list types in
     * clactNewSongSource. Without a current source, null is posted to songSource.
     */
    public final void selectSong(SongSimple songSimple) {
        Log.i(TAG, "selectSong: " + songSimple);

        String songId = songSimple.getSongId();
        int page = songSimple.getPage();
        int totalPage = songSimple.getTotalPage();

        songSource.setValue(currentSource == null ? null : clactNewSongSource(songId, page, totalPage));
    }

    /**
     * Builds the play request for one song from the current source's type, keeping that source's
     * package id and melody types where the factory method takes them. Callers must ensure
     * currentSource is not null, as selectSong does.
     */
    private final BrowseRequest clactNewSongSource(String songId, int page, int totalPage) {
        BrowseRequest request;
        switch (currentSource.getType()) {
            case UserPackage:
                request = BrowseRequest.factory.createUserPackage(currentSource.getPackageId(), songId);
                break;
            case MyPackage:
            case OthersPackage:
            case DevicePackage:
            case OfflinePackage:
                request = BrowseRequest.factory.createOthersPackage(currentSource.getPackageId(),
                        currentSource.getMelodyTypes(), songId);
                break;
            case CopyrightPackage:
                request = BrowseRequest.factory.createCopyrightPackage(currentSource.getPackageId(),
                        currentSource.getMelodyTypes(), songId);
                break;
            case LatestSongs:
                request = BrowseRequest.factory.createLatestSongs(currentSource.getMelodyTypes(), songId);
                break;
            case HotSongs:
                request = BrowseRequest.factory.createHotSongs(currentSource.getMelodyTypes(), songId);
                break;
            case Category:
                request = BrowseRequest.factory.createCategory(currentSource.getPackageId(),
                        currentSource.getMelodyTypes(), songId);
                break;
            // Only RankingSongList, DradaNoList, MbmDradaNoList, UserSongList and CollectedSong
            // pass page and totalPage. The first three carry melody types and no package id, while
            // the last two carry the package id instead.
            case RankingSongList:
                request = BrowseRequest.factory.createRankingSongList(songId,
                        currentSource.getMelodyTypes(), page, totalPage);
                break;
            case MbmLatestSongs:
                request = BrowseRequest.factory.createMbmLatestSongs(currentSource.getMelodyTypes(), songId);
                break;
            case DradaNoList:
                request = BrowseRequest.factory.createDradaNoList(songId,
                        currentSource.getMelodyTypes(), page, totalPage);
                break;
            case MbmDradaNoList:
                request = BrowseRequest.factory.createMbmDradaNoList(songId,
                        currentSource.getMelodyTypes(), page, totalPage);
                break;
            case UserSongList:
                request = BrowseRequest.factory.createUserSongList(currentSource.getPackageId(), songId, page, totalPage);
                break;
            case CollectedSong:
                request = BrowseRequest.factory.createCollectedSongs(currentSource.getPackageId(), songId, page, totalPage);
                break;
            // Any type without a case yields null, which selectSong posts as it is.
            default:
                request = null;
        }
        return request;
    }

    /**
     * Only posts the song, which is then exposed through getOtherPackageSong; no repository call
     * is made here.
     */
    public final void addToOtherPackage(SongSimple songSimple) {
        Log.i(TAG, "addToOtherPackage: songSimple = " + songSimple);
        otherPackageSong.setValue(songSimple);
    }

    /**
     * Unfollowing only applies to OthersPackage sources with a package id; every other case
     * returns silently.
     */
    public final void cancelFollowPackage() {
        BrowseRequest browseRequest = currentSource;
        BrowseType type = browseRequest != null ? browseRequest.getType() : null;
        if (type == BrowseType.OthersPackage) {
            BrowseRequest browseRequest2 = currentSource;
            String packageId = browseRequest2 != null ? browseRequest2.getPackageId() : null;
            if (packageId != null) {
                repository.cancelFollowPackage(packageId, new ActionCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "cancelFollowPackage success");
                        // After success, the followed listing refreshes first. Then the cached
                        // package's follow flag is updated, which also reshows the package through
                        // FollowCacheCallback, and finally followChangedEvent fires.
                        final Listing<PackageSimple> listing = packageListing;
                        listing.getRefresh().invoke();
                        updateFollowStatus(packageId, false);
                        followChangedEvent.call();
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e(TAG, "cancelFollowPackage fail");
                        if ("API_SERVER_ERROR_500".equals(error)) {
                            String string = MuroRepository.factory.getServerErrorMessage();
                            errorMessage.setValue(string);
                        } else {
                            if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                                logout();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Loading starts before the field is assigned, so during loadSource currentSource still holds
     * the previous request. Passing null clears the source without touching the list.
     */
    public final void setCurrentSource(BrowseRequest browseRequest) {
        if (browseRequest != null) {
            loadSource(browseRequest);
        }
        this.currentSource = browseRequest;
    }

    /**
     * Applies only to OthersPackage sources. It asks for the fixed six melody types rather than
     * the source's own selection, without a forced update, and posts the result to
     * otherPackageDetail.
     */
    public final void fetchUserPackageDetail() {
        if ((currentSource != null ? currentSource.getType() : null) == BrowseType.OthersPackage) {
            if (currentSource != null) {
                String packageId = currentSource.getPackageId();
                if (packageId != null) {
                    repository.getPackageDetail(false, packageId, kotlin.collections.CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"}), new PackageDetailCallback() {
                        @Override
                        public void onSuccess(PackageDetail packageDetail) {
                            getOtherPackageDetail().setValue(packageDetail);
                        }

                        @Override
                        public void onFailure(String error) {
                            if ("API_SERVER_ERROR_500".equals(error)) {
                                String string = MuroRepository.factory.getServerErrorMessage();
                                errorMessage.setValue(string);
                            } else {
                                if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                                    logout();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs only for MyPackage or OfflinePackage sources. It forces a fresh fetch with the fixed
     * six melody types and sets loading around the call, clearing it on both success and failure.
     */
    public final void fetchOfflinePackageDetail() {
        BrowseRequest request = this.currentSource;
        BrowseType action_type = null;
        if (request != null) {
            action_type = request.getType();
        }
        if (action_type != BrowseType.MyPackage) {
            BrowseRequest browseRequest2 = this.currentSource;
            action_type = browseRequest2 != null ? browseRequest2.getType() : null;
            if (action_type != BrowseType.OfflinePackage) {
                return;
            }
        }
        BrowseRequest browseRequest3 = this.currentSource;
        String packageId = browseRequest3 != null ? browseRequest3.getPackageId() : null;
        if (packageId != null) {
            loading.set(true);
            repository.getPackageDetail(true, packageId, kotlin.collections.CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"}), new PackageDetailCallback() {

                @Override
                public void onSuccess(PackageDetail packageDetail) {
                    Log.i(TAG, "onGetPackageDetailSuccess, packageDetail = " + packageDetail);
                    getPackageDetailResult().setValue(packageDetail);
                    loading.set(false);
                }

                @Override
                public void onFailure(String failMessage) {
                    Log.e(TAG, "onGetPackageDetailFail");
                    loading.set(false);
                    if ("API_SERVER_ERROR_500".equals(failMessage)) {
                        String string = MuroRepository.factory.getServerErrorMessage();
                        errorMessage.setValue(string);
                    } else {
                        if ("API_ACCOUNT_EXPIRY_445".equals(failMessage)) {
                            logout();
                        }
                    }
                }
            });
        }
    }

    /**
     * Ignores selections unless the source is DevicePackage, MyPackage or OfflinePackage, so
     * removeSelectedSong never sees a song picked from another source type.
     */
    public final void selectRemovableSong(SongSimple songSimple) {
        BrowseRequest browseRequest = currentSource;
        BrowseType type = browseRequest != null ? browseRequest.getType() : null;
        if (type == BrowseType.DevicePackage || type == BrowseType.MyPackage || type == BrowseType.OfflinePackage) {
            selectedSong.setValue(songSimple);
        }
    }

    /**
     * Following is allowed for OthersPackage and UserPackage sources, while cancelFollowPackage
     * accepts only OthersPackage. The success path matches the unfollow path with the flag set to
     * true.
     */
    public final void followPackage() {
        BrowseRequest browseRequest = currentSource;
        BrowseType action_type = browseRequest != null ? browseRequest.getType() : null;
        if (action_type != BrowseType.OthersPackage) {
            BrowseRequest browseRequest2 = currentSource;
            action_type = browseRequest2 != null ? browseRequest2.getType() : null;
            if (action_type!= BrowseType.UserPackage) {
                return;
            }
        }
        BrowseRequest browseRequest3 = currentSource;
        String packageId = browseRequest3 != null ? browseRequest3.getPackageId() : null;
        if (packageId != null) {
            repository.followPackage(packageId, new ActionCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "followPackage success");
                    final Listing<PackageSimple> listing = packageListing;
                    listing.getRefresh().invoke();
                    updateFollowStatus(packageId, true);
                    followChangedEvent.call();
                }

                @Override
                public void onFailure(String error) {
                    Log.e(TAG, "followPackage fail");
                    if ("API_SERVER_ERROR_500".equals(error)) {
                        String string = MuroRepository.factory.getServerErrorMessage();
                        errorMessage.setValue(string);
                    } else {
                        if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                            logout();
                        }
                    }
                }
            });
        }
    }

    /**
     * Works for any source type that has a package id. It fetches with the fixed six melody types
     * and no forced update, and posts the result to followedPackageDetail.
     */
    public final void fetchFollowedPackageDetail() {
        BrowseRequest request = this.currentSource;
        String packageId = request != null ? request.getPackageId() : null;
        if (packageId != null) {
            repository.getPackageDetail(false, packageId, kotlin.collections.CollectionsKt.listOf(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"}), new PackageDetailCallback() {
                @Override
                public void onSuccess(PackageDetail packageDetail) {
                    getFollowedPackageDetail().setValue(packageDetail);
                }

                @Override
                public void onFailure(String error) {
                    if ("API_SERVER_ERROR_500".equals(error)) {
                        String string = MuroRepository.factory.getServerErrorMessage();
                        errorMessage.setValue(string);
                    } else {
                        if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                            logout();
                        }
                    }
                }
            });
        }
    }

    /**
     * Success goes through showPackage, so the list, the stored package and the follow state all
     * update from one response. Failures follow the common error rule.
     */
    private final void loadPackage(String packageId, boolean forceUpdate, List<String> melodyTypes) {
        repository.getPackageDetail(forceUpdate, packageId, melodyTypes, new PackageDetailCallback() {
            @Override
            public void onSuccess(PackageDetail packageDetail) {
                Log.i(TAG, "onGetPackageDetailSuccess, packageDetail = " + packageDetail);
                showPackage(packageDetail);
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "onGetPackageDetailFail");
                if ("API_SERVER_ERROR_500".equals(error)) {
                    String string = MuroRepository.factory.getServerErrorMessage();
                    errorMessage.setValue(string);
                } else {
                    if ("API_ACCOUNT_EXPIRY_445".equals(error)) {
                        logout();
                    }
                }
            }
        });
    }

    /**
     * following becomes true when the package's follower ids contain the current user's id.
     * Example: followers ["u1", "u2"] with user "u2" give true, and an empty follower list gives
     * false. The profile is requested without a forced update.
     */
    private final void checkFollowStatus(PackageDetail packageDetail) {
        repository.getUserProfile(false, new UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                setFollowing(packageDetail.getFollowerUserId().contains(userProfile.getUserId()));
                Log.i(TAG, "package detail = " + packageDetail);
                Log.i(TAG, "isFollowThisPackage = " + getFollowing());
            }
            @Override
            public void onFailure(String error) {
                Log.e(TAG, "checkPackageFollowStatus fail");

            }
        });
    }

    /**
     * Asks the repository to record the new follow flag for the package. The callback carries the
     * flag so its success path knows which change was made.
     */
    private final void updateFollowStatus(String packageId, boolean following) {
        this.repository.setPackageFollowed(packageId, following, new FollowCacheCallback(following,this));
    }

    /**
     * Static nested callback that holds the view model explicitly and keeps the follow flag it was
     * created with. On success it reshows the returned package; a failure is only logged.
     */
    public static final class FollowCacheCallback implements TalreVexApi.PackageDetailCallback {
        final boolean followed;
        final SongListViewModel viewModel;

        FollowCacheCallback(boolean followed, SongListViewModel songListViewModel) {
            this.followed = followed;
            this.viewModel = songListViewModel;
        }

        @Override
        public void onSuccess(PackageDetail packageDetail) {
            Log.i(TAG, "updatePackageDetailFollowUserIdInCache success");
            // Only a follow, not an unfollow, posts the updated package's name through
            // deviceSnEvent.
            if (followed) {
                viewModel.getDeviceSnEvent().setValue(packageDetail.getPackageName());
            }
            // Reshowing the returned package updates packageDetailEvent, currentPackageDetail and
            // songList, and runs the follow check again.
            viewModel.showPackage(packageDetail);
        }

        @Override
        public void onFailure(String error) {
            Log.e(TAG, "updatePackageDetailFollowUserIdInCache fail");
        }
    }



}
