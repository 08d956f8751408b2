/*
 * Holds the music library home screen's state and turns user actions into one-shot events.
 * Observable lists, page counts and device flags are filled from MuroRepository callbacks in
 * loadMainPage and loadDeviceStatus, and the UI binds to them directly. Play and show methods
 * build a BrowseRequest from the factory with the chosen melody types and post it to one of the
 * SingleLiveEvent commands, where an observer carries it out. The song play methods also read the
 * page counts that loadMainPage stored, so calling them earlier sends the initial value 1. Logout,
 * the version check and the token refresh report back only through events and the shared auth
 * token.
 */
package home.library;

import android.app.Application;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.adapter.BaseViewModel;

import melodytype.MelodyTypeSelectionViewModel;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

import com.facebook.login.LoginManager;

import app.styles.SingleLiveEvent;

import app.subscription.AppSettings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.TorvoNixSimple;
import com.torvofen.muro.talrevex.api.HotSongSimple;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.objs.MainPageResponse;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MusicLibraryViewModel extends BaseViewModel {

    /**
     * Every network call made here goes through this repository, and results arrive through the
     * callbacks passed to it.
     */
    @NotNull
    private final MuroRepository repository;

    @NotNull
    private final ObservableField<PlaybackStateCompat> playbackState;

    /**
     * True while loadMainPage waits on the repository; the UI can bind a progress indicator to it.
     */
    @NotNull
    private final ObservableBoolean loading;

    @NotNull
    private final ObservableArrayList<SongSimple> hot24HSongs;

    /**
     * Total page count for hot24HSongs, replaced by loadMainPage and passed as the last argument
     * when playHotSong builds its request.
     */
    @NotNull
    private final ObservableInt hot24HSongPage;

    @NotNull
    private final ObservableArrayList<PackageSimple> hot7DPackages;

    @NotNull
    private final ObservableArrayList<SongSimple> latestSongs;

    /**
     * Stored next to latestSongs by loadMainPage, but read by playDradaNo rather than by
     * playLatestSong.
     */
    @NotNull
    private final ObservableInt latestSongPage;

    @NotNull
    private final ObservableArrayList<SongSimple> mbmLatestSongs;

    /**
     * Read by playLatestSong when it builds its request.
     */
    @NotNull
    private final ObservableInt mbmLatestSongPage;

    @NotNull
    private final ObservableArrayList<String> categories;

    /**
     * Set only when device info carries a serial; a blank serial or a failed lookup leaves the
     * last name in place.
     */
    @NotNull
    private final ObservableField<String> deviceName;

    /**
     * True when the device info had a non-blank serial, whatever its status.
     */
    @NotNull
    private final ObservableBoolean deviceConnected;

    /**
     * True only when there is a serial and the status string is anything other than "offline".
     */
    @NotNull
    private final ObservableBoolean deviceOnline;

    /**
     * Receives requests from playCategorySong, playLatestSong, playPackage, playDradaNo and
     * playHotSong; playCategory and playPackageQueue post the same kind of request to
     * playCategoryCommand instead.
     */
    @NotNull
    private final SingleLiveEvent<BrowseRequest> playCommand;

    @NotNull
    private final SingleLiveEvent<BrowseRequest> playCategoryCommand;

    @NotNull
    private final SingleLiveEvent<BrowseRequest> hotSongsCommand;

    @NotNull
    private final SingleLiveEvent<BrowseRequest> newSongsCommand;

    @NotNull
    private final SingleLiveEvent<BrowseRequest> hotPlaylistCommand;

    @NotNull
    private final SingleLiveEvent<SongSimple> selectedSong;

    @NotNull
    private final SingleLiveEvent<BrowseRequest> torvoNixListCommand;

    /**
     * Fired by requestLogout for an observer to act on; posting it does not call logout by itself.
     */
    @NotNull
    private final SingleLiveEvent<Void> logoutRequestEvent;

    @NotNull
    private final SingleLiveEvent<Void> mbmRefreshEvent;

    /**
     * Fired only after the repository confirms logout and the local session state has been reset.
     */
    @NotNull
    private final SingleLiveEvent<Void> logoutSuccessEvent;

    @NotNull
    private final SingleLiveEvent<Void> updateRequiredEvent;

    @NotNull
    private final SingleLiveEvent<String> errorMessage;

    @NotNull
    private final SingleLiveEvent<Void> deviceStatusEvent;

    @NotNull
    private final SingleLiveEvent<Void> deviceRefreshEvent;

    /**
     * Read once from AppSettings in the constructor and not refreshed by anything here.
     */
    @NotNull
    private androidx.lifecycle.LiveData<Boolean> subscriptionState;

    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final String TAG = "MusicLibraryViewModel";

    public MusicLibraryViewModel(@NotNull Application application, @NotNull MuroRepository muroRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        this.repository = muroRepository;
        this.playbackState = new ObservableField<>();
        this.loading = new ObservableBoolean();
        this.hot24HSongs = new ObservableArrayList<>();
        // Page counts start at 1, so a play request made before the main page loads still carries
        // a page value.
        this.hot24HSongPage = new ObservableInt(1);
        this.hot7DPackages = new ObservableArrayList<>();
        this.latestSongs = new ObservableArrayList<>();
        this.latestSongPage = new ObservableInt(1);
        this.mbmLatestSongs = new ObservableArrayList<>();
        this.mbmLatestSongPage = new ObservableInt(1);
        this.categories = new ObservableArrayList<>();
        this.deviceName = new ObservableField<>("");
        this.deviceConnected = new ObservableBoolean(false);
        this.deviceOnline = new ObservableBoolean(false);
        this.playCommand = new SingleLiveEvent<>();
        this.playCategoryCommand = new SingleLiveEvent<>();
        this.hotSongsCommand = new SingleLiveEvent<>();
        this.newSongsCommand = new SingleLiveEvent<>();
        this.hotPlaylistCommand = new SingleLiveEvent<>();
        this.selectedSong = new SingleLiveEvent<>();
        this.torvoNixListCommand = new SingleLiveEvent<>();
        this.logoutRequestEvent = new SingleLiveEvent<>();
        this.mbmRefreshEvent = new SingleLiveEvent<>();
        this.logoutSuccessEvent = new SingleLiveEvent<>();
        this.updateRequiredEvent = new SingleLiveEvent<>();
        this.errorMessage = new SingleLiveEvent<>();
        this.deviceStatusEvent = new SingleLiveEvent<>();
        this.deviceRefreshEvent = new SingleLiveEvent<>();
        this.subscriptionState = AppSettings.INSTANCE.isSubscribed();
    }

    @NotNull
    public final SingleLiveEvent<SongSimple> getSelectedSong() {
        return this.selectedSong;
    }

    @NotNull
    public final ObservableArrayList<String> getCategories() {
        return this.categories;
    }

    @NotNull
    public final ObservableField<String> getDeviceName() {
        return this.deviceName;
    }

    @NotNull
    public final SingleLiveEvent<Void> getUpdateRequiredEvent() {
        return this.updateRequiredEvent;
    }

    @NotNull
    public final ObservableArrayList<PackageSimple> getHot7DPackages() {
        return this.hot7DPackages;
    }

    @NotNull
    public final SingleLiveEvent<BrowseRequest> getTorvoNixListCommand() {
        return this.torvoNixListCommand;
    }

    @NotNull
    public final ObservableArrayList<SongSimple> getHot24HSongs() {
        return this.hot24HSongs;
    }

    @NotNull
    public final ObservableInt getHot24HSongPage() {
        return this.hot24HSongPage;
    }

    @NotNull
    public final ObservableArrayList<SongSimple> getLatestSongs() {
        return this.latestSongs;
    }

    @NotNull
    public final ObservableInt getLatestSongPage() {
        return this.latestSongPage;
    }

    @NotNull
    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    @NotNull
    public final SingleLiveEvent<Void> getLogoutSuccessEvent() {
        return this.logoutSuccessEvent;
    }

    @NotNull
    public final ObservableArrayList<SongSimple> getMbmLatestSongs() {
        return this.mbmLatestSongs;
    }

    @NotNull
    public final ObservableInt getMbmLatestSongPage() {
        return this.mbmLatestSongPage;
    }

    @NotNull
    public final SingleLiveEvent<BrowseRequest> getNewSongsCommand() {
        return this.newSongsCommand;
    }

    @NotNull
    public final SingleLiveEvent<Void> getDeviceStatusEvent() {
        return this.deviceStatusEvent;
    }

    @NotNull
    public final SingleLiveEvent<Void> getDeviceRefreshEvent() {
        return this.deviceRefreshEvent;
    }

    @NotNull
    public final SingleLiveEvent<BrowseRequest> getPlayCommand() {
        return this.playCommand;
    }

    @NotNull
    public final ObservableField<PlaybackStateCompat> getPlaybackState() {
        return this.playbackState;
    }

    @NotNull
    public final SingleLiveEvent<BrowseRequest> getHotSongsCommand() {
        return this.hotSongsCommand;
    }

    @NotNull
    public final SingleLiveEvent<BrowseRequest> getHotPlaylistCommand() {
        return this.hotPlaylistCommand;
    }

    @NotNull
    public final SingleLiveEvent<Void> getMbmRefreshEvent() {
        return this.mbmRefreshEvent;
    }

    @NotNull
    public final SingleLiveEvent<String> getErrorMessage() {
        return this.errorMessage;
    }

    @NotNull
    public final SingleLiveEvent<BrowseRequest> getPlayCategoryCommand() {
        return this.playCategoryCommand;
    }

    @NotNull
    public final SingleLiveEvent<Void> getLogoutEvent() {
        return this.logoutRequestEvent;
    }

    @NotNull
    public final ObservableBoolean getDeviceOnline() {
        return this.deviceOnline;
    }

    @NotNull
    public final ObservableBoolean getDeviceConnected() {
        return this.deviceConnected;
    }

    /**
     * Both reloadDeviceStatus and refreshDeviceStatus rerun loadDeviceStatus, and results arrive
     * later through deviceStatusEvent.
     */
    public final void reloadDeviceStatus() {
        loadDeviceStatus();
    }

    public final void refreshDeviceStatus() {
        loadDeviceStatus();
    }

    public final void requestLogout() {
        this.logoutRequestEvent.call();
    }

    /**
     * Loading is set before the request and cleared in onSuccess and in onFailure.
     */
    public final void loadMainPage(@NotNull List<String> codes) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        this.loading.set(true);
        // The request starts immediately and this method returns before anything changes; the
        // lists are replaced only when onSuccess runs.
        this.repository.getMainPageContent(codes, new TalreVexApi.MainPageCallback() {

            @Override
            public void onSuccess(@NotNull MainPageResponse mainPageResponse) {
                Intrinsics.checkNotNullParameter(mainPageResponse, "response");
                Log.i(TAG, "onMainPageContentSuccess: ");
                MusicLibraryViewModel viewModel = MusicLibraryViewModel.this;
                // Each list is cleared and refilled, not merged; hot songs, packages and
                // categories are taken in full, while the two latest-song lists keep only their
                // first five items.
                viewModel.replaceSongList(viewModel.getHot24HSongs(), mainPageResponse.getHot24HSongArea());
                // Total page counts are kept so the play methods can pass them on later.
                viewModel.getHot24HSongPage().set(mainPageResponse.getHot24HSongTotalPage());
                viewModel.replacePackageList(viewModel.getHot7DPackages(), mainPageResponse.getHot7DPackageArea());
                viewModel.replaceWithTopFive(viewModel.getLatestSongs(), mainPageResponse.getLatestSongArea());
                viewModel.getLatestSongPage().set(mainPageResponse.getLatestSongTotalPage());
                viewModel.replaceWithTopFive(viewModel.getMbmLatestSongs(), mainPageResponse.getMbmLatestSongArea());
                viewModel.getMbmLatestSongPage().set(mainPageResponse.getMbmLatestSongTotalPage());
                viewModel.replaceAllItems(viewModel.getCategories(), mainPageResponse.getCategoryArea());
                MusicLibraryViewModel.this.getLoading().set(false);
            }

            @Override
            public void onFailure(@Nullable String message) {
                Log.e(TAG, "onMainPageContentFail");
                MusicLibraryViewModel.this.getLoading().set(false);
                // Codes are compared as exact strings, so a null or unmatched message falls
                // through to the final branch.
                if (Intrinsics.areEqual(message, "API_SERVER_ERROR_500")) {
                    String serverErrorMessage = MuroRepository.factory.getServerErrorMessage();
                    MusicLibraryViewModel.this.getErrorMessage().setValue(serverErrorMessage);
                } else if (Intrinsics.areEqual(message, "API_ACCOUNT_EXPIRY_445")) {
                    // Goes through logout(), so a failed logout still shows the server error text;
                    // the direct logout in the final branch only logs its failure.
                    MusicLibraryViewModel.this.logout();
                } else {
                    // any other failure signs the user out
                    MusicLibraryViewModel.this.repository.logout(new TalreVexApi.ActionCallback() {
                        @Override
                        public void onFailure(@Nullable String message) {
                            Log.e(TAG, "onLogoutFail");
                        }

                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "onLogoutSuccess");
                            // Ends the Facebook SDK session and resets the stored auth token
                            // before observers hear of success, so anything they do next runs
                            // without the old token.
                            LoginManager.getInstance().logOut();
                            EndPointGenerator.INSTANCE.setAuthToken("");
                            MusicLibraryViewModel.this.getLogoutSuccessEvent().call();
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps each TorvoNixSimple to its package data. collectionSizeOrDefault sizes the buffer to
     * the list's size, and collecting first lets addAll send observers one insertion notice
     * instead of one per item.
     */
    private final void replacePackageList(ObservableArrayList<PackageSimple> target, List<TorvoNixSimple> list) {
        target.clear();
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (TorvoNixSimple torvoNixSimple : list) {
            arrayList.add(torvoNixSimple.getPackageData());
        }
        target.addAll(arrayList);
    }

    /**
     * Same pattern as replacePackageList, taking each entry's song instead.
     */
    private final void replaceSongList(ObservableArrayList<SongSimple> target, List<HotSongSimple> list) {
        target.clear();
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        for (HotSongSimple hotSongSimple : list) {
            arrayList.add(hotSongSimple.getSong());
        }
        target.addAll(arrayList);
    }

    private final <T> void replaceAllItems(ObservableArrayList<T> target, List<? extends T> list) {
        // Clearing and then calling addAll gives observers one removal notice and one insertion
        // notice.
        target.clear();
        target.addAll((List) list);
    }

    private final <T> void replaceWithTopFive(ObservableArrayList<T> target, List<? extends T> list) {
        target.clear();
        // Example: 8 items keep indices 0 to 4, 3 items are taken as they are, and an empty list
        // leaves target empty.
        List<? extends T> subList = list.size() > 5 ? list.subList(0, 5) : list;
        target.addAll((List) subList);
    }

    /**
     * The session is cleared only when logout succeeds. On failure, only the server error
     * code shows a message, and every other code is logged only.
     */
    public final void logout() {
        Log.i(TAG, "logout");
        this.repository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(@Nullable String message) {
                Log.e(TAG, "onLogoutFail");
                if (Intrinsics.areEqual(message, "API_SERVER_ERROR_500")) {
                    String serverErrorMessage = MuroRepository.factory.getServerErrorMessage();
                    MusicLibraryViewModel.this.getErrorMessage().setValue(serverErrorMessage);
                }
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogoutSuccess");
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                MusicLibraryViewModel.this.getLogoutSuccessEvent().call();
            }
        });
    }

    public final void loadDeviceStatus() {
        // There are three outcomes, and each sets the flags first and then calls
        // deviceStatusEvent, so an observer reads fresh values.
        this.repository.getMqttInfo(true, new TalreVexApi.MqttInfoCallback() {

            @Override
            public void onSuccess(@NotNull MqttInfo mqttInfo) {
                Intrinsics.checkNotNullParameter(mqttInfo, "mqttInfo");
                // A blank serial counts as no device: both flags become false and deviceName is
                // left untouched.
                if (kotlin.text.StringsKt.isBlank(mqttInfo.getDeviceSn())) {
                    MusicLibraryViewModel.this.getDeviceConnected().set(false);
                    MusicLibraryViewModel.this.getDeviceOnline().set(false);
                    MusicLibraryViewModel.this.getDeviceStatusEvent().call();
                } else if (Intrinsics.areEqual(mqttInfo.getDeviceStatus().getStatusString(), "offline")) {
                    MusicLibraryViewModel.this.getDeviceName().set(mqttInfo.getDisplayName());
                    MusicLibraryViewModel.this.getDeviceConnected().set(true);
                    MusicLibraryViewModel.this.getDeviceOnline().set(false);
                    MusicLibraryViewModel.this.getDeviceStatusEvent().call();
                } else {
                    MusicLibraryViewModel.this.getDeviceName().set(mqttInfo.getDisplayName());
                    MusicLibraryViewModel.this.getDeviceConnected().set(true);
                    MusicLibraryViewModel.this.getDeviceOnline().set(true);
                    MusicLibraryViewModel.this.getDeviceStatusEvent().call();
                }
            }

            @Override
            public void onFailure(@Nullable String string) {
                // A failed lookup is reported the same way as a missing device, with no error
                // message.
                MusicLibraryViewModel.this.getDeviceConnected().set(false);
                MusicLibraryViewModel.this.getDeviceOnline().set(false);
                MusicLibraryViewModel.this.getDeviceStatusEvent().call();
            }
        });
    }

    public final void checkAppVersion() {
        this.repository.getLatestAppVersionInfo(new TalreVexApi.LookupCallback() {
            @Override
            public void onSuccess(@NotNull String latestVersion) {
                Intrinsics.checkNotNullParameter(latestVersion, "latestVersion");
                // a version part may carry a "-" suffix, only the number before it counts
                Collection collection = kotlin.text.StringsKt.split(latestVersion, new String[]{"."}, false, 0);
                // Worked example: latest "1.1.100-rc" splits into "1", "1" and "100-rc"; the last
                // part contains "-", so only "100" is parsed, which gives 1, 1, 100.
                Object[] latestParts = collection.toArray(new String[0]);
                ArrayList latestNumbers = new ArrayList(latestParts.length);
                for (Object latestPart : latestParts) {
                    String latestString = (String) latestPart;
                    // A part with no digits before any "-", such as the empty part in "1..2",
                    // makes parseInt throw NumberFormatException inside this callback.
                    latestNumbers.add(kotlin.text.StringsKt.contains(latestString, "-", false)
                            ? Integer.parseInt((String) kotlin.text.StringsKt.split(latestString, new String[]{"-"}, false, 0).get(0))
                            : Integer.parseInt(latestString));
                }
                // The running build's version is the literal "1.1.93", which gives 1, 1, 93
                // through the same parsing.
                Object[] appParts = kotlin.text.StringsKt.split("1.1.93", new String[]{"."}, false, 0).toArray(new String[0]);
                ArrayList appNumbers = new ArrayList(appParts.length);
                for (Object appPart : appParts) {
                    String appString = (String) appPart;
                    appNumbers.add(kotlin.text.StringsKt.contains(appString, "-", false)
                            ? Integer.parseInt((String) kotlin.text.StringsKt.split(appString, new String[]{"-"}, false, 0).get(0))
                            : Integer.parseInt(appString));
                }
                // signal an update when the latest version is newer than this build
                int minSize = Math.min(latestNumbers.size(), appNumbers.size());
                for (int i = 0; i < minSize; i++) {
                    if (((Number) latestNumbers.get(i)).intValue() > ((Number) appNumbers.get(i)).intValue()) {
                        MusicLibraryViewModel.this.getUpdateRequiredEvent().call();
                        break;
                    }
                    if (((Number) latestNumbers.get(i)).intValue() < ((Number) appNumbers.get(i)).intValue()) {
                        break;
                    }
                }
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "onGetAppVersionFail");
            }
        });
    }

    public final void playCategorySong(@NotNull String category, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.w(TAG, "playCategorySong: " + category);
        // Leaves the factory's third argument at its default. playCategory builds the same request
        // but posts it to playCategoryCommand, and CategoryAdapter sends play-icon taps here.
        this.playCommand.setValue(BrowseRequest.BrowseRequestFactory.createCategory$default(BrowseRequest.factory, category, melodyTypeSelection, null, 4, null));
    }

    public final void playLatestSong(@NotNull SongSimple songSimple, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.w(TAG, "playLatestSong songSimple = " + songSimple);
        // Starts from this song's id with the fixed 1 and the page count stored for
        // mbmLatestSongs.
        this.playCommand.setValue(BrowseRequest.factory.createMbmDradaNoList(songSimple.getSongId(), melodyTypeSelection, 1, this.mbmLatestSongPage.get()));
    }

    public final void playPackage(@NotNull PackageSimple packageSimple, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.w(TAG, "playPackage: " + packageSimple);
        // Same request as playPackageQueue, but posted to playCommand instead of
        // playCategoryCommand.
        this.playCommand.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    public final void playDradaNo(@NotNull SongSimple songSimple, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.w(TAG, "playDradaNo songSimple = " + songSimple);
        // Uses latestSongPage, the count loadMainPage stored alongside latestSongs.
        this.playCommand.setValue(BrowseRequest.factory.createDradaNoList(songSimple.getSongId(), melodyTypeSelection, 1, this.latestSongPage.get()));
    }

    public final void playHotSong(@NotNull SongSimple songSimple, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(songSimple, "songSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        Log.w(TAG, "playHotSong songSimple = " + songSimple);
        // Uses hot24HSongPage as stored by loadMainPage.
        this.playCommand.setValue(BrowseRequest.factory.createRankingSongList(songSimple.getSongId(), melodyTypeSelection, 1, this.hot24HSongPage.get()));
    }

    public final void refreshShortJwt() {
        String authToken = EndPointGenerator.INSTANCE.getAuthToken();
        // A blank token is treated as absent, and the refresh is skipped.
        if (kotlin.text.StringsKt.isBlank(authToken)) {
            authToken = null;
        }
        if (authToken != null) {
            // removePrefix strips a leading "JWT " if it is there; a token without it passes
            // through unchanged.
            String shortJWT = kotlin.text.StringsKt.removePrefix(authToken, "JWT ");
            MusicLibraryViewModel viewModel = this;
            // On success only the stripped token is saved; errors go to onAutoLoginError and are
            // dropped.
            this.repository.autoLogin(user -> saveShortJwt(viewModel, shortJWT, user), error -> onAutoLoginError(error));
        }
    }

    /**
     * The user is required to be non-null but is otherwise unused. Only the captured short token
     * goes to updateToken.
     */
    private static final kotlin.Unit saveShortJwt(MusicLibraryViewModel viewModel, String shortJWT, User user) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(shortJWT, "$shortJWT");
        Intrinsics.checkNotNullParameter(user, "it");
        viewModel.repository.updateToken(shortJWT);
        return kotlin.Unit.INSTANCE;
    }

    private static final kotlin.Unit onAutoLoginError(String error) {
        // Discards the error, so a failed refresh changes nothing here.
        return kotlin.Unit.INSTANCE;
    }

    public final void showTorvoNixList(@NotNull MelodyTypeSelectionViewModel melodyTypeSelectionViewModel) {
        Intrinsics.checkNotNullParameter(melodyTypeSelectionViewModel, "melodyTypeSelectionViewModel");
        Log.i(TAG, "showTorvoNixList");
        // toList copies the current selection, so later changes to the selection do not alter a
        // request already posted.
        this.torvoNixListCommand.setValue(BrowseRequest.factory.createFenbeNor(kotlin.collections.CollectionsKt.toList(melodyTypeSelectionViewModel.getSelectedMelodyTypes())));
    }

    public final void showLatestSongs(@NotNull MelodyTypeSelectionViewModel melodyTypeSelectionViewModel) {
        Intrinsics.checkNotNullParameter(melodyTypeSelectionViewModel, "melodyTypeSelectionViewModel");
        // Only the melody list is passed as a real value; the first, third and fourth factory
        // arguments take their defaults instead of the null and zeros given.
        this.newSongsCommand.setValue(BrowseRequest.BrowseRequestFactory.createMbmDradaNoList$default(BrowseRequest.factory, null, kotlin.collections.CollectionsKt.toList(melodyTypeSelectionViewModel.getSelectedMelodyTypes()), 0, 0, 13, null));
    }

    public final void playPackageQueue(@NotNull PackageSimple packageSimple, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        // Posted to playCategoryCommand, the same event playCategory uses.
        this.playCategoryCommand.setValue(BrowseRequest.BrowseRequestFactory.createOthersPackage$default(BrowseRequest.factory, packageSimple.getPackageId(), melodyTypeSelection, null, 4, null));
    }

    public final void showHotSongs(@NotNull MelodyTypeSelectionViewModel melodyTypeSelectionViewModel) {
        Intrinsics.checkNotNullParameter(melodyTypeSelectionViewModel, "melodyTypeSelectionViewModel");
        // Same shape as showLatestSongs, but built with the DradaNo list factory and posted to
        // hotSongsCommand.
        this.hotSongsCommand.setValue(BrowseRequest.BrowseRequestFactory.createDradaNoList$default(BrowseRequest.factory, null, kotlin.collections.CollectionsKt.toList(melodyTypeSelectionViewModel.getSelectedMelodyTypes()), 0, 0, 13, null));
    }

    public final void showHotPlaylist(@NotNull MelodyTypeSelectionViewModel melodyTypeSelectionViewModel) {
        Intrinsics.checkNotNullParameter(melodyTypeSelectionViewModel, "melodyTypeSelectionViewModel");
        // Same shape again, built with the ranking list factory and posted to hotPlaylistCommand.
        this.hotPlaylistCommand.setValue(BrowseRequest.BrowseRequestFactory.createRankingSongList$default(BrowseRequest.factory, null, kotlin.collections.CollectionsKt.toList(melodyTypeSelectionViewModel.getSelectedMelodyTypes()), 0, 0, 13, null));
    }

    public final void playCategory(@NotNull String category, @NotNull List<String> melodyTypeSelection) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(melodyTypeSelection, "melodyTypeSelection");
        // Row taps in CategoryAdapter land here; its play icon goes to playCategorySong instead.
        this.playCategoryCommand.setValue(BrowseRequest.BrowseRequestFactory.createCategory$default(BrowseRequest.factory, category, melodyTypeSelection, null, 4, null));
    }

    /**
     * Holds no members; the marker constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
