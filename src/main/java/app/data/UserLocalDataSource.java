/*
 * Implements TalreVexApi over a local store of the signed-in user and that user's profile, reached
 * through UserDao and UserProfileDao. Writes (saveSession, updateToken, saveUserProfile) are
 * queued on the disk executor and return at once; a failing write is logged and never reported to
 * the caller. Reads and clears (autoLogin, getUserProfile, logout) do their DAO work on the disk
 * executor, then post the outcome to the caller's callbacks through the main-thread executor. One
 * shared instance is built lazily by Companion.create with double-checked locking, and getInstance
 * and setInstance read or replace that reference directly.
 */
package app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.adapter.AppExecutors;
import app.export.ExportOption;
import app.muro2.TalreVexApi;
import app.muro2.User;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.SsidInfo;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.api.objs.AlarmParam;
import com.torvofen.muro.talrevex.api.objs.CommentListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowerListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowingListPageResponse;
import com.torvofen.muro.talrevex.api.objs.ResponseData;

import export.PaperFormat;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.List;

/**
 * Local data source backed by the user and user profile DAOs.
 *
 * Only the session, token and profile operations touch the database; the remaining
 * TalreVexApi methods only validate their arguments.
 */
public final class UserLocalDataSource implements TalreVexApi {
    /**
     * Supplies both executors used here: getDiskIO runs every DAO call, and getMainThread delivers
     * the results of autoLogin, logout and getUserProfile back to their callbacks.
     */
    private final AppExecutors appExecutors;
    /**
     * Used by saveSession (delete then insert), updateToken (read, then update the token by mail),
     * autoLogin (read) and logout (delete all).
     */
    private final UserDao userDao;
    /**
     * Used by saveUserProfile (insert), getUserProfile (read) and logout, which clears it right
     * after the user table.
     */
    private final UserProfileDao userProfileDao;

    /**
     * Private, so the shared instance normally comes through Companion.create. The three
     * collaborators are stored as given and are never reassigned afterwards.
     */
    private UserLocalDataSource(AppExecutors appExecutors,
                                UserDao userDao, UserProfileDao userProfileDao) {
        this.appExecutors = appExecutors;
        this.userDao = userDao;
        this.userProfileDao = userProfileDao;
    }

    /**
     * Forwarding constructor whose DefaultConstructorMarker is ignored; Companion.create passes
     * null for it. Because it is public, any caller can build a separate instance that is not the
     * one held in instance.
     */
    public UserLocalDataSource(AppExecutors appExecutors, UserDao userDao, UserProfileDao userProfileDao,
                               DefaultConstructorMarker marker) {
        this(appExecutors, userDao, userProfileDao);
    }

    /**
     * The shared instance, null until create or setInstance stores one. volatile makes a reference
     * written by one thread visible to others, which the unlocked first check in create relies on
     * so that it never sees a reference to a half-built object.
     */
    private static volatile UserLocalDataSource instance = null;

    /**
     * Factory holder built once, with a null marker, when the class is initialized; create is
     * reached through this field.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored; this only forwards to the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the shared instance, building it on the first call. All three arguments are
         * null-checked on every call, but once an instance exists they are not used: a second call
         * with different DAOs still returns the instance built from the first call's DAOs.
         */
        @NotNull
        public final UserLocalDataSource create(AppExecutors appExecutors, UserDao userDao, UserProfileDao userProfileDao) {
            Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
            Intrinsics.checkNotNullParameter(userDao, "userDao");
            Intrinsics.checkNotNullParameter(userProfileDao, "userProfileDao");
            // Unlocked first check, so the common case of an existing instance returns without
            // taking the lock.
            if (UserLocalDataSource.instance == null) {
                // Every caller locks the same object, JavaClassProperty.INSTANCE, so two threads
                // that both saw null here are serialized.
                synchronized (JavaClassProperty.INSTANCE) {
                    // Second check inside the lock: a thread that waited while another built the
                    // instance sees it here and does not build a second one.
                    if (UserLocalDataSource.instance == null) {
                        UserLocalDataSource.instance = new UserLocalDataSource(appExecutors, userDao, userProfileDao, null);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            // Reads the volatile field once into a local, so the null check and the returned value
            // come from the same read. If another thread calls setInstance(null) after the lock is
            // released, this read can be null and checkNotNull throws.
            final UserLocalDataSource instance = UserLocalDataSource.instance;
            Intrinsics.checkNotNull(instance);
            return instance;
        }
    }

    /**
     * Returns the current shared instance without building one; null before the first create, or
     * after setInstance(null).
     */
    public static final UserLocalDataSource getInstance() {
        return UserLocalDataSource.instance;
    }

    /**
     * Replaces the shared reference without locking and without a null check; after
     * setInstance(null), the next create builds a fresh instance from its own arguments.
     */
    public static final void setInstance(UserLocalDataSource instance) {
        UserLocalDataSource.instance = instance;
    }

    /**
     * Throws at once if hashCode, filesDir, downloadOk or downloadFail is null; page is a
     * primitive int, so any value, negative included, passes. No file is written under filesDir,
     * and neither downloadOk nor downloadFail is called.
     */
    @Override
    public void downloadMidiFileByHashCode(@NotNull String hashCode, @NotNull File filesDir, int page, @NotNull Function1<? super File, Unit> downloadOk, @NotNull Function1<? super String, Unit> downloadFail) {
        Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(downloadOk, "downloadOk");
        Intrinsics.checkNotNullParameter(downloadFail, "downloadFail");
    }

    /**
     * midiFileUrl, filesDir and the two callbacks are checked in that order, so the first null
     * among them is the one reported. Nothing is fetched from midiFileUrl.
     */
    @Override
    public void downloadMidiFile(@NotNull String packageId, @NotNull String midiFileUrl, @NotNull File filesDir, @NotNull Function1<? super File, Unit> downloadOk, @NotNull Function1<? super String, Unit> downloadFail) {
        Intrinsics.checkNotNullParameter(midiFileUrl, "midiFileUrl");
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(downloadOk, "downloadOk");
        Intrinsics.checkNotNullParameter(downloadFail, "downloadFail");

    }

    /**
     * No scan is started; a null callback throws before the method returns, and a non-null one
     * receives nothing.
     */
    @Override
    public void scanWifi(@NotNull WifiScanCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * ssidInfo is checked before callback, so when both are null the error names ssidInfo.
     */
    @Override
    public void sendWifiInfo(@NotNull SsidInfo ssidInfo, @NotNull AssignSsidCallback callback) {
        Intrinsics.checkNotNullParameter(ssidInfo, "ssidInfo");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void getTalreVexInfo(@NotNull String appUserName, @NotNull ConnectCallback callback) {
        Intrinsics.checkNotNullParameter(appUserName, "appUserName");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Unlike updateToken, this stores nothing: the stored auth token changes only through
     * updateToken, and callback receives no new token.
     */
    @Override
    public void refreshToken(@NotNull String oldToken, @NotNull StringCallback callback) {
        Intrinsics.checkNotNullParameter(oldToken, "oldToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Stores newToken as the auth token of the stored user. The write is
     * queued on the disk executor and happens after this method returns, and nothing reports
     * whether it worked.
     */
    @Override
    public void updateToken(@NotNull String newToken) {
        Intrinsics.checkNotNullParameter(newToken, "newToken");
        UserLocalDataSource dataSource = this;
        // The lambda calls the private static two-argument updateToken, not this method, because
        // the arguments (UserLocalDataSource, String) select that overload.
        appExecutors.getDiskIO().execute(() -> updateToken(dataSource, newToken));
    }

    /**
     * songId must be non-null; no listen count is kept in the local tables.
     */
    @Override
    public void addSongListenTimes(@NotNull String songId) {
        Intrinsics.checkNotNullParameter(songId, "songId");
    }

    /**
     * No data is read from midiUri through context, and no converted File reaches convertOk.
     */
    @Override
    public void convertMidiFileToSingleBpm(@NotNull Context context, @NotNull Uri midiUri, @NotNull Function1<? super File, Unit> convertOk, @NotNull Function1<? super String, Unit> convertFail) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(midiUri, "midiUri");
        Intrinsics.checkNotNullParameter(convertOk, "convertOk");
        Intrinsics.checkNotNullParameter(convertFail, "convertFail");
    }

    /**
     * No login attempt is made and userDao is not written; a session reaches the local store only
     * through saveSession.
     */
    @Override
    public void loginWithFacebook(@NotNull String fbEmail, @NotNull String fbToken, @NotNull String languageCode, @NotNull String country, @NotNull LoginCallback callback) {
        Intrinsics.checkNotNullParameter(fbEmail, "fbEmail");
        Intrinsics.checkNotNullParameter(fbToken, "fbToken");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * All four strings and the callback are checked in declaration order; mail and password are
     * not compared with anything stored in userDao.
     */
    @Override
    public void loginWithEmail(@NotNull String mail, @NotNull String password, @NotNull String languageCode, @NotNull String country, @NotNull LoginCallback callback) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void getSupportCategories(@NotNull SupportCategoriesCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Returns a new ResponseData built from two new MutableLiveData with no value set. Each call
     * yields distinct objects, so an observer attached to one result sees only what other code
     * later sets on it.
     */
    @Override
    public ResponseData<String> addSongToPackageWithResult(@NotNull PackageSimple packageSimple, @NotNull String songId) {
        Intrinsics.checkNotNullParameter(packageSimple, "packageSimple");
        Intrinsics.checkNotNullParameter(songId, "songId");
        return new ResponseData<>(new MutableLiveData<>(), new MutableLiveData<>());
    }

    /**
     * All three arguments are checked; neither createAlarmOk nor createAlarmFail is invoked, and
     * no alarm data is kept locally.
     */
    @Override
    public void createAlarm(@NotNull AlarmParam alarmParam, @NotNull Function0<Unit> createAlarmOk, @NotNull Function1<? super String, Unit> createAlarmFail) {
        Intrinsics.checkNotNullParameter(alarmParam, "alarmParam");
        Intrinsics.checkNotNullParameter(createAlarmOk, "createAlarmOk");
        Intrinsics.checkNotNullParameter(createAlarmFail, "createAlarmFail");
    }

    @Override
    public void updateDeviceSn(@NotNull String deviceSn, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * packageId, songId and callback are checked in that order; no package contents are stored
     * locally.
     */
    @Override
    public void removeSongInPackage(@NotNull String packageId, @NotNull String songId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void getSongInfo(@NotNull String songId, @NotNull SongDetailCallback callback) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * mail is not looked up in userDao, and the stored user's account type is left unchanged.
     */
    @Override
    public void changeAccountType(@NotNull String mail, @NotNull String newType, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(newType, "newType");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * length is a primitive long and is not checked; songDraft and midiUri must be non-null, but
     * neither is read.
     */
    @Override
    public void editSong(@NotNull SongDraft songDraft, long length, @NotNull Uri midiUri, @NotNull StringCallback callback) {
        Intrinsics.checkNotNullParameter(songDraft, "songDraft");
        Intrinsics.checkNotNullParameter(midiUri, "midiUri");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * flag is a primitive boolean and needs no check; deviceSN and callback must be non-null.
     */
    @Override
    public void enableCheckFirmwareUpdate(@NotNull String deviceSN, boolean flag, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSN, "deviceSN");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * No guest user is created or stored; autoLogin keeps reporting whatever user saveSession last
     * wrote.
     */
    @Override
    public void loginGuestAccount(@NotNull String lang, @NotNull String country, @NotNull GuestAccountCallback callback) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * activeCode, mail and password must be non-null; an empty string passes, since only null is
     * checked.
     */
    @Override
    public void activateAccount(@NotNull String activeCode, @NotNull String mail, @NotNull String password, @NotNull LoginCallback callback) {
        Intrinsics.checkNotNullParameter(activeCode, "activeCode");
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * page accepts any int; keyword and codes must be non-null, and an empty codes list passes.
     */
    @Override
    public void searchSong(int page, @NotNull String keyword, @NotNull List<String> codes, @NotNull SearchSongCallback callback) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Runs on the disk executor, queued by saveSession. Every stored user is deleted before the
     * new one is inserted, so afterwards the table holds just this user. The two DAO calls are
     * separate steps: if insertUser throws after deleteAllUsers succeeded, the table stays empty
     * and the failure is only logged.
     */
    private static final void replaceUser(UserLocalDataSource dataSource, User user) {
        Intrinsics.checkNotNullParameter(dataSource, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        // Any exception from either DAO call is caught and logged with its message; the caller of
        // saveSession is never told.
        try {
            dataSource.userDao.deleteAllUsers();
            Log.i("MuroLocalDataSource", "deleteUsers finish");
            dataSource.userDao.insertUser(user);
            Log.i("MuroLocalDataSource", "insertUser finish: " + user);
        } catch (Exception e) {
            Log.e("MuroLocalDataSource", "dbCreateUser fail: " + e.getMessage());
        }
    }

    /**
     * Runs on the disk executor, queued by the public updateToken. It reads the one stored user
     * and updates the token of the row keyed by that user's mail: with a stored user whose mail is
     * m, the call becomes updateAuthToken(m, newToken).
     */
    private static final void updateToken(UserLocalDataSource dataSource, String newToken) {
        Intrinsics.checkNotNullParameter(dataSource, "this$0");
        Intrinsics.checkNotNullParameter(newToken, "$newToken");
        try {
            User user = dataSource.userDao.getUser();
            // With no stored user, nothing is written and nothing is logged, so a token update
            // made before any saveSession is dropped.
            if (user != null) {
                dataSource.userDao.updateAuthToken(user.getMail(), newToken);
                Log.i("MuroLocalDataSource", "dbUpdateToken success");
            }
        } catch (Exception e) {
            Log.e("MuroLocalDataSource", "dbUpdateToken fail: " + e.getMessage());
        }
    }

    /**
     * useNearbyDevice is a primitive and needs no check; getAlarmsOk is never handed a list, empty
     * or otherwise.
     */
    @Override
    public void getAlarms(boolean useNearbyDevice, @NotNull Function1<? super List<TalreVexAlarm>, Unit> getAlarmsOk, @NotNull Function1<? super String, Unit> getAlarmsFail) {
        Intrinsics.checkNotNullParameter(getAlarmsOk, "getAlarmsOk");
        Intrinsics.checkNotNullParameter(getAlarmsFail, "getAlarmsFail");
    }

    /**
     * songID, exportSongData, filesDir and both callbacks must be non-null; no DXF file is
     * produced under filesDir.
     */
    @Override
    public void exportSongDxf(@NotNull String songID, @NotNull ExportOption exportSongData, @NotNull File filesDir, @NotNull Function1<? super File, Unit> downloadOk, @NotNull Function1<? super String, Unit> downloadFail) {
        Intrinsics.checkNotNullParameter(songID, "songID");
        Intrinsics.checkNotNullParameter(exportSongData, "exportSongData");
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(downloadOk, "downloadOk");
        Intrinsics.checkNotNullParameter(downloadFail, "downloadFail");
    }

    /**
     * Checks the same arguments as exportSongDxf plus paperFormat, which comes second; no PDF is
     * produced.
     */
    @Override
    public void exportSongPdf(@NotNull String songID, @NotNull PaperFormat paperFormat, @NotNull ExportOption exportSongData, @NotNull File filesDir, @NotNull Function1<? super File, Unit> downloadOk, @NotNull Function1<? super String, Unit> downloadFail) {
        Intrinsics.checkNotNullParameter(songID, "songID");
        Intrinsics.checkNotNullParameter(paperFormat, "paperFormat");
        Intrinsics.checkNotNullParameter(exportSongData, "exportSongData");
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(downloadOk, "downloadOk");
        Intrinsics.checkNotNullParameter(downloadFail, "downloadFail");
    }

    /**
     * bitmap is only null-checked, not read or stored; callback receives nothing.
     */
    @Override
    public void updatePackagePhoto(@NotNull String packageId, @NotNull Bitmap bitmap, @NotNull UpdatePackagePhotoCallback callback) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * msg is not checked for length or blank content, only for null; no comment is stored locally.
     */
    @Override
    public void addComment(@NotNull String songId, @NotNull String msg, @NotNull Function0<Unit> addCommentOk, @NotNull Function1<? super String, Unit> addCommentFail) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Intrinsics.checkNotNullParameter(addCommentOk, "addCommentOk");
        Intrinsics.checkNotNullParameter(addCommentFail, "addCommentFail");
    }

    /**
     * Both arguments must be non-null; no follow relation is recorded locally.
     */
    @Override
    public void followUser(@NotNull String userId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void connectTalreVex(@NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * mail is not looked up in userDao; callback receives no status.
     */
    @Override
    public void checkEmailVerified(@NotNull String mail, @NotNull MailStatusCallback callback) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Reads the stored user on the disk executor and reports on the main thread: onLogin gets the
     * user if one is stored, otherwise onNotLogin gets null. Both callbacks are checked here,
     * before the work is queued, so a null one throws on the calling thread and not later on the
     * disk thread.
     */
    @Override
    public void autoLogin(@NotNull Function1<? super User, Unit> onLogin, @NotNull Function1<? super String, Unit> onNotLogin) {
        Intrinsics.checkNotNullParameter(onLogin, "onLogin");
        Intrinsics.checkNotNullParameter(onNotLogin, "onNotLogin");
        // The executors and this are copied into locals for the lambda to capture; fetchLoginState
        // is static and receives both explicitly.
        AppExecutors executors = this.appExecutors;
        UserLocalDataSource dataSource = this;
        executors.getDiskIO().execute(() -> UserLocalDataSource.fetchLoginState(dataSource, executors, onLogin, onNotLogin));
    }

    /**
     * The callbacks are raw Function1 types here. The generic checks of autoLogin were applied
     * before this point.
     */
    private static final void fetchLoginState(UserLocalDataSource dataSource, AppExecutors executors, Function1 onLogin, Function1 onNotLogin) {
        Intrinsics.checkNotNullParameter(dataSource, "this$0");
        Intrinsics.checkNotNullParameter(executors, "$this_with");
        Intrinsics.checkNotNullParameter(onLogin, "$onLogin");
        Intrinsics.checkNotNullParameter(onNotLogin, "$onNotLogin");

        // This read has no try block: if getUser throws, the exception leaves the disk task and
        // neither onLogin nor onNotLogin is called.
        User user = dataSource.userDao.getUser();
        // The result is posted to the main-thread executor, so both callbacks run there and never
        // on the disk thread.
        executors.getMainThread().execute(() ->
                UserLocalDataSource.deliverLoginState(user, onLogin, onNotLogin));
    }

    private static final void deliverLoginState(User user, Function1 onLogin, Function1 onNotLogin) {
        Intrinsics.checkNotNullParameter(onLogin, "$onLogin");
        Intrinsics.checkNotNullParameter(onNotLogin, "$onNotLogin");
        // Only null decides the branch: any stored user counts as logged in, whatever its fields
        // hold.
        if (user != null) {
            onLogin.invoke(user);
        } else {
            // onNotLogin is passed null rather than a message, so its handler must accept a null
            // String.
            onNotLogin.invoke(null);
        }
    }

    @Override
    public void saveSession(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        UserLocalDataSource dataSource = this;
        // Queues replaceUser on the disk executor and returns before the write; no success or
        // failure is reported to the caller.
        appExecutors.getDiskIO().execute(() -> UserLocalDataSource.replaceUser(dataSource, user));
    }

    /**
     * Clears the user and user profile tables; it touches no alarm data.
     * The work runs on the disk executor and the callback is invoked on the main thread.
     */
    @Override
    public void logout(@NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // executors is passed along so clearUserTables can post its result to the main thread once
        // the deletes finish.
        AppExecutors executors = this.appExecutors;
        UserLocalDataSource dataSource = this;
        executors.getDiskIO().execute(() -> UserLocalDataSource.clearUserTables(dataSource, executors, callback));
    }

    /**
     * Deletes users first, then profiles. success becomes true only when both deletes return; if
     * deleteAllUserProfiles throws, the user table is already empty but the callback still gets
     * onFailure. The exception itself is not logged or rethrown.
     */
    private static final void clearUserTables(UserLocalDataSource dataSource, AppExecutors executors, ActionCallback callback) {
        Intrinsics.checkNotNullParameter(dataSource, "this$0");
        Intrinsics.checkNotNullParameter(executors, "$this_with");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        boolean success = false;
        try {
            dataSource.userDao.deleteAllUsers();
            dataSource.userProfileDao.deleteAllUserProfiles();
            success = true;
        } catch (Exception e) {
            // Keep success as false and let the caller surface the error.
        }
        // Copied into a final local because success is reassigned above, and a lambda may capture
        // only effectively final variables.
        final boolean finalSuccess = success;
        executors.getMainThread().execute(() ->
                UserLocalDataSource.deliverClearResult(finalSuccess, callback));
    }

    /**
     * Runs on the main thread. The callback sees either onSuccess or onFailure, never both.
     */
    private static final void deliverClearResult(boolean success, ActionCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        if (success) {
            callback.onSuccess();
        } else {
            // Reports failure with no message: onFailure receives null.
            callback.onFailure(null);
        }
    }

    /**
     * deviceSn and callback must be non-null; no pairing data is kept in the local tables.
     */
    @Override
    public void getPairingUsers(@NotNull String deviceSn, @NotNull PairingUsersCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * useNearbyDevice needs no check; callback receives no token, so deleteAccount's deleteToken
     * has to come from elsewhere.
     */
    @Override
    public void getDeleteToken(boolean useNearbyDevice, @NotNull DeleteTokenCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void saveUserProfile(@NotNull UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        UserLocalDataSource dataSource = this;
        // Queues updateUserProfileRow on the disk executor and returns before the insert; nothing
        // is reported back to the caller.
        appExecutors.getDiskIO().execute(() -> UserLocalDataSource.updateUserProfileRow(dataSource, userProfile));
    }

    /**
     * Hands the profile to insertUserProfile unchanged; whether an existing row is replaced is
     * decided by the DAO. A thrown exception is caught and logged, so the caller of
     * saveUserProfile never learns of a failed insert.
     */
    private static final void updateUserProfileRow(UserLocalDataSource dataSource, UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(dataSource, "this$0");
        Intrinsics.checkNotNullParameter(userProfile, "$userProfile");
        try {
            dataSource.userProfileDao.insertUserProfile(userProfile);
            Log.i("MuroLocalDataSource", "updateUserProfile success");
        } catch (Exception e) {
            Log.e("MuroLocalDataSource", "dbUpdateUserProfile fail: " + e.getMessage());
        }
    }

    /**
     * Reads the profile on the disk executor, then delivers it on the main thread through
     * deliverUserProfile; the callback is checked before any work is queued.
     */
    @Override
    public void getUserProfile(boolean useNearbyDevice, @NotNull UserProfileCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        AppExecutors executors = this.appExecutors;
        UserLocalDataSource dataSource = this;
        executors.getDiskIO().execute(() -> UserLocalDataSource.loadUserProfileAsync(dataSource, executors, callback));
    }

    private static final void loadUserProfileAsync(UserLocalDataSource dataSource, AppExecutors executors, UserProfileCallback callback) {
        Intrinsics.checkNotNullParameter(dataSource, "this$0");
        Intrinsics.checkNotNullParameter(executors, "$this_with");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Stays null when the read throws or when the DAO returns null; both cases reach the
        // callback as onFailure(null), and the caller cannot tell them apart.
        UserProfile profile = null;
        try {
            Log.i("MuroLocalDataSource", "updateUserProfile success");
            profile = dataSource.userProfileDao.getUserProfile();
        } catch (Exception e) {
            Log.e("MuroLocalDataSource", "dbUpdateUserProfile fail: " + e.getMessage());
        }
        // Final copy for the main-thread lambda, since profile is reassigned inside the try block.
        final UserProfile readProfile = profile;
        executors.getMainThread().execute(() ->
                UserLocalDataSource.deliverUserProfile(readProfile, callback));
    }

    /**
     * Runs on the main thread. A null profile becomes onFailure with a null message; a non-null one
     * goes to onSuccess.
     */
    private static final void deliverUserProfile(UserProfile profile, UserProfileCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        if (profile != null) {
            callback.onSuccess(profile);
        } else {
            callback.onFailure(null);
        }
    }

    /**
     * alarmId and both callbacks must be non-null; flag is a primitive and needs no check. Neither
     * callback is called.
     */
    @Override
    public void setAlarmLaunchStatus(@NotNull String alarmId, boolean flag, @NotNull Function0<Unit> setLaunchStatusOk, @NotNull Function1<? super String, Unit> setLaunchStatusFail) {
        Intrinsics.checkNotNullParameter(alarmId, "alarmId");
        Intrinsics.checkNotNullParameter(setLaunchStatusOk, "setLaunchStatusOk");
        Intrinsics.checkNotNullParameter(setLaunchStatusFail, "setLaunchStatusFail");
    }

    /**
     * callback must be non-null; no notification settings are stored locally.
     */
    @Override
    public void getPushNotificationConfig(@NotNull PushConfigsCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * packageId and songId are checked before callback; the package contents are not kept in the
     * local tables.
     */
    @Override
    public void addSongToPackage(@NotNull String packageId, @NotNull String songId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Neither password is compared with or written to userDao; both must be non-null, and an empty
     * string passes.
     */
    @Override
    public void changePassword(@NotNull String oldPassword, @NotNull String newPassword, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * onOk and onFail are both checked, and neither is invoked.
     */
    @Override
    public void forgetPassword(@NotNull String mail, @NotNull Function0<Unit> onOk, @NotNull Function1<? super String, Unit> onFail) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(onOk, "onOk");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
    }

    /**
     * Only deviceSn and callback are checked; each of the four nullable settings may be null, and
     * none of them is stored.
     */
    @Override
    public void updateDeviceSettings(@NotNull String deviceSn, @Nullable String packageName, @Nullable Integer songVolume, @Nullable Integer songPauseVolume, @Nullable Boolean shakeEnabled, @Nullable Integer mqttReconnectTime, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * No account row is created; the user table changes only through saveSession and logout.
     */
    @Override
    public void createAccount(@NotNull String mail, @NotNull String password, @NotNull String languageCode, @NotNull String country, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Requires a non-null deviceSn and callback; no playlist is kept locally.
     */
    @Override
    public void getCustomizedPlaylist(@NotNull String deviceSn, @NotNull CustomizedPlaylistCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * dradaNo is a primitive boolean and needs no check; codes must be non-null but may be empty.
     */
    @Override
    public void getMbmLatestSongs(boolean dradaNo, @NotNull List<String> codes, @NotNull SongsCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void unpairUser(@NotNull String deviceSn, @NotNull String userId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * detectOk takes a String and a Boolean; it is checked for null but never called with either.
     */
    @Override
    public void checkMail(@NotNull String email, @NotNull Function2<? super String, ? super Boolean, Unit> detectOk, @NotNull Function1<? super String, Unit> detectFail) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(detectOk, "detectOk");
        Intrinsics.checkNotNullParameter(detectFail, "detectFail");
    }

    /**
     * page accepts any int; codes and callback must be non-null.
     */
    @Override
    public void getMyFollowPackages(int page, @NotNull List<String> codes, @NotNull GetPackageCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * The stored UserProfile is not changed; saveUserProfile is the method that writes it.
     */
    @Override
    public void updateUserBio(@NotNull String newUserBio, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(newUserBio, "newUserBio");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * page accepts any int and codes may be empty; only null throws.
     */
    @Override
    public void getRankingSongs(int page, @NotNull List<String> codes, @NotNull SongListCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * fbEmail, languageCode and country are checked before both callbacks; neither createOk nor
     * createFail runs.
     */
    @Override
    public void createFacebookAccount(@NotNull String fbEmail, @NotNull String languageCode, @NotNull String country, @NotNull Function0<Unit> createOk, @NotNull Function1<? super String, Unit> createFail) {
        Intrinsics.checkNotNullParameter(fbEmail, "fbEmail");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(createOk, "createOk");
        Intrinsics.checkNotNullParameter(createFail, "createFail");
    }

    /**
     * Same checks as getMbmLatestSongs: codes and callback must be non-null.
     */
    @Override
    public void getLatestSongs(boolean dradaNo, @NotNull List<String> codes, @NotNull SongsCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * deviceSn, codes and callback are checked in that order.
     */
    @Override
    public void getOfflineSongs(@NotNull String deviceSn, @NotNull List<String> codes, @NotNull OfflinePackageCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * registrationId must be non-null; no registration is recorded locally, so unregistering has
     * nothing to remove either.
     */
    @Override
    public void unregisterPushNotification(@NotNull String registrationId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(registrationId, "registrationId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * userId, codes and callback must be non-null; page accepts any int.
     */
    @Override
    public void getCollectedSongs(@NotNull String userId, int page, @NotNull List<String> codes, @NotNull SongListCallback callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * reason is only null-checked, not read; neither reportOk nor reportFail is called.
     */
    @Override
    public void reportSong(@NotNull String songId, @NotNull String reason, @NotNull Function0<Unit> reportOk, @NotNull Function1<? super String, Unit> reportFail) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(reportOk, "reportOk");
        Intrinsics.checkNotNullParameter(reportFail, "reportFail");
    }

    /**
     * callback must be non-null and receives no version information.
     */
    @Override
    public void getLatestAppVersionInfo(@NotNull LookupCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * codes and callback must be non-null; useNearbyDevice is a primitive and needs no check.
     */
    @Override
    public void getHotSongs(boolean useNearbyDevice, @NotNull List<String> codes, @NotNull HotSongsCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * The stored UserProfile keeps its location; only saveUserProfile writes the profile row.
     */
    @Override
    public void updateUserLocation(@NotNull String newUserLocation, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(newUserLocation, "newUserLocation");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * newUserName is not compared with the stored profile; callback receives nothing.
     */
    @Override
    public void checkUserName(@NotNull String newUserName, @NotNull UserNameCallback callback) {
        Intrinsics.checkNotNullParameter(newUserName, "newUserName");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * codes and callback must be non-null; an empty codes list passes.
     */
    @Override
    public void getFenbeNor(@NotNull List<String> codes, @NotNull FenbeNorCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * alarmId and both callbacks must be non-null; no stored alarm is removed, since this class
     * keeps none.
     */
    @Override
    public void deleteAlarm(@NotNull String alarmId, @NotNull Function0<Unit> deleteAlarmOk, @NotNull Function1<? super String, Unit> deleteAlarmFail) {
        Intrinsics.checkNotNullParameter(alarmId, "alarmId");
        Intrinsics.checkNotNullParameter(deleteAlarmOk, "deleteAlarmOk");
        Intrinsics.checkNotNullParameter(deleteAlarmFail, "deleteAlarmFail");
    }

    /**
     * bitmap is not read, stored or recycled; callback must be non-null.
     */
    @Override
    public void updateProfilePhoto(@NotNull Bitmap bitmap, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * detectOk takes two Booleans; it is null-checked here but never called.
     */
    @Override
    public void checkSongPrefer(@NotNull String songId, @NotNull Function2<? super Boolean, ? super Boolean, Unit> detectOk, @NotNull Function1<? super String, Unit> detectFail) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(detectOk, "detectOk");
        Intrinsics.checkNotNullParameter(detectFail, "detectFail");
    }

    /**
     * Checks userId, codes and callback; page accepts any int.
     */
    @Override
    public void getUserPackages(@NotNull String userId, int page, @NotNull List<String> codes, @NotNull GetPackageCallback callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * deviceSn and callback must be non-null; no change list is produced.
     */
    @Override
    public void getOfflineChanged(@NotNull String deviceSn, @NotNull OfflineChangedCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * userId must be non-null; no device summary is kept locally.
     */
    @Override
    public void getPairingDevicesSummary(@NotNull String userId, @NotNull PairingDevicesSummaryCallback callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Checks codes and callback; page accepts any int, zero and negative included.
     */
    @Override
    public void getMySongs(int page, @NotNull List<String> codes, @NotNull SongListCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * deviceSn, packageId and callback are checked in that order; nothing on a device is replaced.
     */
    @Override
    public void replaceOfflineContent(@NotNull String deviceSn, @NotNull String packageId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * key must be non-null; flag is a primitive. No setting is stored under key.
     */
    @Override
    public void updatePushNotificationConfig(@NotNull String key, boolean flag, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * songId must be non-null; callback is never handed a share code.
     */
    @Override
    public void getShareCode(@NotNull String songId, @NotNull StringCallback callback) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * packageName is only null-checked, so an empty name passes; isPublic is a primitive and needs
     * no check.
     */
    @Override
    public void editPackage(@NotNull String packageId, @NotNull String packageName, boolean isPublic, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * callback must be non-null; useNearbyDevice needs no check.
     */
    @Override
    public void getMqttInfo(boolean useNearbyDevice, @NotNull MqttInfoCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * detectOk takes two Integers and two Booleans; it is null-checked here and never called.
     */
    @Override
    public void addSongLike(@NotNull String songId, @NotNull Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk, @NotNull Function1<? super String, Unit> detectFail) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(detectOk, "detectOk");
        Intrinsics.checkNotNullParameter(detectFail, "detectFail");
    }

    /**
     * deviceSn and callback must be non-null; no settings are read from the local tables.
     */
    @Override
    public void getDeviceSettings(@NotNull String deviceSn, @NotNull DeviceSettingCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Same checks as editSong: songDraft, midiUri and callback must be non-null, and length is a
     * primitive.
     */
    @Override
    public void createSong(@NotNull SongDraft songDraft, long length, @NotNull Uri midiUri, @NotNull StringCallback callback) {
        Intrinsics.checkNotNullParameter(songDraft, "songDraft");
        Intrinsics.checkNotNullParameter(midiUri, "midiUri");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * userId, codes and callback are checked; no other user's profile is read from userProfileDao.
     */
    @Override
    public void getOthersUserProfile(@NotNull String userId, @NotNull List<String> codes, @NotNull OthersProfileCallback callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Local user and profile rows stay in place; logout is the method that clears them.
     */
    @Override
    public void deleteAccount(@NotNull String deleteToken, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deleteToken, "deleteToken");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Like updateUserBio and updateUserLocation, this leaves the stored UserProfile unchanged.
     */
    @Override
    public void updateUserWebsite(@NotNull String newUserWebsite, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(newUserWebsite, "newUserWebsite");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * songId must be non-null; no share code is generated or stored.
     */
    @Override
    public void generateShareCode(@NotNull String songId, @NotNull StringCallback callback) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * songSlug must be non-null; callback receives no song id.
     */
    @Override
    public void getLibrarySongId(@NotNull String songSlug, @NotNull LookupCallback callback) {
        Intrinsics.checkNotNullParameter(songSlug, "songSlug");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * newSongList is null-checked but not iterated, so an empty list or one holding null entries
     * passes.
     */
    @Override
    public void rearrangePackageSongs(@NotNull String packageId, @NotNull List<SongSimple> newSongList, @NotNull Function0<Unit> rearrangeOk, @NotNull Function1<? super String, Unit> rearrangeFail) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(newSongList, "newSongList");
        Intrinsics.checkNotNullParameter(rearrangeOk, "rearrangeOk");
        Intrinsics.checkNotNullParameter(rearrangeFail, "rearrangeFail");
    }

    /**
     * Same shape as addSongLike: detectOk takes two Integers and two Booleans and is never called.
     */
    @Override
    public void addSongDislike(@NotNull String songId, @NotNull Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk, @NotNull Function1<? super String, Unit> detectFail) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(detectOk, "detectOk");
        Intrinsics.checkNotNullParameter(detectFail, "detectFail");
    }

    /**
     * mail and password must be non-null; no mail is sent.
     */
    @Override
    public void resendActiveCodeMail(@NotNull String mail, @NotNull String password, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * codes and callback must be non-null.
     */
    @Override
    public void getMuroDevicePackages(@NotNull List<String> codes, @NotNull DevicePackagesCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * codes and callback are checked; no page content is read from the local tables.
     */
    @Override
    public void getMainPageContent(@NotNull List<String> codes, @NotNull MainPageCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * category, codes and callback are checked in that order.
     */
    @Override
    public void getMainPageCategoryList(@NotNull String category, @NotNull List<String> codes, @NotNull SongsCallback callback) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * deviceSn must be non-null; no device selection is stored locally.
     */
    @Override
    public void switchDevice(@NotNull String deviceSn, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * googleMail, languageCode and country are checked before createOk and createFail; no account
     * row is written.
     */
    @Override
    public void createGoogleAccount(@NotNull String googleMail, @NotNull String languageCode, @NotNull String country, @NotNull Function0<Unit> createOk, @NotNull Function1<? super String, Unit> createFail) {
        Intrinsics.checkNotNullParameter(googleMail, "googleMail");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(createOk, "createOk");
        Intrinsics.checkNotNullParameter(createFail, "createFail");
    }

    /**
     * validationCode, mail and password must be non-null; the stored user keeps its data.
     */
    @Override
    public void resetPasswordWithValidationCode(@NotNull String validationCode, @NotNull String mail, @NotNull String password, @NotNull Function0<Unit> onOk, @NotNull Function1<? super String, Unit> onFail) {
        Intrinsics.checkNotNullParameter(validationCode, "validationCode");
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(onOk, "onOk");
        Intrinsics.checkNotNullParameter(onFail, "onFail");
    }

    /**
     * shareCode must be non-null; callback receives no song id.
     */
    @Override
    public void getSharedSongId(@NotNull String shareCode, @NotNull LookupCallback callback) {
        Intrinsics.checkNotNullParameter(shareCode, "shareCode");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * packageName is only null-checked; isPublic needs no check.
     */
    @Override
    public void createPackage(@NotNull String packageName, boolean isPublic, @NotNull StringCallback callback) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * callback must be non-null and receives no summary.
     */
    @Override
    public void getMyUnpairingSummary(@NotNull UnpairingSummaryCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * registrationId and callback must be non-null.
     */
    @Override
    public void registerPushNotification(@NotNull String registrationId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(registrationId, "registrationId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void deleteSong(@NotNull String songId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * onRemoveFail takes a Boolean, not a String message as most failure callbacks here do; it is
     * null-checked and never called.
     */
    @Override
    public void removePackage(@NotNull String packageId, @NotNull Function0<Unit> onRemoveOk, @NotNull Function1<? super Boolean, Unit> onRemoveFail) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(onRemoveOk, "onRemoveOk");
        Intrinsics.checkNotNullParameter(onRemoveFail, "onRemoveFail");
    }

    /**
     * codes and callback must be non-null; page accepts any int.
     */
    @Override
    public void getMbmPublicSongs(int page, @NotNull List<String> codes, @NotNull SongListCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * hashCode and both callbacks must be non-null; convertOk never receives a song id.
     */
    @Override
    public void convertHashCodeToSongId(@NotNull String hashCode, @NotNull Function1<? super String, Unit> convertOk, @NotNull Function1<? super String, Unit> convertFail) {
        Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        Intrinsics.checkNotNullParameter(convertOk, "convertOk");
        Intrinsics.checkNotNullParameter(convertFail, "convertFail");
    }

    /**
     * deviceSn and callback must be non-null.
     */
    @Override
    public void reloadOffline(@NotNull String deviceSn, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(deviceSn, "deviceSn");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Checks keyword and callback; page accepts any int.
     */
    @Override
    public void searchPackage(int page, @NotNull String keyword, @NotNull GetPackageCallback callback) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Here the boolean comes last, after callback, unlike getUserProfile and getHotSongs where it
     * comes first; only codes and callback are checked.
     */
    @Override
    public void getMyPackages(int page, @NotNull List<String> codes, @NotNull GetPackageCallback callback, boolean useNearbyDevice) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * songId and callback must be non-null.
     */
    @Override
    public void removeShareCode(@NotNull String songId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * codes and callback must be non-null; page accepts any int.
     */
    @Override
    public void getPublicSongs(int page, @NotNull List<String> codes, @NotNull SongListCallback callback) {
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * alarmId, alarmParam and both callbacks are checked in that order.
     */
    @Override
    public void editAlarm(@NotNull String alarmId, @NotNull AlarmParam alarmParam, @NotNull Function0<Unit> editAlarmOk, @NotNull Function1<? super String, Unit> editAlarmFail) {
        Intrinsics.checkNotNullParameter(alarmId, "alarmId");
        Intrinsics.checkNotNullParameter(alarmParam, "alarmParam");
        Intrinsics.checkNotNullParameter(editAlarmOk, "editAlarmOk");
        Intrinsics.checkNotNullParameter(editAlarmFail, "editAlarmFail");
    }

    /**
     * photoDataUri is only null-checked and not opened.
     */
    @Override
    public void updateSongPhoto(@NotNull String songId, @NotNull Uri photoDataUri, @NotNull UpdateSongPhotoCallback callback) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(photoDataUri, "photoDataUri");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * userId and both callbacks are checked; getFollowingOk never receives a page response.
     */
    @Override
    public void getFollowing(@NotNull String userId, int page, @NotNull Function1<? super FollowingListPageResponse, Unit> getFollowingOk, @NotNull Function1<? super String, Unit> getFollowingFail) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(getFollowingOk, "getFollowingOk");
        Intrinsics.checkNotNullParameter(getFollowingFail, "getFollowingFail");
    }

    /**
     * Same checks as getFollowing; getFollowersOk never receives a page response.
     */
    @Override
    public void getFollowers(@NotNull String userId, int page, @NotNull Function1<? super FollowerListPageResponse, Unit> getFollowersOk, @NotNull Function1<? super String, Unit> getFollowersFail) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(getFollowersOk, "getFollowersOk");
        Intrinsics.checkNotNullParameter(getFollowersFail, "getFollowersFail");
    }

    /**
     * songId and both callbacks must be non-null; page accepts any int.
     */
    @Override
    public void getComments(@NotNull String songId, int page, @NotNull Function1<? super CommentListPageResponse, Unit> getCommentsOk, @NotNull Function1<? super String, Unit> getCommentsFail) {
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(getCommentsOk, "getCommentsOk");
        Intrinsics.checkNotNullParameter(getCommentsFail, "getCommentsFail");
    }

    /**
     * userId, codes and callback must be non-null.
     */
    @Override
    public void getUserSongs(@NotNull String userId, int page, @NotNull List<String> codes, @NotNull SongListCallback callback) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * packageId and callback must be non-null; no follow relation is stored, so there is nothing
     * to cancel.
     */
    @Override
    public void cancelFollowPackage(@NotNull String packageId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * packageId and callback must be non-null.
     */
    @Override
    public void followPackage(@NotNull String packageId, @NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * keyword, codes and callback are checked in that order; an empty keyword passes.
     */
    @Override
    public void getSongsAndPackages(@NotNull String keyword, @NotNull List<String> codes, @NotNull SongsAndPackagesCallback callback) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * As with the other login methods, the user table is untouched; googleToken is only
     * null-checked.
     */
    @Override
    public void loginWithGoogle(@NotNull String googleMail, @NotNull String googleToken, @NotNull String languageCode, @NotNull String country, @NotNull LoginCallback callback) {
        Intrinsics.checkNotNullParameter(googleMail, "googleMail");
        Intrinsics.checkNotNullParameter(googleToken, "googleToken");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * Only the callback is checked, and it is never invoked. No local table is cleared here; for
     * that, logout clears the user tables.
     */
    @Override
    public void agreePolicy(@NotNull ActionCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    /**
     * packageId, codes and callback must be non-null; useNearbyDevice needs no check, and no
     * package detail is read from the local tables.
     */
    @Override
    public void getPackageDetail(boolean useNearbyDevice, @NotNull String packageId, @NotNull List<String> codes, @NotNull PackageDetailCallback callback) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(codes, "codes");
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

}
