/*
 * Turns each TalreVexApi call into one remote request and hands the reply to a callback object
 * made for that call. Most methods take an endpoint from EndPointGenerator, either the
 * authenticated getApiEndpoint or the no-auth getNoAuthApiEndpoint. They build a param object from
 * the arguments and enqueue the call with a callback class that maps the response onto the
 * caller's listener, lambdas or LiveData. Wi-Fi setup and device info go through MuroWebSocket
 * instead. The only fields are the singleton INSTANCE and a no-auth endpoint cached at class load.
 * A few flows chain: song search feeds the combined songs-and-packages result, and MIDI downloads
 * first look for a file already saved under the caller's directory.
 */
package app.remote;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.Endpoint;
import com.torvofen.muro.talrevex.api.TalreVexAlarm;
import com.torvofen.muro.talrevex.api.MuroWebSocket;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongDraft;
import com.torvofen.muro.talrevex.api.SongSimple;
import com.torvofen.muro.talrevex.api.SongStyle;
import com.torvofen.muro.talrevex.api.SsidInfo;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.api.objs.AgreePolicyParam;
import com.torvofen.muro.talrevex.api.objs.AlarmLaunchParam;
import com.torvofen.muro.talrevex.api.objs.AlarmParam;
import com.torvofen.muro.talrevex.api.objs.ChangeAccountTypeParam;
import com.torvofen.muro.talrevex.api.objs.ChangePasswordParam;
import com.torvofen.muro.talrevex.api.objs.CommentListPageResponse;
import com.torvofen.muro.talrevex.api.objs.CommentParam;
import com.torvofen.muro.talrevex.api.objs.DeleteAccountParam;
import com.torvofen.muro.talrevex.api.objs.EnableCheckFWUpdateParam;
import com.torvofen.muro.talrevex.api.objs.FollowUserParam;
import com.torvofen.muro.talrevex.api.objs.FollowerListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowingListPageResponse;
import com.torvofen.muro.talrevex.api.objs.GuestAccountParam;
import com.torvofen.muro.talrevex.api.objs.TalreVexDeviceSnParam;
import com.torvofen.muro.talrevex.api.objs.NoAuthParam;
import com.torvofen.muro.talrevex.api.objs.NoAuthParamWithLanguage;
import com.torvofen.muro.talrevex.api.objs.PackageIdParam;
import com.torvofen.muro.talrevex.api.objs.PackageParam;
import com.torvofen.muro.talrevex.api.objs.RearrangePackageSongsParam;
import com.torvofen.muro.talrevex.api.objs.RegisterPushNotificationParam;
import com.torvofen.muro.talrevex.api.objs.ReportParam;
import com.torvofen.muro.talrevex.api.objs.ResetPasswordParam;
import com.torvofen.muro.talrevex.api.objs.ResponseData;
import com.torvofen.muro.talrevex.api.objs.SearchParam;
import com.torvofen.muro.talrevex.api.objs.SongIdParam;
import com.torvofen.muro.talrevex.api.objs.SongParam;
import com.torvofen.muro.talrevex.api.objs.TokenRefreshParam;
import com.torvofen.muro.talrevex.api.objs.UnregisterPushNotificationParam;
import com.torvofen.muro.talrevex.api.objs.UpdateDeviceSettingParam;
import com.torvofen.muro.talrevex.api.objs.UpdatePushNotificationConfigParam;
import com.torvofen.muro.talrevex.api.objs.UpdateUserBioParam;
import com.torvofen.muro.talrevex.api.objs.UpdateUserLocationParam;
import com.torvofen.muro.talrevex.api.objs.UpdateUserWebsiteParam;
import com.torvofen.muro.talrevex.api.objs.UserIdParam;

import app.muro2.TalreVexApi;
import app.muro2.User;
import app.adapter.MusicUtils;
import app.export.ExportOption;
import export.PaperFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The single implementation of TalreVexApi backed by the remote service. Device Wi-Fi setup and
 * device info go over the web socket; everything else goes over HTTP endpoints. Every method
 * returns after enqueueing, and results arrive only through the given callbacks or LiveData.
 */
public final class MuroRemoteDataSource implements TalreVexApi {
    /**
     * Eager singleton created when the class initializes. Together with the private constructor it
     * is the one instance, and updateSongPhoto reaches the upload helper through it.
     */
    public static final MuroRemoteDataSource INSTANCE = new MuroRemoteDataSource();

    /**
     * No-auth endpoint fetched once at class load. It is reused by the login, account creation,
     * activation, resend, mail check and account-type calls. resetPasswordWithValidationCode,
     * refreshToken, forgetPassword and loginGuestAccount ask EndPointGenerator for a no-auth
     * endpoint on every call instead.
     */
    private static final Endpoint.Muro.NoAuth noAuthApi = EndPointGenerator.INSTANCE.getNoAuthApiEndpoint(Endpoint.Muro.NoAuth.class);

    /**
     * Reads the display name of a content Uri for use as the multipart file name. The result falls
     * back to "input.mid" in three cases: the resolver returns no cursor, the cursor has no first
     * row, or the name in that row is null.
     */
    private String getFileName(Context context, Uri uri) {
        // The projection holds just the display-name column, so column index 0 below is that name.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
        String fileName = "input.mid";
        if (cursor != null) {
            String displayName;
            // try-with-resources closes the cursor even if reading the row throws. The name is
            // copied into a local before the cursor closes.
            try (Cursor openCursor = cursor) {
                if (openCursor.moveToFirst()) {
                    displayName = openCursor.getString(0);
                } else {
                    displayName = "input.mid";
                }
            }
            if (displayName != null) {
                fileName = displayName;
            }
        }
        return fileName;
    }

    /**
     * Wraps the Uri and Context in a LocalUriRequestBody with the given MIME type, rather than
     * building a File from uri.getPath() as uploadMidiFile does.
     */
    private RequestBody createMidiRequestBody(Context context, Uri uri, String mimeType) {
        return new LocalUriRequestBody(mimeType, context, uri);
    }

    /**
     * Uploads the MIDI behind midiUri as the multipart part "file" for the given song. The Uri
     * path is taken as a local file path, and the part's file name is the last name in that path.
     * StringResultCallback gets the songId along with the caller's callback.
     */
    public void uploadMidiFile(String songId, Uri midiUri, final TalreVexApi.StringCallback callback) {
        // No existence check happens here. With OkHttp a File body is read only when the request
        // is written, after enqueue, so a missing file turns into a failed call rather than an
        // exception thrown from this method.
        File file = new File(midiUri.getPath());
        RequestBody requestBodyCreate = RequestBody.create(MediaType.get("audio/midi"), file);
        MultipartBody.Part request = MultipartBody.Part.createFormData("file", file.getName(), requestBodyCreate);
        Endpoint.Muro.Upload uploadApi = EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Upload.class);
        uploadApi.uploadMidiFile(songId, request).enqueue(new StringResultCallback(callback, songId));
    }

    /**
     * Builds the same request as uploadMidiFile; only the response helper differs. This one serves
     * the edit path.
     */
    public void uploadMidiFileWithResult(String songId, Uri midiUri, final TalreVexApi.StringCallback callback) {
        File file = new File(midiUri.getPath());
        RequestBody requestBodyCreate = RequestBody.create(MediaType.get("audio/midi"), file);
        MultipartBody.Part request = MultipartBody.Part.createFormData("file", file.getName(), requestBodyCreate);
        Endpoint.Muro.Upload uploadApi = EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Upload.class);
        uploadApi.uploadMidiFile(songId, request).enqueue(new StringResultCallback2(callback, songId));
    }

    /**
     * Returns null when the file is absent or unreadable. BitmapFactory.decodeFile also returns
     * null for data it cannot decode, so callers must treat null as "no image".
     */
    public final Bitmap decodeBitmap(File file) {
        if (file.exists() && file.canRead()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    /**
     * Compresses the whole bitmap to JPEG at quality 60 in memory and sends the bytes as part
     * "file" named "user_photo.jpg". The package and profile photo uploads use the same fixed
     * name. The bitmap must not be null, since compress is called on it directly.
     */
    public void uploadSongPhoto(String songId, Bitmap bitmap, final TalreVexApi.UpdateSongPhotoCallback callback) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        MultipartBody.Part request = MultipartBody.Part.createFormData("file", "user_photo.jpg", RequestBody.create(MediaType.get("image/jpeg"), byteArrayOutputStream.toByteArray()));
        Endpoint.Muro.Upload uploadApi = EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Upload.class);
        uploadApi.uploadSongPhoto(songId, request).enqueue(new SongPhotoUploadCallback(callback));
    }

    /**
     * Decodes the image at the Uri's path and uploads it through uploadSongPhoto. When
     * decodeBitmap yields null (missing, unreadable or undecodable file), no request is made and
     * the callback is not invoked, so callers get no reply in that case.
     */
    @Override
    public void updateSongPhoto(String songId, Uri photoDataUri, final TalreVexApi.UpdateSongPhotoCallback callback) {
        Bitmap bitmap = decodeBitmap(new File(photoDataUri.getPath()));
        if (bitmap != null) {
            INSTANCE.uploadSongPhoto(songId, bitmap, callback);
        }
    }

    /**
     * Private so that INSTANCE stays the only instance. INSTANCE is created before noAuthApi is
     * assigned during static initialization, so any code added to this constructor would see
     * noAuthApi as null.
     */
    private MuroRemoteDataSource() {
    }

    /**
     * ResetPasswordParam takes mail, password and code in that order, which differs from this
     * method's parameter order. onOk and onFail are wrapped by ActionErrorLambdaCallback.
     */
    @Override
    public void resetPasswordWithValidationCode(String validationCode, String mail, String password, Function0<Unit> onOk, Function1<? super String, Unit> onFail) {
        EndPointGenerator.INSTANCE.getNoAuthApiEndpoint(Endpoint.Muro.NoAuth.class).resetPasswordWithValidationCode(new ResetPasswordParam(mail, password, validationCode)).enqueue(new ActionErrorLambdaCallback(onOk, onFail));
    }

    /**
     * Google login through the cached no-auth endpoint. The Google token travels in the token slot
     * with account type "G", and LoginSessionCallback receives the mail alongside the caller's
     * callback.
     */
    @Override
    public void loginWithGoogle(String googleMail, String googleToken, String languageCode, String country, final TalreVexApi.LoginCallback callback) {
        // The password stays null, its Kotlin default.
        NoAuthParamWithLanguage language = new NoAuthParamWithLanguage(googleMail, null, languageCode, country, googleToken, "G");
        noAuthApi.login(language).enqueue(new LoginSessionCallback(callback, googleMail));
    }

    @Override
    public void autoLogin(Function1<? super User, Unit> onLogin, Function1<? super String, Unit> onNotLogin) {
    }

    /**
     * Built like loginWithGoogle except for type "F" and the response class: LoginResultCallback,
     * which also gets the mail.
     */
    @Override
    public void loginWithFacebook(String fbEmail, String fbToken, String languageCode, String country, final TalreVexApi.LoginCallback callback) {
        // The password stays null, its Kotlin default.
        NoAuthParamWithLanguage language = new NoAuthParamWithLanguage(fbEmail, null, languageCode, country, fbToken, "F");
        noAuthApi.login(language).enqueue(new LoginResultCallback(callback, fbEmail));
    }

    @Override
    public void createGoogleAccount(String googleMail, String languageCode, String country, Function0<Unit> createOk, final Function1<? super String, Unit> createFail) {
        // Password and token stay null, their Kotlin defaults; only mail, language, country and the
        // type letter are sent.
        NoAuthParamWithLanguage language = new NoAuthParamWithLanguage(googleMail, null, languageCode, country, null, "G");
        noAuthApi.createTorvofenAccount(language).enqueue(new SuccessActionErrorCallBack(createOk, createFail));
    }

    @Override
    public void createFacebookAccount(String fbEmail, String languageCode, String country, Function0<Unit> createOk, final Function1<? super String, Unit> createFail) {
        // Same arguments as createGoogleAccount; only the type letter differs.
        NoAuthParamWithLanguage language = new NoAuthParamWithLanguage(fbEmail, null, languageCode, country, null, "F");
        // The response goes to VoidActionCallback, while createGoogleAccount uses
        // SuccessActionErrorCallBack for the same endpoint.
        noAuthApi.createTorvofenAccount(language).enqueue(new VoidActionCallback(createOk, createFail));
    }

    /**
     * Calls the authenticated User endpoint with no arguments. AppVersionCallBack turns the reply
     * into a LookupCallback result.
     */
    @Override
    public void getLatestAppVersionInfo(final TalreVexApi.LookupCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).getLatestAppVersionInfo().enqueue(new AppVersionCallBack(callback));
    }

    /**
     * The codes list is passed to the Main endpoint unchanged, and MainPageContentCallback
     * delivers the page to the caller.
     */
    @Override
    public void getMainPageContent(List<String> codes, TalreVexApi.MainPageCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Main.class).getMainPageContent(codes).enqueue(new MainPageContentCallback(callback));
    }

    /**
     * Sent over MuroWebSocket, not HTTP. SsidAssignCallback is also given ssidInfo along with the
     * caller's callback.
     */
    @Override
    public void sendWifiInfo(SsidInfo ssidInfo, final TalreVexApi.AssignSsidCallback callback) {
        MuroWebSocket.INSTANCE.webSocketAssignSsid(ssidInfo, new SsidAssignCallback(callback, ssidInfo));
    }

    /**
     * Asks the device for a Wi-Fi scan over MuroWebSocket. WifiScanResultCallback relays the
     * result.
     */
    @Override
    public void scanWifi(final TalreVexApi.WifiScanCallback callback) {
        MuroWebSocket.INSTANCE.webSocketScanWifi(new WifiScanResultCallback(callback));
    }

    /**
     * An HTTP call, unlike the web socket methods around it. updateTalreVex takes no arguments,
     * and ListenerSuccessCallBackV2 reports to the ActionCallback.
     */
    @Override
    public void connectTalreVex(final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateTalreVex().enqueue(new ListenerSuccessCallBackV2(callback));
    }

    /**
     * Queries the device over MuroWebSocket with the app user name. TalreVexInfoCallback passes
     * the answer to the ConnectCallback.
     */
    @Override
    public void getTalreVexInfo(String appUserName, final TalreVexApi.ConnectCallback callback) {
        MuroWebSocket.INSTANCE.webSocketGetTalreVexInfo(appUserName, new TalreVexInfoCallback(callback));
    }

    /**
     * getPairingDevice is called with no arguments. PairingDevicesCallback forwards the summary.
     */
    @Override
    public void getPairingDevicesSummary(String userId, final TalreVexApi.PairingDevicesSummaryCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).getPairingDevice().enqueue(new PairingDevicesCallback(callback));
    }

    /**
     * The version argument is the fixed string "v2". MqttInfoApiCallback forwards the result.
     */
    @Override
    public void getMqttInfo(boolean authenticated, final TalreVexApi.MqttInfoCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).getMqttInfo("v2").enqueue(new MqttInfoApiCallback(callback));
    }

    /**
     * Sends the old token in TokenRefreshParam through a no-auth endpoint obtained for this call.
     * TokenRefreshCallback hands the resulting string to the StringCallback.
     */
    @Override
    public void refreshToken(String oldToken, final TalreVexApi.StringCallback callback) {
        EndPointGenerator.INSTANCE.getNoAuthApiEndpoint(Endpoint.Muro.NoAuth.class).tokenRefresh(new TokenRefreshParam(oldToken)).enqueue(new TokenRefreshCallback(callback));
    }

    @Override
    public void loginWithEmail(String mail, String password, String languageCode, String country, final TalreVexApi.LoginCallback callback) {
        // The token stays null, its default, while the password is sent as given.
        NoAuthParamWithLanguage language = new NoAuthParamWithLanguage(mail, password, languageCode, country, null, "T");
        // EmailLoginCallback gets the mail as well as the caller's callback.
        noAuthApi.login(language).enqueue(new EmailLoginCallback(callback, mail));
    }

    @Override
    public void getShareCode(String songId, final TalreVexApi.StringCallback callback) {
        // getShareCode, generateShareCode and removeShareCode all take only the song id. They
        // differ in endpoint method and response class.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getShareCode(songId).enqueue(new GetShareCodeCallback(callback));
    }

    /**
     * deviceSn goes in the request path and the other settings in UpdateDeviceSettingParam. The
     * boxed Integer and Boolean values are passed as given, null included, so a caller may leave
     * any of them null.
     */
    @Override
    public void updateDeviceSettings(String deviceSn, String deviceName, Integer callSongDuration, Integer loopCount, Boolean wakeupBySound, Integer wakeupTime, final TalreVexApi.ActionCallback callback) {
        UpdateDeviceSettingParam param = new UpdateDeviceSettingParam(deviceName, callSongDuration, loopCount, wakeupBySound, wakeupTime);
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).updateDeviceSetting(deviceSn, param).enqueue(new ListenerSuccessCallBackU2(callback));
    }

    @Override
    public void saveSession(User user) {
    }

    @Override
    public void saveUserProfile(UserProfile userProfile) {
    }

    /**
     * Returns at once with two MutableLiveData holders wrapped in ResponseData. LiveDataCallback
     * sets result or error later, when the reply arrives, so callers must observe the holders
     * rather than read them right away. The holders are raw-typed, so their value types are not
     * checked here.
     */
    @Override
    public ResponseData<String> addSongToPackageWithResult(PackageSimple packageSimple, String songId) {
        MutableLiveData result = new MutableLiveData<>();
        MutableLiveData error = new MutableLiveData<>();
        // triggerOpl is false, the Kotlin default of SongIdParam.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).addSongToPackage(packageSimple.getPackageId(), new SongIdParam(songId, false)).enqueue(new LiveDataCallback(result, songId, error));
        return new ResponseData<>(result, error);
    }

    /**
     * deviceSn is the path argument and the user id goes in UserIdParam. SuccessOnlyCallBack
     * reports to the ActionCallback.
     */
    @Override
    public void unpairUser(String deviceSn, String userId, final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).unpairUserAutoBind(deviceSn, new UserIdParam(userId)).enqueue(new SuccessOnlyCallBack(callback));
    }

    /**
     * No arguments are sent. UnpairingSummaryResultCallback delivers the summary.
     */
    @Override
    public void getMyUnpairingSummary(final TalreVexApi.UnpairingSummaryCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).getMyUnpairingSummary().enqueue(new UnpairingSummaryResultCallback(callback));
    }

    /**
     * DeviceSettingCallBack turns the settings reply for deviceSn into a DeviceSettingCallback
     * result.
     */
    @Override
    public void getDeviceSettings(String deviceSn, final TalreVexApi.DeviceSettingCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).getDeviceSetting(deviceSn).enqueue(new DeviceSettingCallBack(callback));
    }

    /**
     * getAlarmList takes no arguments. AlarmListCallback calls getAlarmsOk with a list of
     * TalreVexAlarm or getAlarmsFail with a String.
     */
    @Override
    public void getAlarms(boolean isAlarm, Function1<? super List<TalreVexAlarm>, Unit> getAlarmsOk, Function1<? super String, Unit> getAlarmsFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Alarm.class).getAlarmList().enqueue(new AlarmListCallback(getAlarmsOk, getAlarmsFail));
    }

    /**
     * CustomizedPackageCallBack relays the device's customized playlist to the caller.
     */
    @Override
    public void getCustomizedPlaylist(String deviceSn, final TalreVexApi.CustomizedPlaylistCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).getCustomizedPlaylist(deviceSn).enqueue(new CustomizedPackageCallBack(callback));
    }

    /**
     * PackageParam carries the name and visibility, and CreatePackageCallBack hands a string
     * result to the StringCallback. editPackage sends the same kind of PackageParam with the
     * package id in the path.
     */
    @Override
    public void createPackage(String packageName, boolean isPublic, final TalreVexApi.StringCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).createPackage(new PackageParam(packageName, isPublic)).enqueue(new CreatePackageCallBack(callback));
    }

    /**
     * Resolves a share code through the Songs endpoint. SharedSongIdCallBack returns the answer
     * through LookupCallback.
     */
    @Override
    public void getSharedSongId(String shareCode, final TalreVexApi.LookupCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getSharedSongId(shareCode).enqueue(new SharedSongIdCallBack(callback));
    }

    /**
     * Forwards the user id and codes. OtherUserProfileCallback builds the result for
     * OthersProfileCallback.
     */
    @Override
    public void getOthersUserProfile(String userId, List<String> codes, final TalreVexApi.OthersProfileCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).getOthersUserProfile(userId, codes).enqueue(new OtherUserProfileCallback(callback));
    }

    /**
     * ActionRelayCallback passes the outcome to the ActionCallback.
     */
    @Override
    public void removeShareCode(String songId, final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).removeShareCode(songId).enqueue(new ActionRelayCallback(callback));
    }

    /**
     * Goes through the cached no-auth endpoint, like the login calls. The mail and new type travel
     * in ChangeAccountTypeParam, and RetryableActionCallback handles the reply.
     */
    @Override
    public void changeAccountType(String mail, String newType, final TalreVexApi.ActionCallback callback) {
        noAuthApi.changeAccountType(new ChangeAccountTypeParam(mail, newType)).enqueue(new RetryableActionCallback(callback));
    }

    /**
     * page is passed as given, with no range check here. FollowerListCallBack delivers a
     * FollowerListPageResponse or a failure String.
     */
    @Override
    public void getFollowers(String userId, int page, Function1<? super FollowerListPageResponse, Unit> getFollowersOk, Function1<? super String, Unit> getFollowersFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Followers.class).getFollowers(userId, page).enqueue(new FollowerListCallBack(getFollowersOk, getFollowersFail));
    }

    /**
     * Same pattern as getFollowers, on the Following endpoint with FollowingListCallBack.
     */
    @Override
    public void getFollowing(String userId, int page, Function1<? super FollowingListPageResponse, Unit> getFollowingOk, Function1<? super String, Unit> getFollowingFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Following.class).getFollowing(userId, page).enqueue(new FollowingListCallBack(getFollowingOk, getFollowingFail));
    }

    /**
     * The message travels in CommentParam. SimpleActionCallback calls addCommentOk or
     * addCommentFail.
     */
    @Override
    public void addComment(String songId, String msg, Function0<Unit> addCommentOk, final Function1<? super String, Unit> addCommentFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Comments.class).addComment(songId, new CommentParam(msg)).enqueue(new SimpleActionCallback(addCommentOk, addCommentFail));
    }

    /**
     * UpdateUserLocationCallback also receives the new location. The website and bio updates give
     * their callbacks the new value the same way.
     */
    @Override
    public void updateUserLocation(String newUserLocation, final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateUserLocation(new UpdateUserLocationParam(newUserLocation)).enqueue(new UpdateUserLocationCallback(newUserLocation, callback));
    }

    /**
     * Goes through the cached no-auth endpoint. CheckMailCallback answers detectOk with a String
     * and a Boolean, or detectFail with a String.
     */
    @Override
    public void checkMail(String email, Function2<? super String, ? super Boolean, Unit> detectOk, final Function1<? super String, Unit> detectFail) {
        noAuthApi.checkMail(email).enqueue(new CheckMailCallback(detectOk, detectFail));
    }

    /**
     * ListenerSuccessCallBackX reports to the ActionCallback.
     */
    @Override
    public void deleteSong(String songId, final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).deleteSong(songId).enqueue(new ListenerSuccessCallBackX(callback));
    }

    /**
     * detectOk takes two Integers and two Booleans, which CheckSongLikeCallback fills from the
     * reply. addSongDislike uses the same shape with DislikeCallback.
     */
    @Override
    public void addSongLike(String songId, final Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk, final Function1<? super String, Unit> detectFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).addSongLike(songId).enqueue(new CheckSongLikeCallback(detectOk, detectFail));
    }

    /**
     * Sends the package id in PackageIdParam for the device named in the path.
     * SimpleResultCallback2 reports back.
     */
    @Override
    public void replaceOfflineContent(String deviceSn, String packageId, final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).replaceOfflineContent(deviceSn, new PackageIdParam(packageId)).enqueue(new SimpleResultCallback2(callback));
    }

    @Override
    public void updateToken(String newToken) {
    }

    /**
     * CheckUserNameCallback gets the candidate name along with the caller's callback.
     */
    @Override
    public void checkUserName(String newUserName, final TalreVexApi.UserNameCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).checkUserName(newUserName).enqueue(new CheckUserNameCallback(newUserName, callback));
    }

    /**
     * alarmId goes in the path and the AlarmParam is the body. SuccessErrorLambdaCallback calls
     * editAlarmOk or editAlarmFail.
     */
    @Override
    public void editAlarm(String alarmId, AlarmParam alarmParam, Function0<Unit> editAlarmOk, Function1<? super String, Unit> editAlarmFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Alarm.class).editAlarm(alarmId, alarmParam).enqueue(new SuccessErrorLambdaCallback(editAlarmOk, editAlarmFail));
    }

    /**
     * Paged like getFollowers. CommentListCallback delivers a CommentListPageResponse or a failure
     * String.
     */
    @Override
    public void getComments(String songId, int page, Function1<? super CommentListPageResponse, Unit> getCommentsOk, Function1<? super String, Unit> getCommentsFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Comments.class).getComments(songId, page).enqueue(new CommentListCallback(getCommentsOk, getCommentsFail));
    }

    /**
     * The reason goes in ReportParam. ReportSongCallback calls reportOk or reportFail.
     */
    @Override
    public void reportSong(String songId, String reason, Function0<Unit> reportOk, Function1<? super String, Unit> reportFail) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).reportSong(songId, new ReportParam(reason)).enqueue(new ReportSongCallback(reportOk, reportFail));
    }

    /**
     * Checks the draft before sending. It needs a style that yields a name list and a non-blank
     * song id; if either is missing, the callback gets onFailure(null) and nothing is sent.
     * Otherwise the edit is sent, and SongDraftUploadCallback receives the draft and midiUri along
     * with the callback.
     */
    @Override
    public void editSong(SongDraft songDraft, long durationMs, Uri midiUri, final TalreVexApi.StringCallback callback) {
        SongStyle songStyle = songDraft.getSongStyle();
        ArrayList<String> styleNames = songStyle != null ? MusicUtils.selectedStyleNames(songStyle) : null;
        // A draft without a style, or a style that yields no name list, is reported through
        // onFailure with a null message, and no request is sent.
        if (styleNames == null) {
            callback.onFailure(null);
        } else if (StringsKt.isBlank(songDraft.getSongId())) {
            callback.onFailure(null);
        } else {
            // Duration becomes whole seconds by integer division, so 61999 ms becomes 61 and
            // anything under 1000 ms becomes 0. SongParam takes name, visibility, comment flag,
            // seconds, description, style names and melody type, in that order.
            SongParam param = new SongParam(songDraft.getSongName(), songDraft.isPublic(), songDraft.isCommentOpen(), (int) (durationMs / 1000), songDraft.getDescription(), styleNames, songDraft.getSongMelodyType());
            EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).editSong(songDraft.getSongId(), param).enqueue(new SongDraftUploadCallback(songDraft, midiUri, callback));
        }
    }

    @Override
    public void searchPackage(int page, String keyword, final TalreVexApi.GetPackageCallback callback) {
        // The page is a separate argument and the keyword travels in SearchParam.
        // PublicPackageSearchCallback answers through GetPackageCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).searchPackage(page, new SearchParam(keyword)).enqueue(new PublicPackageSearchCallback(callback));
    }

    @Override
    public void updateUserWebsite(String newUserWebsite, final TalreVexApi.ActionCallback callback) {
        // UpdateWebsiteCallback receives the new website value as well.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateUserWebsite(new UpdateUserWebsiteParam(newUserWebsite)).enqueue(new UpdateWebsiteCallback(newUserWebsite, callback));
    }

    @Override
    public void getFenbeNor(List<String> codes, final TalreVexApi.FenbeNorCallback callback) {
        // Forwards codes to the Package endpoint's get24HTorvoNix. TorvoNixListCallback passes the
        // list to FenbeNorCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).get24HTorvoNix(codes).enqueue(new TorvoNixListCallback(callback));
    }

    /**
     * Same compression and multipart part as uploadSongPhoto: JPEG quality 60, field "file", name
     * "user_photo.jpg". Only the endpoint, which takes the package id, and the callback differ.
     */
    @Override
    public void updatePackagePhoto(String packageId, Bitmap bitmap, final TalreVexApi.UpdatePackagePhotoCallback callback) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        MultipartBody.Part request = MultipartBody.Part.createFormData("file", "user_photo.jpg", RequestBody.create(MediaType.get("image/jpeg"), byteArrayOutputStream.toByteArray()));
        Endpoint.Muro.Upload uploadApi = EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Upload.class);
        uploadApi.uploadPackagePhoto(packageId, request).enqueue(new PackagePhotoUploadCallback(callback));
    }

    /**
     * Same encoding again, but uploadUserPhoto takes no id. ToggleResultCallback reports to the
     * ActionCallback.
     */
    @Override
    public void updateProfilePhoto(Bitmap bitmap, final TalreVexApi.ActionCallback callback) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
        MultipartBody.Part request = MultipartBody.Part.createFormData("file", "user_photo.jpg", RequestBody.create(MediaType.get("image/jpeg"), byteArrayOutputStream.toByteArray()));
        Endpoint.Muro.Upload uploadApi = EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Upload.class);
        uploadApi.uploadUserPhoto(request).enqueue(new ToggleResultCallback(callback));
    }

    /**
     * Only the mail is sent, through a no-auth endpoint fetched for this call. StringErrorCallback
     * calls onOk or onFail.
     */
    @Override
    public void forgetPassword(String mail, Function0<Unit> onOk, final Function1<? super String, Unit> onFail) {
        EndPointGenerator.INSTANCE.getNoAuthApiEndpoint(Endpoint.Muro.NoAuth.class).forgetPassword(mail).enqueue(new StringErrorCallback(onOk, onFail));
    }

    @Override
    public void addSongDislike(String songId, final Function4<? super Integer, ? super Integer, ? super Boolean, ? super Boolean, Unit> detectOk, final Function1<? super String, Unit> detectFail) {
        // Same callback shape as addSongLike: detectOk takes two Integers and two Booleans.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).addSongDislike(songId).enqueue(new DislikeCallback(detectOk, detectFail));
    }

    @Override
    public void agreePolicy(final TalreVexApi.ActionCallback callback) {
        // true is the Kotlin default of AgreePolicyParam: agreement is sent.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateUserAgreePolicy(new AgreePolicyParam(true)).enqueue(new ActionForwardCallback(callback));
    }

    /**
     * Goes through the cached no-auth endpoint. CheckMailStatusCallback reports the mail status.
     */
    @Override
    public void checkEmailVerified(String mail, final TalreVexApi.MailStatusCallback callback) {
        noAuthApi.checkMailStatus(mail).enqueue(new CheckMailStatusCallback(callback));
    }

    /**
     * Runs searchSong for page 1 only. SearchSongCallBack keeps the keyword and the caller's
     * callback, so the combined answer reaches SongsAndPackagesCallback from there.
     */
    @Override
    public void getSongsAndPackages(String keyword, List<String> codes, final TalreVexApi.SongsAndPackagesCallback callback) {
        searchSong(1, keyword, codes, new SearchSongCallBack(keyword, callback));
    }

    @Override
    public void addSongToPackage(String packageId, String songId, final TalreVexApi.ActionCallback callback) {
        // Same SongIdParam construction as addSongToPackageWithResult: triggerOpl false.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).addSongToPackage(packageId, new SongIdParam(songId, false)).enqueue(new ResultCallback(callback));
    }

    @Override
    public void getLibrarySongId(String songSlug, final TalreVexApi.LookupCallback callback) {
        // The slug is forwarded as given. SongIdCallback2 returns the answer through
        // LookupCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getLibrarySongId(songSlug).enqueue(new SongIdCallback2(callback));
    }

    @Override
    public void followUser(String userId, final TalreVexApi.ActionCallback callback) {
        // FollowUserParam carries the user id. ActionResponseCallback reports the outcome.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).followUser(new FollowUserParam(userId)).enqueue(new ActionResponseCallback(callback));
    }

    @Override
    public void createAccount(String mail, String password, String languageCode, String country, final TalreVexApi.ActionCallback callback) {
        // Same arguments as loginWithEmail, so email login and account creation send the same type
        // letter "T".
        NoAuthParamWithLanguage language = new NoAuthParamWithLanguage(mail, password, languageCode, country, null, "T");
        // ListenerSuccessCallBackU reports the result to the ActionCallback.
        noAuthApi.createTorvofenAccount(language).enqueue(new ListenerSuccessCallBackU(callback));
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, final TalreVexApi.ActionCallback callback) {
        // Both passwords go in ChangePasswordParam, the old one first. StatusResultCallback
        // reports back.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).changePassword(new ChangePasswordParam(oldPassword, newPassword)).enqueue(new StatusResultCallback(callback));
    }

    @Override
    public void getOfflineSongs(String deviceSn, List<String> codes, final TalreVexApi.OfflinePackageCallback callback) {
        // deviceSn and codes are forwarded. OfflinePackageApiCallback delivers the offline
        // package.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).getOfflinePlaylist(deviceSn, codes).enqueue(new OfflinePackageApiCallback(callback));
    }

    @Override
    public void getUserSongs(String userId, int page, List<String> codes, final TalreVexApi.SongListCallback callback) {
        // Paged like the other list calls. UserSongsCallback passes the songs to SongListCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getUserSongs(userId, page, codes).enqueue(new UserSongsCallback(callback));
    }

    @Override
    public void getMuroDevicePackages(List<String> codes, final TalreVexApi.DevicePackagesCallback callback) {
        // DevicePackageListCallBack relays the packages for the given codes.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).getMuroDevicePackages(codes).enqueue(new DevicePackageListCallBack(callback));
    }

    @Override
    public void getUserPackages(String userId, int page, List<String> codes, final TalreVexApi.GetPackageCallback callback) {
        // PackageListCallBack relays the user's packages for the given page.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).getUserPackages(userId, page, codes).enqueue(new PackageListCallBack(callback));
    }

    @Override
    public void getMyPackages(int page, List<String> codes, final TalreVexApi.GetPackageCallback callback, boolean isForce) {
        // Calls getMyPackagesV2 with page and codes. MyPackagesCallback answers through
        // GetPackageCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).getMyPackagesV2(page, codes).enqueue(new MyPackagesCallback(callback));
    }

    @Override
    public void removeSongInPackage(String packageId, String songId, final TalreVexApi.ActionCallback callback) {
        // triggerOpl is again false, its default.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).removeSongInPackage(packageId, new SongIdParam(songId, false)).enqueue(new ActionSuccessCallback(callback));
    }

    @Override
    public void searchSong(int page, String keyword, List<String> codes, final TalreVexApi.SearchSongCallback callback) {
        // The keyword goes in SearchParam, while page and codes are separate arguments.
        // DradaNoSearchCallback answers the SearchSongCallback. getSongsAndPackages also enters
        // here, with page 1.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).searchSong(page, new SearchParam(keyword), codes).enqueue(new DradaNoSearchCallback(callback));
    }

    /**
     * Shares editSong's style check and SongParam construction but has no song-id check, since
     * createSong sends no id. CreateSongCallBack receives midiUri with the callback.
     */
    @Override
    public void createSong(SongDraft songDraft, long durationMs, Uri midiUri, final TalreVexApi.StringCallback callback) {
        SongStyle songStyle = songDraft.getSongStyle();
        ArrayList<String> styleNames = songStyle != null ? MusicUtils.selectedStyleNames(songStyle) : null;
        if (styleNames == null) {
            callback.onFailure(null);
        } else {
            // Same seconds conversion as editSong: durationMs / 1000 truncated, then cast to int.
            SongParam param = new SongParam(songDraft.getSongName(), songDraft.isPublic(), songDraft.isCommentOpen(), (int) (durationMs / 1000), songDraft.getDescription(), styleNames, songDraft.getSongMelodyType());
            EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).createSong(param).enqueue(new CreateSongCallBack(midiUri, callback));
        }
    }

    @Override
    public void convertMidiFileToSingleBpm(Context context, Uri midiUri, final Function1<? super File, Unit> convertOk, final Function1<? super String, Unit> convertFail) {
        // Unlike uploadMidiFile, the part name comes from the content resolver, falling back to
        // "input.mid", and the body keeps the Uri itself. MidiUploadCallback also gets the Context
        // along with both lambdas.
        MultipartBody.Part request = MultipartBody.Part.createFormData("file", getFileName(context, midiUri), createMidiRequestBody(context, midiUri, "audio/midi"));
        Endpoint.Muro.Upload uploadApi = EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Upload.class);
        uploadApi.convertMidiFileToSingleBpm(request).enqueue(new MidiUploadCallback(context, convertOk, convertFail));
    }

    @Override
    public void convertHashCodeToSongId(String hashCode, Function1<? super String, Unit> convertOk, Function1<? super String, Unit> convertFail) {
        // The endpoint method is named covertHashCodeToSongId. SongIdCallback calls convertOk with
        // a String or convertFail.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).covertHashCodeToSongId(hashCode).enqueue(new SongIdCallback(convertOk, convertFail));
    }

    @Override
    public void getOfflineChanged(String deviceSn, final TalreVexApi.OfflineChangedCallback callback) {
        // OfflineChangedResultCallback relays the reply for the device.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).getOfflineChanged(deviceSn).enqueue(new OfflineChangedResultCallback(callback));
    }

    @Override
    public void getPackageDetail(boolean isOfflinePackage, String packageId, List<String> codes, final TalreVexApi.PackageDetailCallback callback) {
        // packageId and codes are forwarded. PackageDetailResultCallback builds the
        // PackageDetailCallback result.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).getPackageDetail(packageId, codes).enqueue(new PackageDetailResultCallback(callback));
    }

    @Override
    public void getLatestSongs(boolean isOfflinePackage, List<String> codes, final TalreVexApi.SongsCallback callback) {
        // Only codes are sent. LatestSongsCallback passes the songs to SongsCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getLatestSongs(codes).enqueue(new LatestSongsCallback(callback));
    }

    @Override
    public void logout(final TalreVexApi.ActionCallback callback) {
    }

    @Override
    public void switchDevice(String deviceSn, final TalreVexApi.ActionCallback callback) {
        // The serial is the single argument of switchDevice. SimpleSuccessCallBack reports back.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).switchDevice(deviceSn).enqueue(new SimpleSuccessCallBack(callback));
    }

    @Override
    public void reloadOffline(String deviceSn, final TalreVexApi.ActionCallback callback) {
        // StatusCallback reports the outcome of the reload for the device.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).reloadOffline(deviceSn).enqueue(new StatusCallback(callback));
    }

    @Override
    public void followPackage(String packageId, final TalreVexApi.ActionCallback callback) {
        // ActionOutcomeCallback reports back. cancelFollowPackage is the matching call, with
        // ActionReplyCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).followPackage(packageId).enqueue(new ActionOutcomeCallback(callback));
    }

    @Override
    public void activateAccount(String activeCode, String mail, String password, final TalreVexApi.LoginCallback callback) {
        // Password and account type stay null, their defaults. The password is not part of this
        // request; it goes only to the callback.
        NoAuthParam param = new NoAuthParam(mail, null, activeCode, null);
        // LocaleSyncCallback receives the mail and the unsent password together with the callback.
        noAuthApi.activeAccount(param).enqueue(new LocaleSyncCallback(mail, password, callback));
    }

    @Override
    public void rearrangePackageSongs(String packageId, List<SongSimple> newSongList, Function0<Unit> rearrangeOk, Function1<? super String, Unit> rearrangeFail) {
        // The body is built by RearrangePackageSongsParam's companion factory from newSongList as
        // passed. VoidResultCallback calls rearrangeOk or rearrangeFail.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).rearrangePackageSongs(packageId, RearrangePackageSongsParam.Companion.createFromSongSimpleList(newSongList)).enqueue(new VoidResultCallback(rearrangeOk, rearrangeFail));
    }

    @Override
    public void updateDeviceSn(String deviceSn, final TalreVexApi.ActionCallback callback) {
        // The serial is sent twice: as the path argument and inside TalreVexDeviceSnParam.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateDeviceSn(deviceSn, new TalreVexDeviceSnParam(deviceSn)).enqueue(new ListenerSuccessCallBackT(callback));
    }

    @Override
    public void getPushNotificationConfig(final TalreVexApi.PushConfigsCallback callback) {
        // loadPushNotificationConfigs takes no arguments. PushConfigsResultCallback delivers the
        // configs.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).loadPushNotificationConfigs().enqueue(new PushConfigsResultCallback(callback));
    }

    @Override
    public void enableCheckFirmwareUpdate(String deviceSN, boolean enabled, final TalreVexApi.ActionCallback callback) {
        // The serial travels only in the body here, together with the enabled flag.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).enableCheckFirmwareUpdate(new EnableCheckFWUpdateParam(deviceSN, enabled)).enqueue(new SimpleResultCallbackB(callback));
    }

    @Override
    public void deleteAccount(String deleteToken, final TalreVexApi.ActionCallback callback) {
        // DeleteAccountParam carries the token. ListenerSuccessCallBackV reports the result.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).deleteAccount(new DeleteAccountParam(deleteToken)).enqueue(new ListenerSuccessCallBackV(callback));
    }

    /**
     * Returns a saved MIDI file when one exists and otherwise downloads it. The file is hashCode +
     * ".mid" in filesDir, so hash "ab12" maps to filesDir/ab12.mid, and the request URL is the API
     * base URL followed by "songs/file/url/ab12/". MidiDownloadRetryCallback receives the failure
     * lambda, retryCount, hashCode, filesDir, the success lambda and the target file.
     */
    @Override
    public void downloadMidiFileByHashCode(String hashCode, File filesDir, int retryCount, final Function1<? super File, Unit> downloadOk, final Function1<? super String, Unit> downloadFail) {
        File file = new File(filesDir, hashCode + ".mid");
        if (file.exists()) {
            Log.d("MuroRemoteDataSource", "midi file exists. path = " + file.getAbsoluteFile());
            // Called synchronously on the caller's thread, before this method returns, so
            // downloadOk can run before any network reply on other paths.
            downloadOk.invoke(file);
        } else {
            EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).downloadFile(EndPointGenerator.INSTANCE.getApiBaseUrl() + "songs/file/url/" + hashCode + "/").enqueue(new MidiDownloadRetryCallback(downloadFail, retryCount, hashCode, filesDir, downloadOk, file));
        }
    }

    /**
     * Picks a local file name, returns the file at once if it already exists, and otherwise
     * downloads midiFileUrl into it. With fileName given, the file is fileName + ".mid" and the
     * authenticated endpoint is used. With fileName null, the name is derived from the URL plus a
     * random suffix and the no-auth endpoint is used.
     */
    @Override
    public void downloadMidiFile(String fileName, String midiFileUrl, File filesDir, final Function1<? super File, Unit> downloadOk, final Function1<? super String, Unit> downloadFail) {
        String baseName;
        if (fileName != null) {
            baseName = fileName;
        } else {
            // Takes the first five characters of a random UUID, which are hex digits, so generated
            // names differ from call to call.
            String shortId = UUID.randomUUID().toString().substring(0, 5);
            String urlBasedName;
            try {
                // last path segment of the URL, suffixed with a short random id
                String[] segments = midiFileUrl.split("/", -1);
                // Example: for "songs/file/abc" the last segment is "abc", giving "abc_" followed
                // by the five random characters, and the file that name plus ".mid". The -1 limit
                // keeps a trailing empty segment, so a URL ending in "/" yields just "_" plus the
                // suffix.
                urlBasedName = segments[segments.length - 1] + "_" + shortId;
            } catch (Throwable e) {
                // A null URL throws on split and lands here, leaving the five-character id alone
                // as the name.
                urlBasedName = shortId;
            }
            baseName = urlBasedName;
        }
        File file = new File(filesDir, baseName + ".mid");
        // A generated name carries a fresh random suffix, so in practice this shortcut finds a
        // file only when fileName was given.
        if (file.exists()) {
            Log.d("MuroRemoteDataSource", "midi file exists. path = " + file.getAbsoluteFile());
            // As in downloadMidiFileByHashCode, the success lambda runs synchronously here.
            downloadOk.invoke(file);
        } else {
            EndPointGenerator generator = EndPointGenerator.INSTANCE;
            // The choice of endpoint follows fileName: authenticated when a name is given, no-auth
            // when it is null.
            Endpoint.Muro.Songs songsApi = fileName != null ? generator.getApiEndpoint(Endpoint.Muro.Songs.class) : generator.getNoAuthApiEndpoint(Endpoint.Muro.Songs.class);
            songsApi.downloadFile(midiFileUrl).enqueue(new FileDownloadCallback(downloadOk, file, downloadFail));
        }
    }

    @Override
    public void getMainPageCategoryList(String category, List<String> codes, final TalreVexApi.SongsCallback callback) {
        // category and codes are forwarded. CategorySongListCallback delivers the list through
        // SongsCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Main.class).getMainPageCategoryList(category, codes).enqueue(new CategorySongListCallback(callback));
    }

    @Override
    public void getMyFollowPackages(int page, List<String> codes, final TalreVexApi.GetPackageCallback callback) {
        // Calls getMyFollowPackage. PublicPackageListCallback answers through GetPackageCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).getMyFollowPackage(page, codes).enqueue(new PublicPackageListCallback(callback));
    }

    @Override
    public void getSongInfo(String songId, final TalreVexApi.SongDetailCallback callback) {
        // SongInfoCallBack builds the SongDetailCallback result.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getSongInfo(songId).enqueue(new SongInfoCallBack(callback));
    }

    /**
     * A request is sent on every call; unlike the MIDI downloads, no existing file is checked.
     * Song "s1" with option code "m" gives the file filesDir/s1_m.dxf and the URL base +
     * "songs/export_my_song/s1/dxf/?melody_type_code=m". MidiDownloadCallback gets the failure
     * lambda, the success lambda and the target file.
     */
    @Override
    public void exportSongDxf(String songID, ExportOption exportSongData, File filesDir, final Function1<? super File, Unit> downloadOk, final Function1<? super String, Unit> downloadFail) {
        File file = new File(filesDir, songID + "_" + exportSongData.getCode() + ".dxf");
        // Arrays.copyOf only builds the two-element varargs array for String.format. The values
        // are inserted as they are, id first and then the option code.
        String format = String.format(EndPointGenerator.INSTANCE.getApiBaseUrl() + "songs/export_my_song/%s/dxf/?melody_type_code=%s", Arrays.copyOf(new Object[]{songID, exportSongData.getCode()}, 2));
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).downloadFile(format).enqueue(new MidiDownloadCallback(downloadFail, downloadOk, file));
    }

    /**
     * Same scheme with the paper format added. Song "s1", paper code "a4" and option code "m" give
     * filesDir/s1_a4_m.pdf and the query paper_format=a4&melody_type_code=m. MidiFileSaveCallback
     * gets both lambdas and the file.
     */
    @Override
    public void exportSongPdf(String songID, PaperFormat paperFormat, ExportOption exportSongData, File filesDir, final Function1<? super File, Unit> downloadOk, final Function1<? super String, Unit> downloadFail) {
        File file = new File(filesDir, songID + "_" + paperFormat.getCode() + "_" + exportSongData.getCode() + ".pdf");
        String format = String.format(EndPointGenerator.INSTANCE.getApiBaseUrl() + "songs/export_my_song/%s/pdf/?paper_format=%s&melody_type_code=%s", Arrays.copyOf(new Object[]{songID, paperFormat.getCode(), exportSongData.getCode()}, 3));
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).downloadFile(format).enqueue(new MidiFileSaveCallback(downloadFail, downloadOk, file));
    }

    @Override
    public void generateShareCode(String songId, final TalreVexApi.StringCallback callback) {
        // ShareCodeCallback returns a string through StringCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).generateShareCode(songId).enqueue(new ShareCodeCallback(callback));
    }

    @Override
    public void checkSongPrefer(String songId, Function2<? super Boolean, ? super Boolean, Unit> detectOk, final Function1<? super String, Unit> detectFail) {
        // detectOk takes two Booleans, which CheckSongPreferCallback fills from the reply.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).checkSongPrefer(songId).enqueue(new CheckSongPreferCallback(detectOk, detectFail));
    }

    @Override
    public void unregisterPushNotification(String registrationId, final TalreVexApi.ActionCallback callback) {
        // The provider tag "fcm" is fixed. registerPushNotification sends the same tag with the
        // registration id.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Push.class).unregisterPushNotification(new UnregisterPushNotificationParam("fcm", registrationId)).enqueue(new ListenerSuccessCallBack(callback));
    }

    @Override
    public void registerPushNotification(String registrationId, final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Push.class).registerPushNotification(new RegisterPushNotificationParam("fcm", registrationId)).enqueue(new ActionResultCallback(callback));
    }

    @Override
    public void loginGuestAccount(String lang, String country, final TalreVexApi.GuestAccountCallback callback) {
        // A no-auth endpoint is fetched for this call. GuestAccountParam carries language and
        // country only.
        EndPointGenerator.INSTANCE.getNoAuthApiEndpoint(Endpoint.Muro.NoAuth.class).loginGuestAccount(new GuestAccountParam(lang, country)).enqueue(new GuestLoginCallback(callback));
    }

    @Override
    public void getMySongs(int page, List<String> codes, final TalreVexApi.SongListCallback callback) {
        // Calls getMySong with page and codes. MySongListCallback passes the songs on.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getMySong(page, codes).enqueue(new MySongListCallback(callback));
    }

    @Override
    public void resendActiveCodeMail(String mail, String password, final TalreVexApi.ActionCallback callback) {
        // The token stays null, its default. The mail is sent twice, as the path argument and inside
        // the body.
        NoAuthParam param = new NoAuthParam(mail, password, null, "T");
        // SimpleResultCallbackC reports the outcome to the ActionCallback.
        noAuthApi.resentActiveCodeMail(mail, param).enqueue(new SimpleResultCallbackC(callback));
    }

    @Override
    public void editPackage(String packageId, String packageName, boolean isPublic, final TalreVexApi.ActionCallback callback) {
        // Sends the same kind of PackageParam as createPackage, with packageId in the path.
        // SimpleResultCallback reports back.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).editPackage(packageId, new PackageParam(packageName, isPublic)).enqueue(new SimpleResultCallback(callback));
    }

    @Override
    public void updatePushNotificationConfig(String key, boolean enabled, final TalreVexApi.ActionCallback callback) {
        // The config key and flag travel in UpdatePushNotificationConfigParam.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updatePushNotificationConfig(new UpdatePushNotificationConfigParam(key, enabled)).enqueue(new ListenerSuccessCallBackW2(callback));
    }

    @Override
    public void updateUserBio(String newUserBio, final TalreVexApi.ActionCallback callback) {
        // UpdateUserBioCallback also receives the new bio.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateUserBio(new UpdateUserBioParam(newUserBio)).enqueue(new UpdateUserBioCallback(newUserBio, callback));
    }

    @Override
    public void deleteAlarm(String alarmId, Function0<Unit> deleteAlarmOk, Function1<? super String, Unit> deleteAlarmFail) {
        // SuccessActionErrorCallBackW calls deleteAlarmOk or deleteAlarmFail.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Alarm.class).deleteAlarm(alarmId).enqueue(new SuccessActionErrorCallBackW(deleteAlarmOk, deleteAlarmFail));
    }

    @Override
    public void getPairingUsers(String deviceSn, final TalreVexApi.PairingUsersCallback callback) {
        // PairingUsersResultCallback delivers the users for the device.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Device.class).getPairingUsers(deviceSn).enqueue(new PairingUsersResultCallback(callback));
    }

    @Override
    public void addSongListenTimes(String songId) {
        // Nothing is reported back to the caller: the request is enqueued with a NoOpCallback. The
        // endpoint method is spelled addSongListenrTimes.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).addSongListenrTimes(songId).enqueue(new NoOpCallback());
    }

    @Override
    public void cancelFollowPackage(String packageId, final TalreVexApi.ActionCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).cancelFollowPackage(packageId).enqueue(new ActionReplyCallback(callback));
    }

    @Override
    public void setAlarmLaunchStatus(String alarmId, boolean enabled, Function0<Unit> setLaunchStatusOk, Function1<? super String, Unit> setLaunchStatusFail) {
        // The flag goes in AlarmLaunchParam. SuccessActionCallBack calls setLaunchStatusOk or
        // setLaunchStatusFail.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Alarm.class).setAlarmLaunchStatus(alarmId, new AlarmLaunchParam(enabled)).enqueue(new SuccessActionCallBack(setLaunchStatusOk, setLaunchStatusFail));
    }

    @Override
    public void createAlarm(AlarmParam alarmParam, Function0<Unit> createAlarmOk, Function1<? super String, Unit> createAlarmFail) {
        // The AlarmParam is sent as given. ResultActionCallBack reports back.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Alarm.class).createAlarm(alarmParam).enqueue(new ResultActionCallBack(createAlarmOk, createAlarmFail));
    }

    @Override
    public void removePackage(String packageId, Function0<Unit> onRemoveOk, Function1<? super Boolean, Unit> onRemoveFail) {
        // Unlike the other lambda-based calls, the failure lambda here takes a Boolean rather than
        // a message, and DeletePackageCallback decides its value.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Package.class).removePackage(packageId).enqueue(new DeletePackageCallback(onRemoveOk, onRemoveFail));
    }

    @Override
    public void getCollectedSongs(String userId, int page, List<String> codes, final TalreVexApi.SongListCallback callback) {
        // MySongListCallback3 passes the collected songs on to SongListCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getCollectedSongs(userId, page, codes).enqueue(new MySongListCallback3(callback));
    }

    @Override
    public void getHotSongs(boolean isOfflinePackage, List<String> codes, final TalreVexApi.HotSongsCallback callback) {
        // Calls get24HHotSongs with codes. HotSongListCallback delivers the songs.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).get24HHotSongs(codes).enqueue(new HotSongListCallback(callback));
    }

    @Override
    public void getPublicSongs(int page, List<String> codes, final TalreVexApi.SongListCallback callback) {
        // getPublicSongs and getMbmPublicSongs share MySongListFetchCallback, so both lists reach
        // SongListCallback the same way.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getPublicSongs(page, codes).enqueue(new MySongListFetchCallback(callback));
    }

    @Override
    public void getMbmPublicSongs(int page, List<String> codes, final TalreVexApi.SongListCallback callback) {
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getMbmPublicSongs(page, codes).enqueue(new MySongListFetchCallback(callback));
    }

    @Override
    public void getDeleteToken(boolean isForce, final TalreVexApi.DeleteTokenCallback callback) {
        // getDeleteToken takes no arguments. DeleteAccountCallBack answers through
        // DeleteTokenCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).getDeleteToken().enqueue(new DeleteAccountCallBack(callback));
    }

    @Override
    public void getUserProfile(boolean isForce, final TalreVexApi.UserProfileCallback callback) {
        // UserProfileCallBack builds the result for UserProfileCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).getUserProfile().enqueue(new UserProfileCallBack(callback));
    }

    @Override
    public void getSupportCategories(final TalreVexApi.SupportCategoriesCallback callback) {
        // SupportCategoriesCallBack relays the categories.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getSupportCategories().enqueue(new SupportCategoriesCallBack(callback));
    }

    @Override
    public void getRankingSongs(int page, List<String> codes, final TalreVexApi.SongListCallback callback) {
        // SongListFetchCallback passes the ranking page on.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getRankingSongs(page, codes).enqueue(new SongListFetchCallback(callback));
    }

    @Override
    public void getMbmLatestSongs(boolean isOfflinePackage, List<String> codes, final TalreVexApi.SongsCallback callback) {
        // MbmLatestSongsCallback passes the songs to SongsCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.Songs.class).getMbmLatestSongs(codes).enqueue(new MbmLatestSongsCallback(callback));
    }
}
