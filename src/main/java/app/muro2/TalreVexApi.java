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
 * instead of returning it. addPackageToDevice is the only method here that returns a value. Most
 * failure paths carry a message string, but several callbacks fail with no argument, so callers
 * have no reason to show.
 */
public interface TalreVexApi {

    interface VerifyCodeCallback {
        void onFail(String message);
        void onSuccess();
    }
    interface MailStatusCallback {
        void onFail();
        void onSuccess(boolean verified);
    }

    interface AuthCallback {
        void onActiveAndLoginFail(String message);
        void onSuccess(User user);

        /**
         * These static helpers let a Kotlin-style call that omits a defaulted argument go through
         * Java. Bit 0 of the mask stands for the first parameter after the receiver.
         */
        final class DefaultImpls {
            public static void onActiveAndLoginFail$default(AuthCallback callback, String message, int mask, Object handler) {
                // The handler slot is only for super calls. Any non-null handler throws
                // UnsupportedOperationException before the callback is reached.
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onActiveAndLoginFail");
                }
                // With mask 1, null is passed as the message whatever string was given. With mask
                // 0, the given message is passed, and it may itself be null. Higher mask bits are
                // ignored.
                callback.onActiveAndLoginFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface ActionCallback {
        void onFail(String message);
        void onSuccess();

        final class DefaultImpls {
            /**
             * This follows the same mask rule as AuthCallback. When bit 0 is set, onFail receives
             * null, so every ActionCallback implementation must accept a null message.
             */
            public static void onFail$default(ActionCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFail");
                }
                callback.onFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface LoginCallback {
        void onLoginFail(String message);
        void onSuccess(User user);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onLoginFail is called with null. A non-null handler throws
             * instead of calling back.
             */
            public static void onLoginFail$default(LoginCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoginFail");
                }
                callback.onLoginFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface UserProfileCallback {
        void onGetUserProfileFail(String message);
        void onSuccess(UserProfile profile);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onGetUserProfileFail is called with null, so implementations must
             * not assume there is text.
             */
            public static void onGetUserProfileFail$default(UserProfileCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGetUserProfileFail");
                }
                callback.onGetUserProfileFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface MqttInfoCallback {
        void onSuccess(MqttInfo info);
        void onGetMqttInfoFail(String message);

        final class DefaultImpls {
            /**
             * When bit 0 is set, the message defaults to null. A non-null handler throws.
             */
            public static void onGetMqttInfoFail$default(MqttInfoCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGetMqttInfoFail");
                }
                callback.onGetMqttInfoFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface MainPageCallback {
        void onSuccess(MainPageResponse page);
        void onMainPageContentFail(String message);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onMainPageContentFail receives null.
             */
            public static void onMainPageContentFail$default(MainPageCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMainPageContentFail");
                }
                callback.onMainPageContentFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface HotSongsCallback {
        void onFail(String error);
        void onSuccess(List<HotSongSimple> songs);
    }

    interface FenbeNorCallback {
        void onFail(String message);
        void onSuccess(List<TorvoNixSimple> pkgs);
    }

    interface SongSimpleListCallback {
        void onFail(String error);
        void onSuccess(List<SongSimple> songs);
    }

    interface OfflinePackageCallback {
        void onSuccess(GetOfflinePackageResponse response);
        void onFail(String message);
    }

    interface OthersProfileCallback {
        void onFail(String message);
        void onSuccess(OthersUserProfile profile);
    }

    interface PackageDetailCallback {
        void onSuccess(PackageDetail detail);
        void onGetPackageDetailFail(String message);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onGetPackageDetailFail receives null. A non-null handler throws
             * UnsupportedOperationException.
             */
            public static void onGetPackageDetailFail$default(PackageDetailCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGetPackageDetailFail");
                }
                callback.onGetPackageDetailFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface SongPhotoCallback {
        void onFail(String message);
        void onSuccess(UpdateSongPhotoResponse response);
    }

    /**
     * This callback is shared by getMySongs, getSongsByPage, searchSongsInPackage, getLikedSongs,
     * getRecentSongs and getUserSongs. Changing its methods affects all six.
     */
    interface SongListCallback {
        void onGetMySongFail(String message);
        void onGetMySongSuccess(SongListResponse response);
    }

    interface DeviceSettingsCallback {
        void onSuccess(GetDeviceSettingResponse settings);
        void onFail(String error);
    }

    /**
     * Neither outcome carries data. A failure gives no reason, only the fact that it failed.
     */
    interface SendWifiCallback {
        void onFail();
        void onSuccess();
    }

    /**
     * On success only a device name string is delivered, not a full info object.
     */
    interface TalreVexInfoCallback {
        void onFail(String message);
        void onSuccess(String deviceName);
    }

    interface UnpairingSummaryCallback {
        void onFail(String message);
        void onSuccess(GetMyUnpairingSummaryResponse response);
    }

    interface NameAvailableCallback {
        void onFail(String message);
        void onSuccess(boolean isAvailable);
    }

    interface GuestAccountCallback {
        void onSuccess(GuestAccountResponse response);
        void onFail(String message);
    }

    interface PairingUsersCallback {
        void onSuccess(GetPairingUsersResponse response);
        void onFail(String message);
    }

    interface OfflineCallback {
        void onFail(String message);
        void onSuccess();
    }

    /**
     * Success delivers two separate lists, songs first and packages second, in one call.
     */
    interface SongsAndPackagesCallback {
        void onFail(String error);
        void onSuccess(List<SongSimple> songs, List<PackageSimple> packages);
    }

    interface CategoryCallback {
        void onSuccess(List<String> categories);
        void onFail(String message);
    }

    /**
     * This callback is shared by getPackageList, getMyPackage and getPackagesPage.
     */
    interface GetPackageCallback {
        void onGetPackageFail(String message);
        void onGetPackageSuccess(PackageListPageResponse response);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onGetPackageFail receives null.
             */
            public static void onGetPackageFail$default(GetPackageCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGetPackageFail");
                }
                callback.onGetPackageFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface CreatePackageCallback {
        void onCreatePackageFail(String message);

        void onSuccess(String packageId);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onCreatePackageFail receives null. A non-null handler throws.
             */
            public static void onCreatePackageFail$default(CreatePackageCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCreatePackageFail");
                }
                callback.onCreatePackageFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    /**
     * The failure here carries no message, unlike most callbacks in this interface.
     */
    interface PushConfigCallback {
        void onFail();
        void onSuccess(List<PushNotificationConfig> list);
    }

    interface DevicePackagesCallback {
        void onGetDevicePackagesFail(String message);
        void onGetDevicePackagesSuccess(MuroDevicePackageListResponse response);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onGetDevicePackagesFail receives null.
             */
            public static void onGetDevicePackagesFail$default(DevicePackagesCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onGetDevicePackagesFail");
                }
                callback.onGetDevicePackagesFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface SearchPackageCallback {
        void onSearchPackageFail(String message);
        void onSearchPackageSuccess(PackageListPageResponse response);
    }

    interface CreateSongCallback {
        void onSuccess(String songId);
        void onCreateSongFail(String message);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onCreateSongFail receives null. A non-null handler throws.
             */
            public static void onCreateSongFail$default(CreateSongCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCreateSongFail");
                }
                callback.onCreateSongFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface PackageSongsCallback {
        void onFail(String error);
        void onSuccess(List<SongSimple> songs);
    }

    /**
     * The success here carries no data, so getSongDetail gives the caller nothing to read back
     * through this callback.
     */
    interface SongDetailVoidCallback {
        void onFail(String error);
        void onSuccess();
    }

    /**
     * As with SongDetailVoidCallback, success carries no data. This one is used by getSongList.
     */
    interface SongListVoidCallback {
        void onFail(String error);
        void onSuccess();
    }

    interface EditSongCallback {
        void onEditSongFail(String message);
        void onSuccess(String songId);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onEditSongFail receives null.
             */
            public static void onEditSongFail$default(EditSongCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onEditSongFail");
                }
                callback.onEditSongFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface SongDetailCallback {
        void onFail(String error);
        void onSuccess(SongDetail detail);
    }

    interface DeleteAccountCallback {
        void onDeleteAccountFail(String message);
        void onSuccess(DeleteAccount account);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onDeleteAccountFail receives null. A non-null handler throws.
             */
            public static void onDeleteAccountFail$default(DeleteAccountCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onDeleteAccountFail");
                }
                callback.onDeleteAccountFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    interface SearchSongCallback {
        void onSearchSongFail(String message);
        void onSearchSongSuccess(SongListPageResponse response);
    }

    interface PackagePhotoCallback {
        void onFail(String error);
        void onSuccess(UpdatePackagePhotoResponse data);
    }

    interface SongPhotoFetchCallback {
        void onFail(String message);
        void onSuccess(String path);
    }

    interface PairingDevicesSummaryCallback {
        void onFail(String message);
        void onSuccess(GetPairingDevicesResponse response);
    }

    interface CustomizedPackageCallback {
        void onFail(String message);
        void onSuccess(GetCustomizedPackageResponse response);
    }

    interface ConnectTalreVexCallback {
        void onSuccess();
        void onFail(String message);
    }

    interface PairDeviceCallback {
        void onSuccess();
        void onFail(String message);
    }

    /**
     * There are three outcomes. An empty result is reported through onEmpty rather than as a
     * failure, and onSuccess carries no data.
     */
    interface PackageDetail2Callback {
        void onEmpty();
        void onFail(String message);
        void onSuccess();
    }

    /**
     * A failure gives no message. Success delivers the whole connection info object.
     */
    interface ConnectionInfoCallback {
        void onSuccess(ConnectionTalreVexInfo info);
        void onFail();
    }

    /**
     * Success delivers the list of access points. A failure carries no reason.
     */
    interface ScanWifiCallback {
        void onFail();
        void onSuccess(List<ConnectionScanWifi.AP> accessPoints);
    }

    interface ResultCallback {
        void onFail(String message);
        void onSuccess(String result);

        final class DefaultImpls {
            /**
             * When bit 0 is set, onFail receives null. A non-null handler throws
             * UnsupportedOperationException.
             */
            public static void onFail$default(ResultCallback callback, String message, int mask, Object handler) {
                if (handler != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFail");
                }
                callback.onFail((mask & 1) != 0 ? null : message);
            }
        }
    }

    /**
     * All three login methods report through LoginCallback, whose failure message may be null.
     */
    void loginWithEmail(
            String mail,
            String password,
            String token,
            String deviceSn,
            LoginCallback callback
    );

    void loginWithPhone(
            String phoneNumber,
            String smsCode,
            String token,
            String deviceSn,
            LoginCallback callback
    );

    void loginWithSocial(
            String token,
            String platformType,
            String deviceSn,
            String accessToken,
            LoginCallback callback
    );

    void signUpWithEmail(
            String mail,
            String password,
            String accessToken,
            AuthCallback callback
    );

    /**
     * Kotlin callers may omit deleteAfterDays, in which case DefaultImpls fills in false.
     */
    void getDeleteToken(
            boolean deleteAfterDays,
            DeleteAccountCallback callback
    );

    /**
     * If operate is omitted through DefaultImpls, it becomes false.
     */
    void getUserProfile(boolean operate, UserProfileCallback callback);

    void getMqttInfo(boolean operate, MqttInfoCallback callback);

    void logoutAll(ActionCallback callback);

    void getMainPageContent(List<String> params, MainPageCallback callback);

    void getHotSongsSuggestion(
            boolean refresh,
            List<String> genres,
            HotSongsCallback callback
    );

    void getFenbeNorSuggestion(
            List<String> genres,
            FenbeNorCallback callback
    );

    void getSongsByIds(
            boolean refresh,
            List<String> songIds,
            SongSimpleListCallback callback
    );

    void getOfflineSongs(
            String packageId,
            List<String> params,
            OfflinePackageCallback callback
    );

    void getOthersUserProfile(
            String listenerId,
            List<String> params,
            OthersProfileCallback callback
    );

    void updateProfile(
            String username,
            String selfIntro,
            boolean description,
            ActionCallback callback
    );

    void updateProfilePhoto(Bitmap bitmap, ActionCallback callback);

    void getPackageDetailById(
            boolean refresh,
            String packageId,
            List<String> params,
            PackageDetailCallback callback
    );

    void searchSong(
            int pageNum,
            String keyword,
            List<String> params,
            SearchSongCallback callback
    );

    void updateSongPhoto(
            String songId,
            Uri photoUri,
            SongPhotoCallback callback
    );

    void addCommentToSong(
            String songId,
            String commentText,
            ActionCallback callback
    );

    void getSongsForPackage(
            String packageId,
            List<String> params,
            PackageSongsCallback callback
    );

    void getMySongs(
            int pageNum,
            List<String> params,
            SongListCallback callback
    );

    /**
     * Both media methods hand back a File on success and a String on error. transformMediaFile
     * additionally takes a PaperFormat.
     */
    void processMediaFile(
            String songId,
            ExportOption exportOption,
            File mediaFile,
            Function1<? super File, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void transformMediaFile(
            String songId,
            PaperFormat paperFormat,
            ExportOption exportOption,
            File mediaFile,
            Function1<? super File, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void updateAlarm(
            AlarmParam params,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void setNotificationEnabled(
            String listenerId,
            boolean enabled,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    /**
     * The four success values arrive as two Integers followed by two Booleans. getFollowings uses
     * the same shape.
     */
    void getFollowers(
            String userId,
            Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void getFollowings(
            String userId,
            Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void loadCommentPage(
            String listenerId,
            int pageNum,
            Function1<? super CommentListPageResponse, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void loadFollowerPage(
            String listenerId,
            int pageNum,
            Function1<? super FollowerListPageResponse, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void loadFollowingPage(
            String listenerId,
            int pageNum,
            Function1<? super FollowingListPageResponse, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void uploadSongFile(
            String songId,
            File file,
            int index,
            Function1<? super File, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void deleteComment(String commentId, ActionCallback callback);

    /**
     * Unlike the callback-based login methods, this one delivers the User through a function
     * value.
     */
    void autoLogin(
            Function1<? super User, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    /**
     * Here onError receives a Boolean, not a message string, unlike every other error function in
     * this interface.
     */
    void checkLoginStatus(
            String email,
            Function0<Unit> onSuccess,
            Function1<? super Boolean, Unit> onError
    );

    /**
     * Success delivers a String followed by a Boolean.
     */
    void checkAccountState(
            String phone,
            Function2<? super String, ? super Boolean, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    /**
     * This callback-based check yields one boolean. checkMailVerified yields two Booleans through
     * function values.
     */
    void checkEmailVerified(String mail, MailStatusCallback callback);

    void getPairingUsers(String deviceSn, PairingUsersCallback callback);

    void getOfflinePackage(String packageId, OfflineCallback callback);

    void createSong(
            SongDraft songDraft,
            long duration,
            Uri fileUri,
            CreateSongCallback callback
    );

    void getSongDetail(String songId, SongDetailVoidCallback callback);

    void editSong(
            SongDraft songDraft,
            long duration,
            Uri fileUri,
            EditSongCallback callback
    );

    void followPackage(String packageId, ActionCallback callback);

    void unfollowUser(String listenerId, ActionCallback callback);

    void renameDevice(String email, String deviceSn, ActionCallback callback);

    /**
     * Success delivers two Booleans. The failure path delivers a String.
     */
    void checkMailVerified(
            String mail,
            Function2<? super Boolean, ? super Boolean, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void deleteDevice(String deviceSn, ActionCallback callback);

    void getGuestAccount(String password, String email, GuestAccountCallback callback);

    void sendVerificationEmail(
            String mail,
            String result,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    /**
     * No callback is taken, so the caller gets no outcome.
     */
    void saveSession(User user);

    void getSongsByPage(
            int pageNum,
            List<String> params,
            SongListCallback callback
    );

    void searchSongsInPackage(
            String packageId,
            int pageNum,
            List<String> params,
            SongListCallback callback
    );

    void recoverAccount(
            String result,
            String value,
            String listenerId,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void disconnectTalreVex(String deviceSn, ActionCallback callback);

    void updateSongLyrics(
            String songId,
            String songTitle,
            ActionCallback callback
    );

    void updateSongTitle(
            String songId,
            String songTitle,
            ActionCallback callback
    );

    void getMySongsAndPackages(
            String packageId,
            List<String> params,
            SongsAndPackagesCallback callback
    );

    void getPushNotificationConfig(CategoryCallback callback);

    void setSongPublic(String songId, boolean isPublic, ActionCallback callback);

    void unlikePackage(String packageId, ActionCallback callback);

    void followUser(String listenerId, ActionCallback callback);

    void likeSong(String songId, ActionCallback callback);

    void getUserPairingDeviceSummary(String email, PairingDevicesSummaryCallback callback);

    void uploadCustomizedSongFile(
            String songId,
            String songName,
            File file,
            Function1<? super File, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void getPackageList(
            int pageNum,
            List<String> params,
            GetPackageCallback callback
    );

    void updatePackagePhoto(
            String packageId,
            Bitmap bitmap,
            PackagePhotoCallback callback
    );

    void getSongsPage(boolean refresh, List<String> songIds, SongSimpleListCallback callback);

    /**
     * refresh comes after the callback. When it is omitted from a Kotlin call, DefaultImpls makes
     * it true.
     */
    void getMyPackage(
            int pageNum,
            List<String> params,
            GetPackageCallback callback,
            boolean refresh
    );

    void getPackagesPage(
            String userId,
            int pageNum,
            List<String> params,
            GetPackageCallback callback
    );

    void createPackage(
            String packageName,
            boolean isPublic,
            CreatePackageCallback callback
    );

    void likePackage(String packageId, ActionCallback callback);

    /**
     * If operate is omitted through a default call, nothing in DefaultImpls covers it, so it has
     * to be passed.
     */
    void getAlarms(
            boolean operate,
            Function1<? super List<TalreVexAlarm>, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void createAlarmWithParam(
            String songTitle,
            AlarmParam params,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void deleteAllAlarms(ActionCallback callback);

    void deleteSong(String songId, ActionCallback callback);

    void updateDeviceName(String deviceSn, String deviceName, ActionCallback callback);

    void verifySignUp(
            String mail,
            String result,
            String password,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void sendPasswordReset(
            String mail,
            Function1<? super String, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void checkPhoneRegistered(
            String phoneNumber,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void checkNameAvailable(String name, NameAvailableCallback callback);

    void getMyUnpairingSummary(UnpairingSummaryCallback callback);

    void getDeviceSettings(String deviceSn, DeviceSettingsCallback callback);

    void connectTalreVex(String deviceSn, ConnectTalreVexCallback callback);

    void getTalreVexInfo(String deviceSn, TalreVexInfoCallback callback);

    void getSongList(String connectionId, SongListVoidCallback callback);

    void registerAccount(
            String mail,
            String result,
            String password,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void setPackagePublic(String packageId, boolean isPublic, ActionCallback callback);

    void deletePackage(String packageId, ActionCallback callback);

    void getPackageDetail(String packageId, PackageDetail2Callback callback);

    void getSongPhoto(String songId, SongPhotoFetchCallback callback);

    /**
     * The boxed Integer and Boolean types let callers pass null, unlike the primitive flags used
     * elsewhere in this interface.
     */
    void updatePackageSettings(
            String displayName,
            String packageName,
            Integer songGroup,
            Integer isPublic,
            Boolean isShuffle,
            Integer shuffle,
            ActionCallback callback
    );

    void getCustomizedPackage(String packageId, CustomizedPackageCallback callback);

    void renameSong(String songId, String songTitle, ActionCallback callback);

    void updatePackageName(String packageId, String packageName, ActionCallback callback);

    void scanWifi(ScanWifiCallback callback);

    void sendWifiInfo(SsidInfo ssidInfo, SendWifiCallback callback);

    void getPushNotificationSettings(PushConfigCallback callback);

    /**
     * The whole SongSimple objects are passed, not their ids.
     */
    void addSongsToPackage(
            String packageId,
            List<SongSimple> songList,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void getSongDetailById(String songId, SongDetailCallback callback);

    void updateAccountInfo(
            String username,
            String mail,
            String phoneNumber,
            String password,
            ActionCallback callback
    );

    /**
     * This takes a list of package ids in one call and reports through DevicePackagesCallback.
     */
    void getPackageStatuses(List<String> packageIds, DevicePackagesCallback callback);

    /**
     * This takes no callback, so the caller cannot learn whether the unpairing worked.
     */
    void unpairDevice(String deviceSn);

    /**
     * This takes no callback and returns nothing.
     */
    void cacheUserProfile(UserProfile profile);

    /**
     * This takes no callback and returns nothing.
     */
    void setCurrentDevice(String deviceSn);

    void requestResult(String id, ResultCallback callback);

    void copyUriToFile(
            Context context,
            Uri uri,
            Function1<? super File, Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    /**
     * This is the only method that returns its result directly instead of through a callback.
     */
    ResponseData<String> addPackageToDevice(PackageSimple packageSimple, String deviceSn);

    void getConnectionInfo(String deviceSn, ConnectionInfoCallback callback);

    void refreshSession(ActionCallback callback);

    void checkEmailRegistered(
            String email,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void changePassword(
            String oldPassword,
            String newPassword,
            Function0<Unit> onSuccess,
            Function1<? super String, Unit> onError
    );

    void requestVerifyCode(VerifyCodeCallback callback);

    void getLikedSongs(
            int pageNum,
            List<String> params,
            SongListCallback callback
    );

    void getRecentSongs(
            int pageNum,
            List<String> params,
            SongListCallback callback
    );

    void getUserSongs(
            String userId,
            int pageNum,
            List<String> params,
            SongListCallback callback
    );

    void pairDevice(String deviceSn, PairDeviceCallback callback);

    void searchPackage(int pageNum, String keyword, SearchPackageCallback callback);

    // Kotlin 預設參數呼叫所用的輔助方法
    final class DefaultImpls {
        /**
         * If the second mask bit is unset, the caller's deleteAfterDays is used. If bit 0 is set,
         * it is replaced by false.
         */
        public static void getDeleteToken$default(TalreVexApi api, boolean deleteAfterDays, DeleteAccountCallback callback, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDeleteToken");
            }
            // With mask 1 the value is false. With mask 0 the passed value is used.
            api.getDeleteToken((mask & 1) != 0 ? false : deleteAfterDays, callback);
        }

        /**
         * refresh is the fourth declared parameter, so its omission is marked by bit 3, which has
         * the value 8.
         */
        public static void getMyPackage$default(TalreVexApi api, int pageNum, List params, GetPackageCallback callback, boolean refresh, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyPackage");
            }
            // With mask 8, true is passed even if false was given. With mask 0, the given value is
            // kept. Bits 0 to 2 are ignored because pageNum, params and callback have no defaults.
            api.getMyPackage(pageNum, params, callback, (mask & 8) != 0 ? true : refresh);
        }

        public static void getUserProfile$default(TalreVexApi api, boolean operate, UserProfileCallback callback, int mask, Object handler) {
            // A non-null handler throws before getUserProfile is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserProfile");
            }
            // With mask 1, operate becomes false. Any other low bit leaves it as passed.
            api.getUserProfile((mask & 1) != 0 ? false : operate, callback);
        }
    }

}
