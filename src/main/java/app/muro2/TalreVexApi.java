/*
 * Declares the app's account, session, profile, song, package, device, Wi-Fi and alarm operations.
 * Each is started by a void method, and its outcome comes back through one of the nested callback
 * interfaces or through Kotlin Function values, one for success and one for failure. The caller
 * gets nothing from the call itself and has to continue inside those callbacks. saveSession,
 * updateToken and saveUserProfile take data in and give no outcome. The User type used by login,
 * activation and autoLogin is the class of that name in this package.
 */
package app.muro2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.export.ExportOption;
import com.torvofen.muro.talrevex.api.ConnectionTalreVexInfo;
import com.torvofen.muro.talrevex.api.ConnectionScanWifi;
import com.torvofen.muro.talrevex.api.DeleteAccount;
import com.torvofen.muro.talrevex.api.TorvoNixSimple;
import com.torvofen.muro.talrevex.api.HotSongSimple;
import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.PackageDetail;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.PushNotificationConfig;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.SsidInfo;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.api.objs.AlarmParam;
import com.torvofen.muro.talrevex.api.objs.CommentListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowerListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowingListPageResponse;
import com.torvofen.muro.talrevex.api.objs.GetCustomizedPackageResponse;
import com.torvofen.muro.talrevex.api.objs.GetDeviceSettingResponse;
import com.torvofen.muro.talrevex.api.objs.GetMyUnpairingSummaryResponse;
import com.torvofen.muro.talrevex.api.objs.GetOfflinePackageResponse;
import com.torvofen.muro.talrevex.api.objs.GetPairingDevicesResponse;
import com.torvofen.muro.talrevex.api.objs.GetPairingUsersResponse;
import com.torvofen.muro.talrevex.api.objs.GuestAccountResponse;
import com.torvofen.muro.talrevex.api.objs.MainPageResponse;
import com.torvofen.muro.talrevex.api.objs.MuroDevicePackageListResponse;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;
import com.torvofen.muro.talrevex.api.objs.ResponseData;
import com.torvofen.muro.talrevex.api.objs.SongListPageResponse;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;
import com.torvofen.muro.talrevex.api.objs.UpdatePackagePhotoResponse;
import com.torvofen.muro.talrevex.api.objs.UpdateSongPhotoResponse;
import export.PaperFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.io.File;
import java.util.List;

/**
 * Each operation hands its outcome to a callback object or to a pair of Kotlin function values
 * instead of returning it. addSongToPackageWithResult is the only method here that returns a
 * value. Most failure paths carry a message string, but several callbacks fail with no argument,
 * so callers have no reason to show.
 *
 * Every callback reports success through onSuccess and failure through onFailure. A failure
 * message may be null wherever one is passed.
 */
public interface TalreVexApi {

    /**
     * Success carries no data. This one callback serves every operation that only reports whether
     * it worked, including the bio, website and location updates and logout.
     */
    interface ActionCallback {
        /**
         * Called with no data when the operation succeeds, so a caller that needs the changed
         * value must fetch it again through the matching getter.
         */
        void onSuccess();
        void onFailure(String message);
    }

    /**
     * In this interface only sendWifiInfo uses this callback. Neither outcome carries data, so a
     * failed Wi-Fi assignment gives the caller no reason to show.
     */
    interface AssignSsidCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * activateAccount reports through this callback as well as the three login methods.
     */
    interface LoginCallback {
        /**
         * The User delivered here always holds a non-null mail and auth token, because the User
         * constructor rejects null for both. Its device serial may be null.
         */
        void onSuccess(User user);
        void onFailure(String message);
    }

    /**
     * The failure here carries no message.
     */
    interface MailStatusCallback {
        void onSuccess(boolean active);
        void onFailure();
    }

    /**
     * getOfflineChanged uses this callback for one device serial. The flag is a primitive boolean,
     * so it is never null.
     */
    interface OfflineChangedCallback {
        void onSuccess(boolean offlineChanged);
        void onFailure(String message);
    }

    /**
     * getUserProfile delivers its profile here whichever refresh value it was given.
     */
    interface UserProfileCallback {
        void onSuccess(UserProfile profile);
        void onFailure(String message);
    }

    /**
     * Only getMqttInfo uses this callback in this interface.
     */
    interface MqttInfoCallback {
        void onSuccess(MqttInfo info);
        void onFailure(String message);
    }

    /**
     * getOthersUserProfile delivers here. It takes a user id and a list of codes, while
     * getUserProfile for the signed-in user takes neither.
     */
    interface OthersProfileCallback {
        void onSuccess(OthersUserProfile profile);
        void onFailure(String message);
    }

    /**
     * getDeleteToken delivers a DeleteAccount object here, whereas deleteAccount takes its token
     * as a plain String.
     */
    interface DeleteTokenCallback {
        void onSuccess(DeleteAccount account);
        void onFailure(String message);
    }

    /**
     * There are three outcomes. A name that is already in use is reported through onTaken rather
     * than as a failure, and onSuccess carries no data.
     */
    interface UserNameCallback {
        void onSuccess();
        /**
         * A caller that treats onFailure as the only negative outcome of checkUserName would miss
         * a name that is already taken, because that case arrives here instead.
         */
        void onTaken();
        void onFailure(String message);
    }

    /**
     * Success delivers one string: the new token, a share code, or the id of the song or package
     * just created or edited.
     */
    interface StringCallback {
        /**
         * editSong returns an id through this callback, but editPackage reports through
         * ActionCallback and so returns no id.
         */
        void onSuccess(String value);
        void onFailure(String message);
    }

    /**
     * Success delivers one string: the latest app version, or the song id found for a slug or a
     * share code. A failure carries no reason.
     */
    interface LookupCallback {
        /**
         * convertHashCodeToSongId also resolves a song id, but it reports through Function values
         * and does pass a failure message.
         */
        void onSuccess(String value);
        void onFailure();
    }

    /**
     * getPushNotificationConfig delivers the whole list here. updatePushNotificationConfig changes
     * one entry by key and reports through ActionCallback.
     */
    interface PushConfigsCallback {
        void onSuccess(List<PushNotificationConfig> list);
        void onFailure();
    }

    /**
     * Only getMainPageContent uses this callback. It delivers the whole MainPageResponse rather
     * than a single list.
     */
    interface MainPageCallback {
        void onSuccess(MainPageResponse page);
        void onFailure(String message);
    }

    /**
     * This callback is shared by getMainPageCategoryList, getLatestSongs and getMbmLatestSongs,
     * which deliver the song list alone.
     */
    interface SongsCallback {
        void onSuccess(List<SongSimple> songs);
        void onFailure(String message);
    }

    /**
     * getHotSongs delivers HotSongSimple items, which is a different element type from the
     * SongSimple lists of getLatestSongs and getMbmLatestSongs.
     */
    interface HotSongsCallback {
        void onSuccess(List<HotSongSimple> songs);
        void onFailure(String message);
    }

    /**
     * getFenbeNor delivers here. The list is named pkgs but holds TorvoNixSimple items, not
     * PackageSimple.
     */
    interface FenbeNorCallback {
        void onSuccess(List<TorvoNixSimple> pkgs);
        void onFailure(String message);
    }

    /**
     * getSupportCategories delivers plain strings. getMainPageCategoryList takes a single category
     * as a String, which is the same type.
     */
    interface SupportCategoriesCallback {
        void onSuccess(List<String> categories);
        void onFailure(String message);
    }

    /**
     * This callback is shared by getUserSongs, getCollectedSongs, getPublicSongs,
     * getMbmPublicSongs, getRankingSongs and getMySongs. Changing its methods affects all six.
     */
    interface SongListCallback {
        void onSuccess(SongListResponse response);
        void onFailure(String message);
    }

    /**
     * getSongInfo delivers the single SongDetail for one song id here.
     */
    interface SongDetailCallback {
        void onSuccess(SongDetail detail);
        void onFailure(String message);
    }

    /**
     * updateSongPhoto takes the image as a Uri and gets its own response type back.
     * updateProfilePhoto takes a Bitmap and reports only success or failure.
     */
    interface UpdateSongPhotoCallback {
        void onSuccess(UpdateSongPhotoResponse response);
        void onFailure(String message);
    }

    /**
     * updatePackagePhoto takes a Bitmap, unlike updateSongPhoto, which takes a Uri. Each call gets
     * back its own response type.
     */
    interface UpdatePackagePhotoCallback {
        void onSuccess(UpdatePackagePhotoResponse response);
        void onFailure(String message);
    }

    /**
     * searchSong delivers a SongListPageResponse, while searchPackage delivers a
     * PackageListPageResponse through GetPackageCallback.
     */
    interface SearchSongCallback {
        void onSuccess(SongListPageResponse response);
        void onFailure(String message);
    }

    /**
     * This callback is shared by getMyPackages, getMyFollowPackages, getUserPackages and
     * searchPackage.
     */
    interface GetPackageCallback {
        void onSuccess(PackageListPageResponse response);
        void onFailure(String message);
    }

    /**
     * getSongsAndPackages delivers both lists in one call, with songs first and packages second.
     * It takes no page number, unlike searchSong and searchPackage.
     */
    interface SongsAndPackagesCallback {
        void onSuccess(List<SongSimple> songs, List<PackageSimple> packages);
        void onFailure(String message);
    }

    /**
     * getPackageDetail delivers here for one package id, after applying its refresh flag and codes
     * list.
     */
    interface PackageDetailCallback {
        void onSuccess(PackageDetail detail);
        void onFailure(String message);
    }

    /**
     * Only getMuroDevicePackages uses this callback. It takes codes but no device serial.
     */
    interface DevicePackagesCallback {
        void onSuccess(MuroDevicePackageListResponse response);
        void onFailure(String message);
    }

    /**
     * getPairingDevicesSummary delivers here for a given user id, while getMyUnpairingSummary
     * below takes no id at all.
     */
    interface PairingDevicesSummaryCallback {
        void onSuccess(GetPairingDevicesResponse response);
        void onFailure(String message);
    }

    interface UnpairingSummaryCallback {
        void onSuccess(GetMyUnpairingSummaryResponse response);
        void onFailure(String message);
    }

    /**
     * getDeviceSettings delivers here for one device serial. updateDeviceSettings writes the
     * settings back through ActionCallback.
     */
    interface DeviceSettingCallback {
        void onSuccess(GetDeviceSettingResponse settings);
        void onFailure(String message);
    }

    interface CustomizedPlaylistCallback {
        void onSuccess(GetCustomizedPackageResponse response);
        void onFailure(String message);
    }

    /**
     * getOfflineSongs delivers here. The separate getOfflineChanged call reports only a boolean.
     */
    interface OfflinePackageCallback {
        void onSuccess(GetOfflinePackageResponse response);
        void onFailure(String message);
    }

    /**
     * getPairingUsers delivers here for one device serial. unpairUser then takes that serial
     * together with a user id.
     */
    interface PairingUsersCallback {
        void onSuccess(GetPairingUsersResponse response);
        void onFailure(String message);
    }

    /**
     * loginGuestAccount delivers this response type rather than a User, so no User arrives for a
     * guest login.
     */
    interface GuestAccountCallback {
        void onSuccess(GuestAccountResponse response);
        void onFailure(String message);
    }

    /**
     * getTalreVexInfo reports here. A failure carries no reason, as with scanWifi and
     * sendWifiInfo.
     */
    interface ConnectCallback {
        void onSuccess(ConnectionTalreVexInfo info);
        void onFailure();
    }

    /**
     * The elements are the nested AP type of ConnectionScanWifi. scanWifi delivers the whole list
     * at once.
     */
    interface WifiScanCallback {
        void onSuccess(List<ConnectionScanWifi.AP> accessPoints);
        void onFailure();
    }

    /**
     * The three login methods share one argument order: identity, secret, languageCode, country
     * and then the callback. Because all four are Strings, swapped arguments still compile.
     */
    void loginWithEmail(
            String mail,
            String password,
            String languageCode,
            String country,
            LoginCallback callback
    );

    void loginWithGoogle(
            String googleMail,
            String googleToken,
            String languageCode,
            String country,
            LoginCallback callback
    );

    void loginWithFacebook(
            String fbEmail,
            String fbToken,
            String languageCode,
            String country,
            LoginCallback callback
    );

    /**
     * Success yields no User here. activateAccount takes the activation code together with the
     * same mail and password and delivers a User through LoginCallback.
     */
    void createAccount(
            String mail,
            String password,
            String languageCode,
            String country,
            ActionCallback callback
    );

    /**
     * Unlike loginWithGoogle this takes no token, only the mail. It reports through Function
     * values rather than a callback object.
     */
    void createGoogleAccount(
            String googleMail,
            String languageCode,
            String country,
            Function0<Unit> createOk,
            Function1<? super String, Unit> createFail
    );

    /**
     * Same shape as createGoogleAccount: it takes the mail without a token and reports through
     * Function values.
     */
    void createFacebookAccount(
            String fbEmail,
            String languageCode,
            String country,
            Function0<Unit> createOk,
            Function1<? super String, Unit> createFail
    );

    void activateAccount(
            String activeCode,
            String mail,
            String password,
            LoginCallback callback
    );

    /**
     * Takes the password as well as the mail, as activateAccount does.
     */
    void resendActiveCodeMail(String mail, String password, ActionCallback callback);

    void changeAccountType(String mail, String newType, ActionCallback callback);

    /**
     * resetPasswordWithValidationCode below takes a validation code together with the mail and the
     * new password, and reports through the same kind of Function values.
     */
    void forgetPassword(
            String mail,
            Function0<Unit> onOk,
            Function1<? super String, Unit> onFail
    );

    void resetPasswordWithValidationCode(
            String validationCode,
            String mail,
            String password,
            Function0<Unit> onOk,
            Function1<? super String, Unit> onFail
    );

    /**
     * On success detectOk receives a String and then a Boolean, in that order. On failure
     * detectFail receives a String.
     */
    void checkMail(
            String email,
            Function2<? super String, ? super Boolean, Unit> detectOk,
            Function1<? super String, Unit> detectFail
    );

    /**
     * This callback-based check yields one boolean. checkSongPrefer yields two Booleans through
     * function values.
     */
    void checkEmailVerified(String mail, MailStatusCallback callback);

    void loginGuestAccount(String lang, String country, GuestAccountCallback callback);

    /**
     * Delivers the new token as a String. updateToken accepts a token String directly, and
     * saveSession takes a whole User.
     */
    void refreshToken(String oldToken, StringCallback callback);

    void agreePolicy(ActionCallback callback);

    /**
     * onNotLogin receives a String, so a reason can be passed whenever no User is delivered.
     */
    void autoLogin(
            Function1<? super User, Unit> onLogin,
            Function1<? super String, Unit> onNotLogin
    );

    /**
     * Returns nothing and takes no callback, so a failure to store the session cannot reach the
     * caller.
     */
    void saveSession(User user);

    void updateToken(String newToken);

    void saveUserProfile(UserProfile userProfile);

    void logout(ActionCallback callback);

    void getUserProfile(boolean refresh, UserProfileCallback callback);

    void getOthersUserProfile(
            String userId,
            List<String> codes,
            OthersProfileCallback callback
    );

    void checkUserName(String newUserName, UserNameCallback callback);

    void updateUserBio(String newUserBio, ActionCallback callback);

    void updateUserWebsite(String newUserWebsite, ActionCallback callback);

    void updateUserLocation(String newUserLocation, ActionCallback callback);

    void updateProfilePhoto(Bitmap bitmap, ActionCallback callback);

    /**
     * Both passwords are Strings with the old one first, so swapped arguments still compile.
     */
    void changePassword(String oldPassword, String newPassword, ActionCallback callback);

    void getDeleteToken(boolean refresh, DeleteTokenCallback callback);

    void deleteAccount(String deleteToken, ActionCallback callback);

    /**
     * page is a plain int and the type sets no lower bound. getCollectedSongs takes the same four
     * arguments in the same order.
     */
    void getUserSongs(
            String userId,
            int page,
            List<String> codes,
            SongListCallback callback
    );

    void getCollectedSongs(
            String userId,
            int page,
            List<String> codes,
            SongListCallback callback
    );

    void followUser(String userId, ActionCallback callback);

    /**
     * Paged like getFollowing, but the result arrives through Function values instead of a
     * callback object. Failure passes a String.
     */
    void getFollowers(
            String userId,
            int page,
            Function1<? super FollowerListPageResponse, Unit> getFollowersOk,
            Function1<? super String, Unit> getFollowersFail
    );

    void getFollowing(
            String userId,
            int page,
            Function1<? super FollowingListPageResponse, Unit> getFollowingOk,
            Function1<? super String, Unit> getFollowingFail
    );

    /**
     * Comments are paged by song id. addComment below reports only success, so a caller that needs
     * the new comment must fetch the comments again.
     */
    void getComments(
            String songId,
            int page,
            Function1<? super CommentListPageResponse, Unit> getCommentsOk,
            Function1<? super String, Unit> getCommentsFail
    );

    void addComment(
            String songId,
            String msg,
            Function0<Unit> addCommentOk,
            Function1<? super String, Unit> addCommentFail
    );

    void getPushNotificationConfig(PushConfigsCallback callback);

    /**
     * Changes one push setting by its key string. The full list comes from
     * getPushNotificationConfig.
     */
    void updatePushNotificationConfig(String key, boolean enabled, ActionCallback callback);

    /**
     * unregisterPushNotification takes the same registrationId String.
     */
    void registerPushNotification(String registrationId, ActionCallback callback);

    void unregisterPushNotification(String registrationId, ActionCallback callback);

    void getLatestAppVersionInfo(LookupCallback callback);

    /**
     * The codes list here is the same List<String> parameter that most of the content getters
     * take.
     */
    void getMainPageContent(List<String> codes, MainPageCallback callback);

    void getMainPageCategoryList(
            String category,
            List<String> codes,
            SongsCallback callback
    );

    void getHotSongs(
            boolean refresh,
            List<String> codes,
            HotSongsCallback callback
    );

    void getLatestSongs(
            boolean refresh,
            List<String> codes,
            SongsCallback callback
    );

    /**
     * Same arguments and callback as getLatestSongs, so the two can be swapped without a compile
     * error.
     */
    void getMbmLatestSongs(
            boolean refresh,
            List<String> codes,
            SongsCallback callback
    );

    void getPublicSongs(
            int page,
            List<String> codes,
            SongListCallback callback
    );

    void getMbmPublicSongs(
            int page,
            List<String> codes,
            SongListCallback callback
    );

    void getRankingSongs(
            int page,
            List<String> codes,
            SongListCallback callback
    );

    void getFenbeNor(
            List<String> codes,
            FenbeNorCallback callback
    );

    void getSupportCategories(SupportCategoriesCallback callback);

    void getSongInfo(String songId, SongDetailCallback callback);

    /**
     * The four success values arrive as two Integers followed by two Booleans. addSongDislike
     * uses the same shape.
     */
    void addSongLike(
            String songId,
            Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk,
            Function1<? super String, Unit> detectFail
    );

    void addSongDislike(
            String songId,
            Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk,
            Function1<? super String, Unit> detectFail
    );

    /**
     * detectOk receives two Booleans in a fixed order, so swapping them at the call site still
     * compiles.
     */
    void checkSongPrefer(
            String songId,
            Function2<? super Boolean, ? super Boolean, Unit> detectOk,
            Function1<? super String, Unit> detectFail
    );

    /**
     * This takes no callback, so the caller cannot learn whether the count was added.
     */
    void addSongListenTimes(String songId);

    void reportSong(
            String songId,
            String reason,
            Function0<Unit> reportOk,
            Function1<? super String, Unit> reportFail
    );

    /**
     * Turns a hash code string into a song id, delivered as a String. downloadMidiFileByHashCode
     * takes the same kind of hash code string.
     */
    void convertHashCodeToSongId(
            String hashCode,
            Function1<? super String, Unit> convertOk,
            Function1<? super String, Unit> convertFail
    );

    /**
     * Looks up a song id from a slug. getSharedSongId does the same from a share code, and both
     * report through LookupCallback.
     */
    void getLibrarySongId(String songSlug, LookupCallback callback);

    void getSharedSongId(String shareCode, LookupCallback callback);

    void getShareCode(String songId, StringCallback callback);

    /**
     * Both getShareCode and generateShareCode deliver the code as a String. removeShareCode
     * reports only success or failure.
     */
    void generateShareCode(String songId, StringCallback callback);

    void removeShareCode(String songId, ActionCallback callback);

    void getMySongs(
            int page,
            List<String> codes,
            SongListCallback callback
    );

    /**
     * durationMs is a long and the MIDI content is passed as a Uri, not a File. editSong takes
     * exactly the same arguments.
     */
    void createSong(
            SongDraft songDraft,
            long durationMs,
            Uri midiUri,
            StringCallback callback
    );

    void editSong(
            SongDraft songDraft,
            long durationMs,
            Uri midiUri,
            StringCallback callback
    );

    void deleteSong(String songId, ActionCallback callback);

    void updateSongPhoto(
            String songId,
            Uri photoDataUri,
            UpdateSongPhotoCallback callback
    );

    void searchSong(
            int page,
            String keyword,
            List<String> codes,
            SearchSongCallback callback
    );

    /**
     * Unlike searchSong, this takes no codes list.
     */
    void searchPackage(int page, String keyword, GetPackageCallback callback);

    void getSongsAndPackages(
            String keyword,
            List<String> codes,
            SongsAndPackagesCallback callback
    );

    /**
     * The download, export and convert methods hand back a File on success and a String on error.
     */
    void downloadMidiFileByHashCode(
            String hashCode,
            File filesDir,
            int retryCount,
            Function1<? super File, Unit> downloadOk,
            Function1<? super String, Unit> downloadFail
    );

    /**
     * fileName may be null.
     */
    void downloadMidiFile(
            String fileName,
            String midiFileUrl,
            File filesDir,
            Function1<? super File, Unit> downloadOk,
            Function1<? super String, Unit> downloadFail
    );

    /**
     * exportSongPdf additionally takes a PaperFormat.
     */
    void exportSongDxf(
            String songID,
            ExportOption exportSongData,
            File filesDir,
            Function1<? super File, Unit> downloadOk,
            Function1<? super String, Unit> downloadFail
    );

    /**
     * The argument order is songID, paperFormat, exportSongData, then filesDir. exportSongDxf
     * drops only paperFormat.
     */
    void exportSongPdf(
            String songID,
            PaperFormat paperFormat,
            ExportOption exportSongData,
            File filesDir,
            Function1<? super File, Unit> downloadOk,
            Function1<? super String, Unit> downloadFail
    );

    /**
     * Takes an Android Context and a MIDI Uri, and on success hands back the converted File.
     */
    void convertMidiFileToSingleBpm(
            Context context,
            Uri midiUri,
            Function1<? super File, Unit> convertOk,
            Function1<? super String, Unit> convertFail
    );

    /**
     * Delivers the new package id as a String through StringCallback. editPackage, in contrast,
     * returns no id.
     */
    void createPackage(
            String packageName,
            boolean isPublic,
            StringCallback callback
    );

    void editPackage(
            String packageId,
            String packageName,
            boolean isPublic,
            ActionCallback callback
    );

    /**
     * Here onRemoveFail receives a Boolean, not a message string, unlike every other error
     * function in this interface.
     */
    void removePackage(
            String packageId,
            Function0<Unit> onRemoveOk,
            Function1<? super Boolean, Unit> onRemoveFail
    );

    void getPackageDetail(
            boolean refresh,
            String packageId,
            List<String> codes,
            PackageDetailCallback callback
    );

    void addSongToPackage(String packageId, String songId, ActionCallback callback);

    /**
     * Takes a PackageSimple rather than a package id, and returns ResponseData instead of calling
     * back, so the result is in hand when the call returns.
     */
    ResponseData<String> addSongToPackageWithResult(PackageSimple packageSimple, String songId);

    void removeSongInPackage(String packageId, String songId, ActionCallback callback);

    /**
     * The new order is passed as the whole list of SongSimple, not as individual moves.
     */
    void rearrangePackageSongs(
            String packageId,
            List<SongSimple> newSongList,
            Function0<Unit> rearrangeOk,
            Function1<? super String, Unit> rearrangeFail
    );

    /**
     * cancelFollowPackage takes the same package id and callback.
     */
    void followPackage(String packageId, ActionCallback callback);

    void cancelFollowPackage(String packageId, ActionCallback callback);

    /**
     * refresh comes after the callback. Kotlin callers that omitted it got true.
     */
    void getMyPackages(
            int page,
            List<String> codes,
            GetPackageCallback callback,
            boolean refresh
    );

    /**
     * Unlike getMyPackages this has no refresh flag. It reports through the same
     * GetPackageCallback.
     */
    void getMyFollowPackages(
            int page,
            List<String> codes,
            GetPackageCallback callback
    );

    void getUserPackages(
            String userId,
            int page,
            List<String> codes,
            GetPackageCallback callback
    );

    void updatePackagePhoto(
            String packageId,
            Bitmap bitmap,
            UpdatePackagePhotoCallback callback
    );

    void getMuroDevicePackages(List<String> codes, DevicePackagesCallback callback);

    void getMqttInfo(boolean refresh, MqttInfoCallback callback);

    void getPairingDevicesSummary(String userId, PairingDevicesSummaryCallback callback);

    void getMyUnpairingSummary(UnpairingSummaryCallback callback);

    /**
     * switchDevice and updateDeviceSn below take the same serial String and report only success or
     * failure.
     */
    void switchDevice(String deviceSn, ActionCallback callback);

    void updateDeviceSn(String deviceSn, ActionCallback callback);

    void connectTalreVex(ActionCallback callback);

    void getDeviceSettings(String deviceSn, DeviceSettingCallback callback);

    /**
     * The boxed Integer and Boolean parameters can hold null, unlike the primitive types used
     * elsewhere in this interface.
     */
    void updateDeviceSettings(
            String deviceSn,
            String displayName,
            Integer motorSpeed,
            Integer motorAftTime,
            Boolean dstEnabled,
            Integer dstOffsetMinutes,
            ActionCallback callback
    );

    void getOfflineChanged(String deviceSn, OfflineChangedCallback callback);

    void getCustomizedPlaylist(String deviceSn, CustomizedPlaylistCallback callback);

    void getOfflineSongs(
            String deviceSn,
            List<String> codes,
            OfflinePackageCallback callback
    );

    /**
     * Takes a device serial and a package id. reloadOffline takes only the serial.
     */
    void replaceOfflineContent(String deviceSn, String packageId, ActionCallback callback);

    void reloadOffline(String deviceSn, ActionCallback callback);

    void getPairingUsers(String deviceSn, PairingUsersCallback callback);

    void unpairUser(String deviceSn, String userId, ActionCallback callback);

    /**
     * The serial parameter is spelled deviceSN here but deviceSn in the other device calls.
     */
    void enableCheckFirmwareUpdate(String deviceSN, boolean enabled, ActionCallback callback);

    /**
     * Takes the app user name rather than a device serial. The connection info arrives through
     * ConnectCallback.
     */
    void getTalreVexInfo(String appUserName, ConnectCallback callback);

    void scanWifi(WifiScanCallback callback);

    void sendWifiInfo(SsidInfo ssidInfo, AssignSsidCallback callback);

    /**
     * Delivers the alarm list through a Function value. A failure passes a String.
     */
    void getAlarms(
            boolean refresh,
            Function1<? super List<TalreVexAlarm>, Unit> getAlarmsOk,
            Function1<? super String, Unit> getAlarmsFail
    );

    /**
     * createAlarm and editAlarm both take an AlarmParam. Only editAlarm also takes the alarm id.
     */
    void createAlarm(
            AlarmParam alarmParam,
            Function0<Unit> createAlarmOk,
            Function1<? super String, Unit> createAlarmFail
    );

    void editAlarm(
            String alarmId,
            AlarmParam alarmParam,
            Function0<Unit> editAlarmOk,
            Function1<? super String, Unit> editAlarmFail
    );

    /**
     * Turns one alarm on or off by id without sending a full AlarmParam.
     */
    void setAlarmLaunchStatus(
            String alarmId,
            boolean enabled,
            Function0<Unit> setLaunchStatusOk,
            Function1<? super String, Unit> setLaunchStatusFail
    );

    /**
     * Identifies the alarm only by its id, as setAlarmLaunchStatus does.
     */
    void deleteAlarm(
            String alarmId,
            Function0<Unit> deleteAlarmOk,
            Function1<? super String, Unit> deleteAlarmFail
    );

}
