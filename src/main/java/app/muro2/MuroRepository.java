/*
 * Sits between the screens and two TalreVexApi implementations. Most calls pass straight to the
 * remote one, session calls go to the local one, and a few wrap the callback to update state held
 * here first. That state is currentUser, mqttInfo, switchedDeviceSn and the packageDetails map. It
 * feeds getDeviceSn and the detail and follow answers, and logout clears all of it. Each listing
 * method builds a paging factory and joins it with that factory's newest data source through
 * toListing. A screen then gets paged items, an error text, load flags and a refresh action in one
 * Listing.
 */
package app.muro2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.export.ExportOption;
import com.torvofen.muro.talrevex.api.Comment;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.Following;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.PackageDetail;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.SsidInfo;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.api.objs.AlarmParam;
import com.torvofen.muro.talrevex.api.objs.CommentListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowerListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowingListPageResponse;
import com.torvofen.muro.talrevex.api.objs.ResponseData;
import com.torvofen.muro.talrevex.api.paging.CollectedSongDataSource;
import com.torvofen.muro.talrevex.api.paging.CollectedSongDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.CommentListDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.DevicePackageDataSource;
import com.torvofen.muro.talrevex.api.paging.DevicePackageDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.DradaNoDataSource;
import com.torvofen.muro.talrevex.api.paging.DradaNoDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.FollowedPackageDataSource;
import com.torvofen.muro.talrevex.api.paging.FollowedPackageDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.FollowingListDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.Listing;
import com.torvofen.muro.talrevex.api.paging.MbmDradaNoDataSource;
import com.torvofen.muro.talrevex.api.paging.MbmDradaNoDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.MyPackageDataSource;
import com.torvofen.muro.talrevex.api.paging.MyPackageDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.MySongListDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.PageKeyedCommentListDataSource;
import com.torvofen.muro.talrevex.api.paging.PageKeyedFollowingListDataSource;
import com.torvofen.muro.talrevex.api.paging.PageKeyedMySongListDataSource;
import com.torvofen.muro.talrevex.api.paging.PageKeyedSearchPackageDataSource;
import com.torvofen.muro.talrevex.api.paging.PageKeyedSearchSongDataSource;
import com.torvofen.muro.talrevex.api.paging.RankingSongDataSource;
import com.torvofen.muro.talrevex.api.paging.RankingSongDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.SearchPackageDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.SearchSongDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.SelectPackageDataSource;
import com.torvofen.muro.talrevex.api.paging.SelectPackageDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.UserPackageDataSource;
import com.torvofen.muro.talrevex.api.paging.UserPackageDataSourceFactory;
import com.torvofen.muro.talrevex.api.paging.UserSongDataSource;
import com.torvofen.muro.talrevex.api.paging.UserSongDataSourceFactory;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;
import export.PaperFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one TalreVexApi the app uses. Sign-in state (the stored user, its token and profile) is kept
 * by the local source; every other operation goes to the remote source. Login and activation
 * store the signed-in user before the caller hears of it. The MQTT info and package details are
 * also held in memory, answered again while the caller does not ask for a refresh.
 */
public final class MuroRepository implements TalreVexApi {
    /**
     * The error texts, reached under three names that all hold the same object.
     */
    public static final Companion Companion = new Companion();
    public static final Companion Factory = Companion;
    public static final Companion factory = Companion;

    /**
     * Name of the private preferences file; in this class it holds only the first-run flag.
     */
    private static final String PREFS_NAME = "MuroRepository";
    private static final String KEY_FIRST_RUN_FLAG = "firstRunFlag";
    /**
     * A page-size hint only: every paging source asks the server page by page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Used here only to open the preferences.
     */
    private final Context context;
    private final TalreVexApi remoteDataSource;
    /**
     * Serves autoLogin, saveSession, updateToken, saveUserProfile, logout and the stored profile
     * read by getUserProfile.
     */
    private final TalreVexApi localDataSource;
    /**
     * The user signed in through this repository or restored by autoLogin; null after logout.
     */
    private volatile User currentUser;
    /**
     * The last MQTT info fetched. Null until the first fetch; logout, switchDevice and
     * updateDeviceSettings clear it.
     */
    private volatile MqttInfo mqttInfo;
    /**
     * The serial of the last successful switchDevice since the user signed in; null when none.
     */
    private volatile String switchedDeviceSn;
    /**
     * Keyed by package id, one entry per package. The entry is replaced on each fetch and each
     * follow change. ConcurrentHashMap lets reads and writes from different threads go without a
     * lock.
     */
    private final Map<String, CachedPackageDetail> packageDetails = new ConcurrentHashMap<>();

    /**
     * remoteDataSource serves the network operations, localDataSource the stored user and
     * profile; the context reaches the preferences that keep the first-run flag.
     */
    public MuroRepository(Context context, TalreVexApi remoteDataSource, TalreVexApi localDataSource) {
        this.context = context;
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * Where callers send the user when an operation fails with a server error: the address of the
     * maintenance page, which SystemMaintenanceActivity shows. A setting like the other hosts: the
     * system property muro.maintenanceUrl, read on each call; the release page without it.
     */
    public static final class Companion {
        /**
         * Returned whenever the property is not set.
         */
        private static final String RELEASE_MAINTENANCE_URL = "https://api.service.example/maintenance/";

        private Companion() {
        }

        private static String maintenancePage() {
            // Read on every call, so a change to the property takes effect at the next call
            // without a restart.
            return System.getProperty("muro.maintenanceUrl", RELEASE_MAINTENANCE_URL);
        }

        /**
         * ForgetPasswordViewModel shows this when a reset request fails with API_SERVER_ERROR_500.
         */
        public final String getServerErrorMessage() {
            return maintenancePage();
        }

        /**
         * Same value as getServerErrorMessage; only the get prefix differs.
         */
        public final String serverErrorMessage() {
            return maintenancePage();
        }

        public final String getErrorMessage() {
            return maintenancePage();
        }

        public final String getDefaultErrorMessage() {
            return maintenancePage();
        }

        public final String getSystemErrorMessage() {
            return maintenancePage();
        }

        /**
         * Where creating an account with Facebook sends the user on a server error.
         */
        public final String getUserNick() {
            return maintenancePage();
        }

        /**
         * Where the welcome screen sends the user when signing in fails with a server error.
         */
        public final String getMaintenanceMessage() {
            return maintenancePage();
        }
    }

    /**
     * A package detail and the codes it was fetched with; a request with other codes fetches again.
     */
    private static final class CachedPackageDetail {
        /**
         * Compared with List.equals, so the same codes in another order count as different and
         * trigger a fetch.
         */
        final List<String> codes;
        final PackageDetail detail;

        CachedPackageDetail(List<String> codes, PackageDetail detail) {
            this.codes = codes;
            this.detail = detail;
        }
    }

    /**
     * Wraps a login callback so the signed-in user is stored before the caller gets it. The remote
     * callback has already put the token and device serial on EndPointGenerator.
     */
    private LoginCallback storingSession(final LoginCallback callback) {
        // Order matters: saveSession runs before onSuccess. A caller that reads getDeviceSn inside
        // onSuccess therefore already sees the new user's serial.
        return new LoginCallback() {
            @Override
            public void onSuccess(User user) {
                saveSession(user);
                callback.onSuccess(user);
            }

            @Override
            public void onFailure(String message) {
                // A failure passes through without touching the stored session or the fields here.
                callback.onFailure(message);
            }
        };
    }

    /**
     * Restores the saved session at start-up; the same as autoLogin.
     */
    public void loadUser(Function1<? super User, Unit> onLogin, Function1<? super String, Unit> onNotLogin) {
        autoLogin(onLogin, onNotLogin);
    }

    /**
     * The serial of the current device: from the last MQTT info when one was fetched, else from
     * the last switchDevice, else from the signed-in user. Null when none knows one.
     */
    public String getDeviceSn() {
        // Read once into a local, because another thread may clear the volatile field between the
        // check and the use.
        MqttInfo info = mqttInfo;
        if (info != null) {
            String deviceSn = info.getDeviceSn();
            // An empty serial here yields null, and the switched serial and the user's serial are
            // not consulted.
            return deviceSn.isEmpty() ? null : deviceSn;
        }
        String switched = switchedDeviceSn;
        // switchDevice clears mqttInfo, so right after a switch this branch answers until MQTT
        // info is fetched again.
        if (switched != null) {
            return switched;
        }
        User user = currentUser;
        return user != null ? user.getDeviceSn() : null;
    }

    /**
     * False until setFirstRunFlag(true) has been called, also across restarts.
     */
    public boolean getFirstRunFlag() {
        return preferences().getBoolean(KEY_FIRST_RUN_FLAG, false);
    }

    public void setFirstRunFlag(boolean flag) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        preferences().edit().putBoolean(KEY_FIRST_RUN_FLAG, flag).apply();
    }

    private SharedPreferences preferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Adds the signed-in user to, or removes them from, the followers of the package detail held
     * in memory, and answers with the changed detail. Fails with a null message when no detail of
     * the package is held.
     */
    public void setPackageFollowed(final String packageId, final boolean following, final PackageDetailCallback callback) {
        // Uses the stored profile when there is one, so getting the user id usually costs no
        // request; only a missing profile triggers a fetch.
        getUserProfile(false, new UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                // Looked up inside the callback, so a detail stored while the profile was loading
                // is found.
                CachedPackageDetail cached = packageDetails.get(packageId);
                if (cached == null) {
                    callback.onFailure(null);
                    return;
                }
                // Only the in-memory copy changes. The server change is made by followPackage and
                // cancelFollowPackage, not from here.
                PackageDetail detail = withFollower(cached.detail, profile.getUserId(), following);
                // The entry keeps the codes it was fetched with, so getPackageDetail with those
                // codes answers this changed copy.
                packageDetails.put(packageId, new CachedPackageDetail(cached.codes, detail));
                callback.onSuccess(detail);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * A copy of detail whose follower list has userId added (following) or removed; the
     * follower count changes only when the list does.
     */
    private static PackageDetail withFollower(PackageDetail detail, String userId, boolean following) {
        // Works on a copy, so the held detail's own list is not changed in place.
        List<String> followerUserId = new ArrayList<>(detail.getFollowerUserId());
        boolean changed;
        if (following) {
            // Checking contains first keeps the list free of duplicates; add then returns true.
            changed = !followerUserId.contains(userId) && followerUserId.add(userId);
        } else {
            // List.remove(Object) removes only the first match, and returns false when the id is
            // absent.
            changed = followerUserId.remove(userId);
        }
        // Example with a count of 10. If the user is absent, following gives 11 and unfollowing
        // leaves 10. If the user is present, following leaves 10 and unfollowing gives 9.
        int followersCount = detail.getFollowsCount() + (changed ? (following ? 1 : -1) : 0);
        // Every other field is carried over unchanged, in the constructor's parameter order.
        return new PackageDetail(detail.getPackageId(), detail.getPackageName(), detail.isPublic(), detail.isOffline(), detail.getUserId(), detail.getOwnerName(), detail.getPhotoUrl(), followersCount, detail.getSongList(), followerUserId, detail.getPackagePhotoUrl(), detail.getPackageType(), detail.getSongsCount());
    }

    /**
     * Pages from factory. errorMsg, emptyResult and firstPageLoaded follow the source the factory
     * made last (sources is where it publishes them); refresh invalidates that source, so the
     * factory makes a new one. A null getter leaves that part of the Listing null.
     */
    private static <T, S extends DataSource<Integer, T>> Listing<T> toListing(DataSource.Factory<Integer, T> factory, final LiveData<S> sources, androidx.arch.core.util.Function<S, LiveData<String>> errorMsg, androidx.arch.core.util.Function<S, LiveData<Boolean>> emptyResult, androidx.arch.core.util.Function<S, LiveData<Boolean>> firstPageLoaded) {
        // LivePagedListBuilder calls factory.create again after each invalidation, and refresh
        // relies on that.
        LiveData<PagedList<T>> pagedList = new LivePagedListBuilder<>(factory, PAGE_SIZE).build();
        Function0<Unit> refresh = () -> {
            // Reads the newest source; when none has been published yet, refresh does nothing.
            S source = sources.getValue();
            if (source != null) {
                source.invalidate();
            }
            return Unit.INSTANCE;
        };
        // Each switchMap follows the newest source, so after a refresh the error text and flags
        // come from the new source rather than the dropped one.
        return new Listing<>(pagedList,
                Transformations.switchMap(sources, errorMsg),
                refresh,
                emptyResult != null ? Transformations.switchMap(sources, emptyResult) : null,
                firstPageLoaded != null ? Transformations.switchMap(sources, firstPageLoaded) : null);
    }

    /**
     * The packages on the current device.
     */
    public Listing<PackageSimple> devicePackagesListing(Context context) {
        DevicePackageDataSourceFactory factory = new DevicePackageDataSourceFactory(this, context);
        // No firstPageLoaded getter is passed, so this Listing's firstPageLoaded is null.
        return toListing(factory, factory.getResultLiveData(), DevicePackageDataSource::getErrorMsg, DevicePackageDataSource::getEmptyResult, null);
    }

    /**
     * The packages the user follows.
     */
    public Listing<PackageSimple> followedPackagesListing(List<String> codes) {
        FollowedPackageDataSourceFactory factory = new FollowedPackageDataSourceFactory(this, codes);
        // Follows the error text and emptyResult; firstPageLoaded is null.
        return toListing(factory, factory.getResultLiveData(), FollowedPackageDataSource::getErrorMsg, FollowedPackageDataSource::getEmptyResult, null);
    }

    /**
     * The same listing as followedPackagesListing.
     */
    public Listing<PackageSimple> getPackageListing(List<String> codes) {
        return followedPackagesListing(codes);
    }

    public Listing<Following> followingListing(String userId) {
        FollowingListDataSourceFactory factory = new FollowingListDataSourceFactory(userId, this);
        // Only the error text is followed, so both flags are null. This factory publishes its
        // sources through getSourceLiveData.
        return toListing(factory, factory.getSourceLiveData(), PageKeyedFollowingListDataSource::getErrorMsg, null, null);
    }

    /**
     * The user's own packages. The source asks with fixed codes; userId is not sent.
     */
    public Listing<PackageSimple> myPackagesListing(String userId, Context context) {
        MyPackageDataSourceFactory factory = new MyPackageDataSourceFactory(this, context);
        // Follows emptyResult; firstPageLoaded is null.
        return toListing(factory, factory.getResultLiveData(), MyPackageDataSource::getErrorMsg, MyPackageDataSource::getEmptyResult, null);
    }

    /**
     * The user's own songs.
     */
    public Listing<SongSimple> mySongsListing() {
        MySongListDataSourceFactory factory = new MySongListDataSourceFactory(this);
        // The only song list that follows emptyResult rather than firstPageLoaded.
        return toListing(factory, factory.getSourceLiveData(), PageKeyedMySongListDataSource::getErrorMsg, PageKeyedMySongListDataSource::getEmptyResult, null);
    }

    public Listing<SongSimple> publicSongsListing(List<String> codes) {
        DradaNoDataSourceFactory factory = new DradaNoDataSourceFactory(codes, this);
        // Follows firstPageLoaded but not emptyResult, the same pairing as every other song list
        // except mySongsListing.
        return toListing(factory, factory.getResultLiveData(), DradaNoDataSource::getErrorMsg, null, DradaNoDataSource::getFirstPageLoaded);
    }

    /**
     * The MBM public songs.
     */
    public Listing<SongSimple> getDradaNoListing(List<String> codes) {
        MbmDradaNoDataSourceFactory factory = new MbmDradaNoDataSourceFactory(codes, this);
        // Same shape as publicSongsListing, built from the MBM factory.
        return toListing(factory, factory.getResultLiveData(), MbmDradaNoDataSource::getErrorMsg, null, MbmDradaNoDataSource::getFirstPageLoaded);
    }

    /**
     * The user's own packages, to pick one from.
     */
    public Listing<PackageSimple> selectPackagesListing() {
        SelectPackageDataSourceFactory factory = new SelectPackageDataSourceFactory(this);
        // Follows emptyResult, so the picker can tell an empty result apart from a failure;
        // firstPageLoaded is null.
        return toListing(factory, factory.getResultLiveData(), SelectPackageDataSource::getErrorMsg, SelectPackageDataSource::getEmptyResult, null);
    }

    public Listing<PackageSimple> searchPackagesListing(String keyword) {
        SearchPackageDataSourceFactory factory = new SearchPackageDataSourceFactory(keyword, this);
        // Only errors are followed; both flags are null.
        return toListing(factory, factory.getResultLiveData(), PageKeyedSearchPackageDataSource::getErrorMsg, null, null);
    }

    public Listing<SongSimple> searchSongs(String keyword) {
        SearchSongDataSourceFactory factory = new SearchSongDataSourceFactory(keyword, this);
        // Also reached through getSongListing for SearchSong requests, with the keyword taken from
        // packageId.
        return toListing(factory, factory.getResultLiveData(), PageKeyedSearchSongDataSource::getErrorMsg, null, PageKeyedSearchSongDataSource::getFirstPageLoaded);
    }

    public Listing<PackageSimple> userPackagesListing(String userId) {
        UserPackageDataSourceFactory factory = new UserPackageDataSourceFactory(userId, this);
        // Follows emptyResult; firstPageLoaded is null.
        return toListing(factory, factory.getResultLiveData(), UserPackageDataSource::getErrorMsg, UserPackageDataSource::getEmptyResult, null);
    }

    public Listing<SongSimple> userSongsListing(String userId) {
        UserSongDataSourceFactory factory = new UserSongDataSourceFactory(userId, this);
        // Follows firstPageLoaded; emptyResult is null.
        return toListing(factory, factory.getResultLiveData(), UserSongDataSource::getErrorMsg, null, UserSongDataSource::getFirstPageLoaded);
    }

    public Listing<Comment> getSongComments(String songId) {
        CommentListDataSourceFactory factory = new CommentListDataSourceFactory(songId, this);
        // Both flags are null. The factory publishes its sources through getSourceLiveData.
        return toListing(factory, factory.getSourceLiveData(), PageKeyedCommentListDataSource::getErrorMsg, null, null);
    }

    /**
     * The paged song list a browse request names: the ranking, public, MBM public, user and
     * collected song lists, and a song search. The user id or keyword travels in the packageId
     * slot, the codes in the melody types. Any other type has no paged list and throws.
     */
    public Listing<SongSimple> getSongListing(BrowseRequest browseRequest) {
        switch (browseRequest.getType()) {
            case RankingSongList: {
                // Only the melody types reach the factory; the request's song id and page do not.
                RankingSongDataSourceFactory factory = new RankingSongDataSourceFactory(browseRequest.getMelodyTypes(), this);
                return toListing(factory, factory.getResultLiveData(), RankingSongDataSource::getErrorMsg, null, RankingSongDataSource::getFirstPageLoaded);
            }
            case DradaNoList:
                // The melody types serve as the codes.
                return publicSongsListing(browseRequest.getMelodyTypes());
            case MbmDradaNoList:
                return getDradaNoListing(browseRequest.getMelodyTypes());
            case UserSong:
            // Both types give the same listing, keyed by the user id carried in packageId.
            case UserSongList:
                return userSongsListing(browseRequest.getPackageId());
            case CollectedSong: {
                // Built inline rather than through a named method; the user id comes from
                // packageId.
                CollectedSongDataSourceFactory factory = new CollectedSongDataSourceFactory(browseRequest.getPackageId(), this);
                return toListing(factory, factory.getResultLiveData(), CollectedSongDataSource::getErrorMsg, null, CollectedSongDataSource::getFirstPageLoaded);
            }
            case SearchSong:
                return searchSongs(browseRequest.getPackageId());
            default:
                // MelodyViewModel passes only RankingSongList requests, so it never reaches this
                // branch.
                throw new IllegalArgumentException("No paged song list for " + browseRequest.getType());
        }
    }

    @Override
    public void loginWithEmail(String mail, String password, String languageCode, String country, LoginCallback callback) {
        // Through storingSession, a success replaces the stored user and clears any switched
        // serial.
        remoteDataSource.loginWithEmail(mail, password, languageCode, country, storingSession(callback));
    }

    @Override
    public void loginWithGoogle(String googleMail, String googleToken, String languageCode, String country, LoginCallback callback) {
        // Follows the same storing path as loginWithEmail.
        remoteDataSource.loginWithGoogle(googleMail, googleToken, languageCode, country, storingSession(callback));
    }

    @Override
    public void loginWithFacebook(String fbEmail, String fbToken, String languageCode, String country, LoginCallback callback) {
        // Follows the same storing path as loginWithEmail.
        remoteDataSource.loginWithFacebook(fbEmail, fbToken, languageCode, country, storingSession(callback));
    }

    @Override
    public void createAccount(String mail, String password, String languageCode, String country, ActionCallback callback) {
        // Not wrapped: creating an account leaves the stored session untouched.
        remoteDataSource.createAccount(mail, password, languageCode, country, callback);
    }

    @Override
    public void createGoogleAccount(String googleMail, String languageCode, String country, Function0<Unit> createOk, Function1<? super String, Unit> createFail) {
        // Not wrapped, like createAccount.
        remoteDataSource.createGoogleAccount(googleMail, languageCode, country, createOk, createFail);
    }

    @Override
    public void createFacebookAccount(String fbEmail, String languageCode, String country, Function0<Unit> createOk, Function1<? super String, Unit> createFail) {
        // Not wrapped, like createAccount.
        remoteDataSource.createFacebookAccount(fbEmail, languageCode, country, createOk, createFail);
    }

    @Override
    public void activateAccount(String activeCode, String mail, String password, LoginCallback callback) {
        // Wrapped like the logins, so a successful activation leaves the user signed in locally.
        remoteDataSource.activateAccount(activeCode, mail, password, storingSession(callback));
    }

    @Override
    public void resendActiveCodeMail(String mail, String password, ActionCallback callback) {
        // Not wrapped; the session is unchanged.
        remoteDataSource.resendActiveCodeMail(mail, password, callback);
    }

    @Override
    public void changeAccountType(String mail, String newType, ActionCallback callback) {
        remoteDataSource.changeAccountType(mail, newType, callback);
    }

    @Override
    public void forgetPassword(String mail, Function0<Unit> onOk, Function1<? super String, Unit> onFail) {
        // Called by ForgetPasswordViewModel.submit; onOk and onFail reach the remote source
        // unchanged.
        remoteDataSource.forgetPassword(mail, onOk, onFail);
    }

    @Override
    public void resetPasswordWithValidationCode(String validationCode, String mail, String password, Function0<Unit> onOk, Function1<? super String, Unit> onFail) {
        // Not wrapped: resetting a password neither signs in nor touches the stored session.
        remoteDataSource.resetPasswordWithValidationCode(validationCode, mail, password, onOk, onFail);
    }

    @Override
    public void checkMail(String email, Function2<? super String, ? super Boolean, Unit> detectOk, Function1<? super String, Unit> detectFail) {
        remoteDataSource.checkMail(email, detectOk, detectFail);
    }

    @Override
    public void checkEmailVerified(String mail, MailStatusCallback callback) {
        remoteDataSource.checkEmailVerified(mail, callback);
    }

    @Override
    public void loginGuestAccount(String lang, String country, GuestAccountCallback callback) {
        // The callback is not wrapped, so a guest result does not pass through saveSession the way
        // the other logins do.
        remoteDataSource.loginGuestAccount(lang, country, callback);
    }

    @Override
    public void refreshToken(String oldToken, StringCallback callback) {
        // The new token is not stored here; updateToken does that.
        remoteDataSource.refreshToken(oldToken, callback);
    }

    @Override
    public void agreePolicy(ActionCallback callback) {
        remoteDataSource.agreePolicy(callback);
    }

    /**
     * Reads the stored user only; no request is made. A stored user's token and device serial are
     * put back on EndPointGenerator before onLogin runs, so requests made from it are signed.
     */
    @Override
    public void autoLogin(Function1<? super User, Unit> onLogin, Function1<? super String, Unit> onNotLogin) {
        // onNotLogin is passed unchanged, so a failed restore leaves currentUser as it was.
        localDataSource.autoLogin(user -> {
            // Set before onLogin runs, so getDeviceSn can fall back to the user's serial inside
            // it.
            currentUser = user;
            EndPointGenerator.INSTANCE.setAuthInfo(user.getAuthToken(), user.getDeviceSn());
            return onLogin.invoke(user);
        }, onNotLogin);
    }

    @Override
    public void saveSession(User user) {
        currentUser = user;
        // A new session drops the serial from an earlier switchDevice. getDeviceSn then falls back
        // to the new user's serial, unless MQTT info is held.
        switchedDeviceSn = null;
        // In-memory state is updated first, then storage.
        localDataSource.saveSession(user);
    }

    /**
     * Called by EndPointGenerator after a 401 refresh, and by callers after refreshToken.
     */
    @Override
    public void updateToken(String newToken) {
        // Only the stored copy is updated; the User held in currentUser is not replaced.
        localDataSource.updateToken(newToken);
    }

    @Override
    public void saveUserProfile(UserProfile userProfile) {
        localDataSource.saveUserProfile(userProfile);
    }

    /**
     * Local sign-out: the stored user and profile are deleted and the in-memory caches dropped.
     * No request is made.
     */
    @Override
    public void logout(ActionCallback callback) {
        currentUser = null;
        mqttInfo = null;
        switchedDeviceSn = null;
        // Every held detail is dropped, so the next user's getPackageDetail fetches fresh.
        packageDetails.clear();
        // The callback is handed to the local source, which answers it.
        localDataSource.logout(callback);
    }

    /**
     * Without refresh the stored profile is answered when there is one. Otherwise, or when none is
     * stored, the profile is fetched and stored before the callback gets it.
     */
    @Override
    public void getUserProfile(boolean refresh, final UserProfileCallback callback) {
        // refresh skips the stored profile entirely.
        if (refresh) {
            fetchUserProfile(callback);
            return;
        }
        localDataSource.getUserProfile(false, new UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                callback.onSuccess(profile);
            }

            @Override
            public void onFailure(String message) {
                // Any local failure, including having no stored profile, falls through to a fetch;
                // the local message is dropped.
                fetchUserProfile(callback);
            }
        });
    }

    private void fetchUserProfile(final UserProfileCallback callback) {
        remoteDataSource.getUserProfile(true, new UserProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                // Stored before the callback runs, so a getUserProfile(false) made from inside
                // onSuccess gets this profile.
                localDataSource.saveUserProfile(profile);
                callback.onSuccess(profile);
            }

            @Override
            public void onFailure(String message) {
                // A failed fetch leaves any stored profile untouched.
                callback.onFailure(message);
            }
        });
    }

    @Override
    public void getOthersUserProfile(String userId, List<String> codes, OthersProfileCallback callback) {
        // Another user's profile is neither stored nor cached.
        remoteDataSource.getOthersUserProfile(userId, codes, callback);
    }

    @Override
    public void checkUserName(String newUserName, UserNameCallback callback) {
        // Name checks and the profile updates below go to the server and leave the stored profile
        // as it was. getUserProfile(true) reads the new values.
        remoteDataSource.checkUserName(newUserName, callback);
    }

    @Override
    public void updateUserBio(String newUserBio, ActionCallback callback) {
        remoteDataSource.updateUserBio(newUserBio, callback);
    }

    @Override
    public void updateUserWebsite(String newUserWebsite, ActionCallback callback) {
        remoteDataSource.updateUserWebsite(newUserWebsite, callback);
    }

    @Override
    public void updateUserLocation(String newUserLocation, ActionCallback callback) {
        remoteDataSource.updateUserLocation(newUserLocation, callback);
    }

    @Override
    public void updateProfilePhoto(Bitmap bitmap, ActionCallback callback) {
        remoteDataSource.updateProfilePhoto(bitmap, callback);
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, ActionCallback callback) {
        remoteDataSource.changePassword(oldPassword, newPassword, callback);
    }

    @Override
    public void getDeleteToken(boolean refresh, DeleteTokenCallback callback) {
        // refresh is passed through; this class keeps no copy of the delete token.
        remoteDataSource.getDeleteToken(refresh, callback);
    }

    @Override
    public void deleteAccount(String deleteToken, ActionCallback callback) {
        // The local session is not cleared here; logout does that.
        remoteDataSource.deleteAccount(deleteToken, callback);
    }

    @Override
    public void getUserSongs(String userId, int page, List<String> codes, SongListCallback callback) {
        remoteDataSource.getUserSongs(userId, page, codes, callback);
    }

    @Override
    public void getCollectedSongs(String userId, int page, List<String> codes, SongListCallback callback) {
        remoteDataSource.getCollectedSongs(userId, page, codes, callback);
    }

    @Override
    public void followUser(String userId, ActionCallback callback) {
        // No follow state for users is kept in this class.
        remoteDataSource.followUser(userId, callback);
    }

    @Override
    public void getFollowers(String userId, int page, Function1<? super FollowerListPageResponse, Unit> getFollowersOk, Function1<? super String, Unit> getFollowersFail) {
        remoteDataSource.getFollowers(userId, page, getFollowersOk, getFollowersFail);
    }

    @Override
    public void getFollowing(String userId, int page, Function1<? super FollowingListPageResponse, Unit> getFollowingOk, Function1<? super String, Unit> getFollowingFail) {
        remoteDataSource.getFollowing(userId, page, getFollowingOk, getFollowingFail);
    }

    @Override
    public void getComments(String songId, int page, Function1<? super CommentListPageResponse, Unit> getCommentsOk, Function1<? super String, Unit> getCommentsFail) {
        remoteDataSource.getComments(songId, page, getCommentsOk, getCommentsFail);
    }

    @Override
    public void addComment(String songId, String msg, Function0<Unit> addCommentOk, Function1<? super String, Unit> addCommentFail) {
        // Adding a comment leaves every Listing as it is; a Listing's refresh action reloads one.
        remoteDataSource.addComment(songId, msg, addCommentOk, addCommentFail);
    }

    @Override
    public void getPushNotificationConfig(PushConfigsCallback callback) {
        remoteDataSource.getPushNotificationConfig(callback);
    }

    @Override
    public void updatePushNotificationConfig(String key, boolean enabled, ActionCallback callback) {
        remoteDataSource.updatePushNotificationConfig(key, enabled, callback);
    }

    @Override
    public void registerPushNotification(String registrationId, ActionCallback callback) {
        remoteDataSource.registerPushNotification(registrationId, callback);
    }

    @Override
    public void unregisterPushNotification(String registrationId, ActionCallback callback) {
        remoteDataSource.unregisterPushNotification(registrationId, callback);
    }

    @Override
    public void getLatestAppVersionInfo(LookupCallback callback) {
        remoteDataSource.getLatestAppVersionInfo(callback);
    }

    @Override
    public void getMainPageContent(List<String> codes, MainPageCallback callback) {
        remoteDataSource.getMainPageContent(codes, callback);
    }

    @Override
    public void getMainPageCategoryList(String category, List<String> codes, SongsCallback callback) {
        remoteDataSource.getMainPageCategoryList(category, codes, callback);
    }

    @Override
    public void getHotSongs(boolean refresh, List<String> codes, HotSongsCallback callback) {
        // refresh is passed to the remote source, and the same holds for getLatestSongs and
        // getMbmLatestSongs below. Unlike getMqttInfo, nothing is cached here.
        remoteDataSource.getHotSongs(refresh, codes, callback);
    }

    @Override
    public void getLatestSongs(boolean refresh, List<String> codes, SongsCallback callback) {
        remoteDataSource.getLatestSongs(refresh, codes, callback);
    }

    @Override
    public void getMbmLatestSongs(boolean refresh, List<String> codes, SongsCallback callback) {
        remoteDataSource.getMbmLatestSongs(refresh, codes, callback);
    }

    @Override
    public void getPublicSongs(int page, List<String> codes, SongListCallback callback) {
        remoteDataSource.getPublicSongs(page, codes, callback);
    }

    @Override
    public void getMbmPublicSongs(int page, List<String> codes, SongListCallback callback) {
        remoteDataSource.getMbmPublicSongs(page, codes, callback);
    }

    @Override
    public void getRankingSongs(int page, List<String> codes, SongListCallback callback) {
        // A single page. getSongListing builds the paged ranking list from its own factory.
        remoteDataSource.getRankingSongs(page, codes, callback);
    }

    @Override
    public void getFenbeNor(List<String> codes, FenbeNorCallback callback) {
        remoteDataSource.getFenbeNor(codes, callback);
    }

    @Override
    public void getSupportCategories(SupportCategoriesCallback callback) {
        remoteDataSource.getSupportCategories(callback);
    }

    @Override
    public void getSongInfo(String songId, SongDetailCallback callback) {
        remoteDataSource.getSongInfo(songId, callback);
    }

    @Override
    public void addSongLike(String songId, Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk, Function1<? super String, Unit> detectFail) {
        remoteDataSource.addSongLike(songId, detectOk, detectFail);
    }

    @Override
    public void addSongDislike(String songId, Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk, Function1<? super String, Unit> detectFail) {
        remoteDataSource.addSongDislike(songId, detectOk, detectFail);
    }

    @Override
    public void checkSongPrefer(String songId, Function2<? super Boolean, ? super Boolean, Unit> detectOk, Function1<? super String, Unit> detectFail) {
        remoteDataSource.checkSongPrefer(songId, detectOk, detectFail);
    }

    @Override
    public void addSongListenTimes(String songId) {
        // There is no callback, so the caller never learns the result.
        remoteDataSource.addSongListenTimes(songId);
    }

    @Override
    public void reportSong(String songId, String reason, Function0<Unit> reportOk, Function1<? super String, Unit> reportFail) {
        remoteDataSource.reportSong(songId, reason, reportOk, reportFail);
    }

    @Override
    public void convertHashCodeToSongId(String hashCode, Function1<? super String, Unit> convertOk, Function1<? super String, Unit> convertFail) {
        remoteDataSource.convertHashCodeToSongId(hashCode, convertOk, convertFail);
    }

    @Override
    public void getLibrarySongId(String songSlug, LookupCallback callback) {
        remoteDataSource.getLibrarySongId(songSlug, callback);
    }

    @Override
    public void getSharedSongId(String shareCode, LookupCallback callback) {
        remoteDataSource.getSharedSongId(shareCode, callback);
    }

    @Override
    public void getShareCode(String songId, StringCallback callback) {
        remoteDataSource.getShareCode(songId, callback);
    }

    @Override
    public void generateShareCode(String songId, StringCallback callback) {
        remoteDataSource.generateShareCode(songId, callback);
    }

    @Override
    public void removeShareCode(String songId, ActionCallback callback) {
        remoteDataSource.removeShareCode(songId, callback);
    }

    @Override
    public void getMySongs(int page, List<String> codes, SongListCallback callback) {
        remoteDataSource.getMySongs(page, codes, callback);
    }

    @Override
    public void createSong(SongDraft songDraft, long durationMs, Uri midiUri, StringCallback callback) {
        // durationMs and the MIDI uri pass through unchanged. editSong below takes the same
        // arguments.
        remoteDataSource.createSong(songDraft, durationMs, midiUri, callback);
    }

    @Override
    public void editSong(SongDraft songDraft, long durationMs, Uri midiUri, StringCallback callback) {
        remoteDataSource.editSong(songDraft, durationMs, midiUri, callback);
    }

    @Override
    public void deleteSong(String songId, ActionCallback callback) {
        // No Listing is refreshed here.
        remoteDataSource.deleteSong(songId, callback);
    }

    @Override
    public void updateSongPhoto(String songId, Uri photoDataUri, UpdateSongPhotoCallback callback) {
        remoteDataSource.updateSongPhoto(songId, photoDataUri, callback);
    }

    @Override
    public void searchSong(int page, String keyword, List<String> codes, SearchSongCallback callback) {
        remoteDataSource.searchSong(page, keyword, codes, callback);
    }

    @Override
    public void searchPackage(int page, String keyword, GetPackageCallback callback) {
        remoteDataSource.searchPackage(page, keyword, callback);
    }

    @Override
    public void getSongsAndPackages(String keyword, List<String> codes, SongsAndPackagesCallback callback) {
        remoteDataSource.getSongsAndPackages(keyword, codes, callback);
    }

    @Override
    public void downloadMidiFileByHashCode(String hashCode, File filesDir, int retryCount, Function1<? super File, Unit> downloadOk, Function1<? super String, Unit> downloadFail) {
        // retryCount is passed on unchanged; this class retries nothing itself.
        remoteDataSource.downloadMidiFileByHashCode(hashCode, filesDir, retryCount, downloadOk, downloadFail);
    }

    @Override
    public void downloadMidiFile(String fileName, String midiFileUrl, File filesDir, Function1<? super File, Unit> downloadOk, Function1<? super String, Unit> downloadFail) {
        remoteDataSource.downloadMidiFile(fileName, midiFileUrl, filesDir, downloadOk, downloadFail);
    }

    @Override
    public void exportSongDxf(String songID, ExportOption exportSongData, File filesDir, Function1<? super File, Unit> downloadOk, Function1<? super String, Unit> downloadFail) {
        remoteDataSource.exportSongDxf(songID, exportSongData, filesDir, downloadOk, downloadFail);
    }

    @Override
    public void exportSongPdf(String songID, PaperFormat paperFormat, ExportOption exportSongData, File filesDir, Function1<? super File, Unit> downloadOk, Function1<? super String, Unit> downloadFail) {
        remoteDataSource.exportSongPdf(songID, paperFormat, exportSongData, filesDir, downloadOk, downloadFail);
    }

    @Override
    public void convertMidiFileToSingleBpm(Context context, Uri midiUri, Function1<? super File, Unit> convertOk, Function1<? super String, Unit> convertFail) {
        // Uses the context passed in, not the repository's own.
        remoteDataSource.convertMidiFileToSingleBpm(context, midiUri, convertOk, convertFail);
    }

    @Override
    public void createPackage(String packageName, boolean isPublic, StringCallback callback) {
        remoteDataSource.createPackage(packageName, isPublic, callback);
    }

    @Override
    public void editPackage(String packageId, String packageName, boolean isPublic, ActionCallback callback) {
        // packageDetails is left as it is; getPackageDetail with refresh fetches the changed
        // package.
        remoteDataSource.editPackage(packageId, packageName, isPublic, callback);
    }

    @Override
    public void removePackage(String packageId, Function0<Unit> onRemoveOk, Function1<? super Boolean, Unit> onRemoveFail) {
        // onRemoveFail receives a Boolean, not a message.
        remoteDataSource.removePackage(packageId, onRemoveOk, onRemoveFail);
    }

    /**
     * Without refresh the last detail fetched for the package with the same codes is answered at
     * once, when there is one; setPackageFollowed updates that copy.
     */
    @Override
    public void getPackageDetail(boolean refresh, final String packageId, final List<String> codes, final PackageDetailCallback callback) {
        CachedPackageDetail cached = packageDetails.get(packageId);
        // Example: a detail held for codes [a] is answered for a request with [a]. A request with
        // [b], or any request with refresh, goes to the server and replaces the entry.
        if (!refresh && cached != null && cached.codes.equals(codes)) {
            callback.onSuccess(cached.detail);
            return;
        }
        // refresh is forwarded to the remote source as well.
        remoteDataSource.getPackageDetail(refresh, packageId, codes, new PackageDetailCallback() {
            @Override
            public void onSuccess(PackageDetail detail) {
                // Stored before the callback, keyed by package id and tagged with this request's
                // codes. A failure keeps any older entry.
                packageDetails.put(packageId, new CachedPackageDetail(codes, detail));
                callback.onSuccess(detail);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    @Override
    public void addSongToPackage(String packageId, String songId, ActionCallback callback) {
        // Held details are not updated here, as with editPackage.
        remoteDataSource.addSongToPackage(packageId, songId, callback);
    }

    @Override
    public ResponseData<String> addSongToPackageWithResult(PackageSimple packageSimple, String songId) {
        // The one method here that returns its result directly instead of through a callback; the
        // caller waits for the remote source's answer.
        return remoteDataSource.addSongToPackageWithResult(packageSimple, songId);
    }

    @Override
    public void removeSongInPackage(String packageId, String songId, ActionCallback callback) {
        remoteDataSource.removeSongInPackage(packageId, songId, callback);
    }

    @Override
    public void rearrangePackageSongs(String packageId, List<SongSimple> newSongList, Function0<Unit> rearrangeOk, Function1<? super String, Unit> rearrangeFail) {
        remoteDataSource.rearrangePackageSongs(packageId, newSongList, rearrangeOk, rearrangeFail);
    }

    @Override
    public void followPackage(String packageId, ActionCallback callback) {
        // packageDetails is not changed here; setPackageFollowed updates the held copy.
        remoteDataSource.followPackage(packageId, callback);
    }

    @Override
    public void cancelFollowPackage(String packageId, ActionCallback callback) {
        // The held detail is left as it is here too.
        remoteDataSource.cancelFollowPackage(packageId, callback);
    }

    @Override
    public void getMyPackages(int page, List<String> codes, GetPackageCallback callback, boolean refresh) {
        // In this signature the callback comes before refresh.
        remoteDataSource.getMyPackages(page, codes, callback, refresh);
    }

    @Override
    public void getMyFollowPackages(int page, List<String> codes, GetPackageCallback callback) {
        remoteDataSource.getMyFollowPackages(page, codes, callback);
    }

    @Override
    public void getUserPackages(String userId, int page, List<String> codes, GetPackageCallback callback) {
        remoteDataSource.getUserPackages(userId, page, codes, callback);
    }

    @Override
    public void updatePackagePhoto(String packageId, Bitmap bitmap, UpdatePackagePhotoCallback callback) {
        remoteDataSource.updatePackagePhoto(packageId, bitmap, callback);
    }

    @Override
    public void getMuroDevicePackages(List<String> codes, DevicePackagesCallback callback) {
        remoteDataSource.getMuroDevicePackages(codes, callback);
    }

    /**
     * Without refresh the last fetched info is answered at once, when there is one.
     */
    @Override
    public void getMqttInfo(boolean refresh, final MqttInfoCallback callback) {
        // Read once into a local, because switchDevice or logout may clear the field meanwhile.
        MqttInfo cached = mqttInfo;
        if (!refresh && cached != null) {
            callback.onSuccess(cached);
            return;
        }
        remoteDataSource.getMqttInfo(refresh, new MqttInfoCallback() {
            @Override
            public void onSuccess(MqttInfo info) {
                // Stored even when refresh was asked for, so later calls without refresh get this
                // info.
                mqttInfo = info;
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(String message) {
                // A failure leaves mqttInfo as it was, which may be null right after a switch.
                callback.onFailure(message);
            }
        });
    }

    @Override
    public void getPairingDevicesSummary(String userId, PairingDevicesSummaryCallback callback) {
        remoteDataSource.getPairingDevicesSummary(userId, callback);
    }

    @Override
    public void getMyUnpairingSummary(UnpairingSummaryCallback callback) {
        remoteDataSource.getMyUnpairingSummary(callback);
    }

    @Override
    public void switchDevice(String deviceSn, ActionCallback callback) {
        // The current box changes: the next read of its MQTT info asks the backend.
        mqttInfo = null;
        // deviceSn is kept only on success. A failed switch keeps the earlier serial, but mqttInfo
        // stays cleared.
        remoteDataSource.switchDevice(deviceSn, new ActionCallback() {
            @Override
            public void onSuccess() {
                // getDeviceSn answers this until MQTT info is fetched again.
                switchedDeviceSn = deviceSn;
                callback.onSuccess();
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    @Override
    public void updateDeviceSn(String deviceSn, ActionCallback callback) {
        // Changes neither switchedDeviceSn nor mqttInfo.
        remoteDataSource.updateDeviceSn(deviceSn, callback);
    }

    @Override
    public void connectTalreVex(ActionCallback callback) {
        remoteDataSource.connectTalreVex(callback);
    }

    @Override
    public void getDeviceSettings(String deviceSn, DeviceSettingCallback callback) {
        remoteDataSource.getDeviceSettings(deviceSn, callback);
    }

    @Override
    public void updateDeviceSettings(String deviceSn, String displayName, Integer motorSpeed, Integer motorAftTime, Boolean dstEnabled, Integer dstOffsetMinutes, ActionCallback callback) {
        // The box's name may change: the next read of its MQTT info asks the backend.
        mqttInfo = null;
        // Each boxed setting may be null and is passed through as given.
        remoteDataSource.updateDeviceSettings(deviceSn, displayName, motorSpeed, motorAftTime, dstEnabled, dstOffsetMinutes, callback);
    }

    @Override
    public void getOfflineChanged(String deviceSn, OfflineChangedCallback callback) {
        remoteDataSource.getOfflineChanged(deviceSn, callback);
    }

    @Override
    public void getCustomizedPlaylist(String deviceSn, CustomizedPlaylistCallback callback) {
        remoteDataSource.getCustomizedPlaylist(deviceSn, callback);
    }

    @Override
    public void getOfflineSongs(String deviceSn, List<String> codes, OfflinePackageCallback callback) {
        remoteDataSource.getOfflineSongs(deviceSn, codes, callback);
    }

    @Override
    public void replaceOfflineContent(String deviceSn, String packageId, ActionCallback callback) {
        remoteDataSource.replaceOfflineContent(deviceSn, packageId, callback);
    }

    @Override
    public void reloadOffline(String deviceSn, ActionCallback callback) {
        remoteDataSource.reloadOffline(deviceSn, callback);
    }

    @Override
    public void getPairingUsers(String deviceSn, PairingUsersCallback callback) {
        remoteDataSource.getPairingUsers(deviceSn, callback);
    }

    @Override
    public void unpairUser(String deviceSn, String userId, ActionCallback callback) {
        // Unpairing leaves currentUser and the serials held here untouched.
        remoteDataSource.unpairUser(deviceSn, userId, callback);
    }

    @Override
    public void enableCheckFirmwareUpdate(String deviceSN, boolean enabled, ActionCallback callback) {
        remoteDataSource.enableCheckFirmwareUpdate(deviceSN, enabled, callback);
    }

    @Override
    public void getTalreVexInfo(String appUserName, ConnectCallback callback) {
        remoteDataSource.getTalreVexInfo(appUserName, callback);
    }

    @Override
    public void scanWifi(WifiScanCallback callback) {
        remoteDataSource.scanWifi(callback);
    }

    @Override
    public void sendWifiInfo(SsidInfo ssidInfo, AssignSsidCallback callback) {
        remoteDataSource.sendWifiInfo(ssidInfo, callback);
    }

    @Override
    public void getAlarms(boolean refresh, Function1<? super List<TalreVexAlarm>, Unit> getAlarmsOk, Function1<? super String, Unit> getAlarmsFail) {
        // Alarms are not cached; refresh is passed through.
        remoteDataSource.getAlarms(refresh, getAlarmsOk, getAlarmsFail);
    }

    @Override
    public void createAlarm(AlarmParam alarmParam, Function0<Unit> createAlarmOk, Function1<? super String, Unit> createAlarmFail) {
        // Alarm changes pass straight through; this class keeps no alarm list to update.
        remoteDataSource.createAlarm(alarmParam, createAlarmOk, createAlarmFail);
    }

    @Override
    public void editAlarm(String alarmId, AlarmParam alarmParam, Function0<Unit> editAlarmOk, Function1<? super String, Unit> editAlarmFail) {
        remoteDataSource.editAlarm(alarmId, alarmParam, editAlarmOk, editAlarmFail);
    }

    @Override
    public void setAlarmLaunchStatus(String alarmId, boolean enabled, Function0<Unit> setLaunchStatusOk, Function1<? super String, Unit> setLaunchStatusFail) {
        remoteDataSource.setAlarmLaunchStatus(alarmId, enabled, setLaunchStatusOk, setLaunchStatusFail);
    }

    @Override
    public void deleteAlarm(String alarmId, Function0<Unit> deleteAlarmOk, Function1<? super String, Unit> deleteAlarmFail) {
        remoteDataSource.deleteAlarm(alarmId, deleteAlarmOk, deleteAlarmFail);
    }
}
