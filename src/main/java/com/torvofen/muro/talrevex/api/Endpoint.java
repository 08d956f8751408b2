/*
 * Declares the client side of a REST API as Retrofit service interfaces, grouped under Muro by
 * area: songs, packages, arrangers, followers, users, main page, calls grouped apart from User
 * under NoAuth, alarms, uploads, comments, devices, push and subscriptions. Each method pairs an
 * HTTP verb and a relative path with a typed Call. A Retrofit instance turns an interface into a
 * working object, and the caller then executes or enqueues each Call once. Relative paths resolve
 * against that instance's base URL, and bodies and responses go through whatever converters it was
 * built with. The declarations hold no state of their own.
 */
package com.torvofen.muro.talrevex.api;

import com.torvofen.muro.talrevex.api.objs.AgreePolicyParam;
import com.torvofen.muro.talrevex.api.objs.AlarmLaunchParam;
import com.torvofen.muro.talrevex.api.objs.AlarmListResponse;
import com.torvofen.muro.talrevex.api.objs.AlarmParam;
import com.torvofen.muro.talrevex.api.objs.AppVersionResponse;
import com.torvofen.muro.talrevex.api.objs.ArrangerListResponse;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;
import com.torvofen.muro.talrevex.api.objs.CategorySongListResponse;
import com.torvofen.muro.talrevex.api.objs.ChangeAccountTypeParam;
import com.torvofen.muro.talrevex.api.objs.ChangePasswordParam;
import com.torvofen.muro.talrevex.api.objs.CheckMailResponse;
import com.torvofen.muro.talrevex.api.objs.CheckMailStatusResponse;
import com.torvofen.muro.talrevex.api.objs.CheckSongDislikeResponse;
import com.torvofen.muro.talrevex.api.objs.CheckSongLikeResponse;
import com.torvofen.muro.talrevex.api.objs.CheckSongPreferResponse;
import com.torvofen.muro.talrevex.api.objs.CheckUserNameResponse;
import com.torvofen.muro.talrevex.api.objs.CommentListPageResponse;
import com.torvofen.muro.talrevex.api.objs.CommentParam;
import com.torvofen.muro.talrevex.api.objs.CreatePackageResponse;
import com.torvofen.muro.talrevex.api.objs.CreateSongResponse;
import com.torvofen.muro.talrevex.api.objs.CurrentPlanResponse;
import com.torvofen.muro.talrevex.api.objs.DeleteAccountParam;
import com.torvofen.muro.talrevex.api.objs.DeleteAccountResponse;
import com.torvofen.muro.talrevex.api.objs.EnableCheckFWUpdateParam;
import com.torvofen.muro.talrevex.api.objs.FollowUserParam;
import com.torvofen.muro.talrevex.api.objs.FollowerListPageResponse;
import com.torvofen.muro.talrevex.api.objs.FollowingListPageResponse;
import com.torvofen.muro.talrevex.api.objs.GetCustomizedPackageResponse;
import com.torvofen.muro.talrevex.api.objs.GetDeviceSettingResponse;
import com.torvofen.muro.talrevex.api.objs.GetMyUnpairingSummaryResponse;
import com.torvofen.muro.talrevex.api.objs.GetOfflineChangedResponse;
import com.torvofen.muro.talrevex.api.objs.GetOfflinePackageResponse;
import com.torvofen.muro.talrevex.api.objs.GetPackageDetailResponse;
import com.torvofen.muro.talrevex.api.objs.GetPairingDevicesResponse;
import com.torvofen.muro.talrevex.api.objs.GetPairingUsersResponse;
import com.torvofen.muro.talrevex.api.objs.GetSupportCategoriesResponse;
import com.torvofen.muro.talrevex.api.objs.GuestAccountParam;
import com.torvofen.muro.talrevex.api.objs.GuestAccountResponse;
import com.torvofen.muro.talrevex.api.objs.TorvoNixListPageResponse;
import com.torvofen.muro.talrevex.api.objs.HotSongListResponse;
import com.torvofen.muro.talrevex.api.objs.LibrarySongIdResponse;
import com.torvofen.muro.talrevex.api.objs.LoadPushNotificationConfigsResponse;
import com.torvofen.muro.talrevex.api.objs.LoginResponse;
import com.torvofen.muro.talrevex.api.objs.MainPageResponse;
import com.torvofen.muro.talrevex.api.objs.MqttInfoResponse;
import com.torvofen.muro.talrevex.api.objs.TalreVexDeviceSnParam;
import com.torvofen.muro.talrevex.api.objs.MuroDevicePackageListResponse;
import com.torvofen.muro.talrevex.api.objs.NoAuthParam;
import com.torvofen.muro.talrevex.api.objs.NoAuthParamWithLanguage;
import com.torvofen.muro.talrevex.api.objs.OthersUserProfileResponse;
import com.torvofen.muro.talrevex.api.objs.PackageIdParam;
import com.torvofen.muro.talrevex.api.objs.PackageListPageResponse;
import com.torvofen.muro.talrevex.api.objs.PackageParam;
import com.torvofen.muro.talrevex.api.objs.PurchasePlanParam;
import com.torvofen.muro.talrevex.api.objs.RearrangePackageSongsParam;
import com.torvofen.muro.talrevex.api.objs.RegisterPushNotificationParam;
import com.torvofen.muro.talrevex.api.objs.ReportParam;
import com.torvofen.muro.talrevex.api.objs.ResetPasswordParam;
import com.torvofen.muro.talrevex.api.objs.SearchParam;
import com.torvofen.muro.talrevex.api.objs.ShareCodeResponse;
import com.torvofen.muro.talrevex.api.objs.SharedSongIdResponse;
import com.torvofen.muro.talrevex.api.objs.SongIdParam;
import com.torvofen.muro.talrevex.api.objs.SongIdResponse;
import com.torvofen.muro.talrevex.api.objs.SongInfoResponse;
import com.torvofen.muro.talrevex.api.objs.SongListPageResponse;
import com.torvofen.muro.talrevex.api.objs.SongListResponse;
import com.torvofen.muro.talrevex.api.objs.SongParam;
import com.torvofen.muro.talrevex.api.objs.TokenRefreshParam;
import com.torvofen.muro.talrevex.api.objs.TokenRefreshResponse;
import com.torvofen.muro.talrevex.api.objs.UnregisterPushNotificationParam;
import com.torvofen.muro.talrevex.api.objs.UpdateDeviceSettingParam;
import com.torvofen.muro.talrevex.api.objs.UpdatePackagePhotoResponse;
import com.torvofen.muro.talrevex.api.objs.UpdatePushNotificationConfigParam;
import com.torvofen.muro.talrevex.api.objs.UpdateSongPhotoResponse;
import com.torvofen.muro.talrevex.api.objs.UpdateUserBioParam;
import com.torvofen.muro.talrevex.api.objs.UpdateUserLocationParam;
import com.torvofen.muro.talrevex.api.objs.UpdateUserNameParam;
import com.torvofen.muro.talrevex.api.objs.UpdateUserWebsiteParam;
import com.torvofen.muro.talrevex.api.objs.UserIdParam;
import com.torvofen.muro.talrevex.api.objs.UserProfileResponse;

import retrofit2.Call;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Holds no fields other than INSTANCE and no methods, so at run time it serves only as the
 * enclosing namespace for the nested Muro interfaces.
 */
public final class Endpoint {
    /**
     * Created once when the class is initialised; with the constructor private, this is the only
     * instance that ordinary code can obtain.
     */
    public static final Endpoint INSTANCE = new Endpoint();

    private Endpoint() {
    }

    /**
     * Passed to Retrofit only through one of its nested interfaces (for example Muro.Songs), since
     * Muro declares no methods itself. Each nested interface gives its own proxy, and all of them
     * share the base URL and client of the Retrofit instance that built them.
     */
    public interface Muro {

        interface Songs {
            @POST("songs/manage_my_song/create_song/")
            Call<CreateSongResponse> createSong(@Body SongParam song);

            @POST("songs/manage_dislike/song/{songId}/")
            Call<CheckSongDislikeResponse> addSongDislike(@Path("songId") String songId);

            @POST("songs/manage_like/song/{songId}/")
            Call<CheckSongLikeResponse> addSongLike(@Path("songId") String songId);

            /**
             * Reads the caller's own flags for one song, shaped as CheckSongPreferResponse, while
             * the add-like and add-dislike calls above return their own response types.
             */
            @GET("songs/personal_meta/{songId}/")
            Call<CheckSongPreferResponse> checkSongPrefer(@Path("songId") String songId);

            @POST("songs/listen_times/add/{songId}/")
            Call<BaseResponse> addSongListenrTimes(@Path("songId") String songId);

            @GET("songs/hot/")
            Call<SongListResponse> getHotSongs();

            @GET("user/public_songs/{userId}/{page}/")
            Call<SongListResponse> getUserSongs(@Path("userId") String userId,
                                                @Path("page") int page,
                                                @Query("code") List<String> code);

            @POST("songs/report_song/{songId}/")
            Call<BaseResponse> reportSong(@Path("songId") String songId, @Body ReportParam reason);

            /**
             * Takes the page only in the path, with the same repeated code filter as the other
             * song lists.
             */
            @GET("songs/mbm_public_songs/{page}/")
            Call<SongListResponse> getMbmPublicSongs(@Path("page") int page,
                                                     @Query("code") List<String> code);

            @GET("songs/public_songs/{page}/")
            Call<SongListResponse> getPublicSongs(@Path("page") int page,
                                                  @Query("code") List<String> code);

            /**
             * Has no page in the path, unlike the paged lists above, so each call asks for the
             * same fixed resource with only the code filter changing.
             */
            @GET("songs/last/")
            Call<SongListResponse> getLatestSongs(@Query("code") List<String> code);

            @GET("songs/mbm_last/")
            Call<SongListResponse> getMbmLatestSongs(@Query("code") List<String> code);

            @GET("songs/ranking_songs/{page}/")
            Call<SongListResponse> getRankingSongs(@Path("page") int page,
                                                   @Query("code") List<String> code);

            /**
             * Differs from getHotSongs in both path and response type, returning
             * HotSongListResponse, and it takes the code filter that getHotSongs lacks.
             */
            @GET("songs/24H_ranking_song/")
            Call<HotSongListResponse> get24HHotSongs(@Query("code") List<String> code);

            @GET("songs/get_categories/")
            Call<GetSupportCategoriesResponse> getSupportCategories();

            /**
             * Shares its path with deleteSong below; only the verb, PUT with a SongParam body
             * versus DELETE, decides whether the song is edited or removed.
             */
            @PUT("songs/manage_my_song/{songId}/")
            Call<BaseResponse> editSong(@Path("songId") String songId,
                                        @Body SongParam songProfile);

            @DELETE("songs/manage_my_song/{songId}/")
            Call<BaseResponse> deleteSong(@Path("songId") String songId);

            @GET("user/songs_collected/{userId}/{page}/")
            Call<SongListResponse> getCollectedSongs(@Path("userId") String user_id,
                                                     @Path("page") int page,
                                                     @Query("code") List<String> code);

            /**
             * Reverses getShareCode: a share code goes in and a SharedSongIdResponse comes back.
             */
            @GET("songs/shared_song/{shareCode}/")
            Call<SharedSongIdResponse> getSharedSongId(@Path("shareCode") String shareCode);

            /**
             * This GET, the POST and the DELETE below all use songs/share_code/song/{songId}/; the
             * verb alone selects reading, creating or removing the code.
             */
            @GET("songs/share_code/song/{songId}/")
            Call<ShareCodeResponse> getShareCode(@Path("songId") String songId);

            @POST("songs/share_code/song/{songId}/")
            Call<ShareCodeResponse> generateShareCode(@Path("songId") String songId);

            @DELETE("songs/share_code/song/{songId}/")
            Call<BaseResponse> removeShareCode(@Path("songId") String songId);

            /**
             * Combines all three kinds of binding: pageNumber fills the path, the SearchParam is
             * serialised as the POST body, and code becomes repeated query parameters, as in
             * searchSong(1, q, ["a"]) giving songs/search/songs/1/?code=a.
             */
            @POST("songs/search/songs/{pageNumber}/")
            Call<SongListPageResponse> searchSong(@Path("pageNumber") int pageNumber,
                                                  @Body SearchParam query,
                                                  @Query("code") List<String> code);

            /**
             * The argument named searchQuery fills the {hashCode} placeholder, because binding
             * follows the annotation value.
             */
            @POST("songs/get_songid_from_hash/{hashCode}/")
            Call<SongIdResponse> covertHashCodeToSongId(@Path("hashCode") String searchQuery);

            /**
             * Declared under Songs but addresses a package by packageId; the new order travels in
             * the RearrangePackageSongsParam body.
             */
            @POST("songs/rank_song_on_package/{packageId}/")
            Call<BaseResponse> rearrangePackageSongs(@Path("packageId") String packageId,
                                                     @Body RearrangePackageSongsParam param);

            /**
             * The slug goes into the path like any other segment, so reserved characters in it are
             * percent-encoded.
             */
            @GET("songs/library_song/{songSlug}/")
            Call<LibrarySongIdResponse> getLibrarySongId(@Path("songSlug") String songSlug);

            @GET("songs/mysongs/song/{pageNumber}/")
            Call<SongListResponse> getMySong(@Path("pageNumber") int pageNumber,
                                             @Query("code") List<String> code);

            @GET()
            Call<ResponseBody> downloadFile(@Url String fileUrl);

            @GET("songs/song_info/{songId}/")
            Call<SongInfoResponse> getSongInfo(@Path("songId") String songId);
        }

        /**
         * Gathers package management, following, search and listing, with a mix of packages/ and
         * user/ paths.
         */
        interface Package {
            @POST("packages/")
            Call<CreatePackageResponse> createPackage(@Body PackageParam param);

            /**
             * Adds one song to a package. removeSongInPackage below uses the same path with DELETE
             * and the same SongIdParam body shape.
             */
            @POST("packages/manage_my_package/{packageId}/")
            Call<BaseResponse> addSongToPackage(@Path("packageId") String packageId, @Body SongIdParam songId);

            @PUT("packages/{packageId}/")
            Call<BaseResponse> editPackage(@Path("packageId") String packageId,
                                           @Body PackageParam profile);

            @HTTP(method = "DELETE", path = "packages/manage_my_package/{packageId}/", hasBody = true)
            Call<BaseResponse> removeSongInPackage(@Path("packageId") String packageId, @Body SongIdParam songId);

            /**
             * Follow and unfollow use different paths, add_followers and del_followers, not one
             * path with two verbs.
             */
            @POST("packages/add_followers/{packageId}/")
            Call<BaseResponse> followPackage(@Path("packageId") String packageId);

            @DELETE("packages/del_followers/{packageId}/")
            Call<BaseResponse> cancelFollowPackage(@Path("packageId") String packageId);

            @DELETE("packages/{packageId}/")
            Call<BaseResponse> removePackage(@Path("packageId") String packageId);

            /**
             * Unlike searchSong, this search takes no code filter, so only the page and the
             * SearchParam body shape the request.
             */
            @POST("packages/search_package/{pageNumber}/")
            Call<PackageListPageResponse> searchPackage(@Path("pageNumber") int pageNumber,
                                                        @Body SearchParam query);

            @GET("user/publish_packages/{userId}/{page}/")
            Call<PackageListPageResponse> getUserPackages(@Path("userId") String userId,
                                                          @Path("page") int page,
                                                          @Query("code") List<String> code);

            /**
             * Takes only the code filter and has no page segment in the path.
             */
            @GET("packages/device_packages/")
            Call<MuroDevicePackageListResponse> getMuroDevicePackages(@Query("code") List<String> code);

            @GET("packages/24H_ranking_package/")
            Call<TorvoNixListPageResponse> get24HTorvoNix(@Query("code") List<String> code);

            /**
             * Has no parameters at all, while get24HTorvoNix above takes the code filter and
             * returns TorvoNixListPageResponse instead of PackageListPageResponse.
             */
            @GET("packages/hot_package_list/")
            Call<PackageListPageResponse> getTorvoNix();

            @GET("packages/get_my_follow_package/{pageNumber}/")
            Call<PackageListPageResponse> getMyFollowPackage(@Path("pageNumber") int pageNumber,
                                                             @Query("code") List<String> code);


            /**
             * Shares packages/{packageId}/ with editPackage (PUT) and removePackage (DELETE); GET
             * reads the detail, filtered by code.
             */
            @GET("packages/{packageId}/")
            Call<GetPackageDetailResponse> getPackageDetail(@Path("packageId") String packageId, @Query("code") List<String> code);
            /**
             * Takes no code filter, while getMyPackagesV2 below calls a different path,
             * my_own_packages, and does accept one.
             */
            @GET("packages/my_packages/{pageNumber}/")
            Call<PackageListPageResponse> getMyPackages(@Path(value = "pageNumber") int pageNumber);

            @GET("packages/my_own_packages/{pageNumber}/")
            Call<PackageListPageResponse> getMyPackagesV2(@Path(value = "pageNumber") int pageNumber,
                                                          @Query("code") List<String> code);
        }

        interface Arranger {
            /**
             * Returns the whole arranger list in one response, with no paging or filter.
             */
            @GET("arranger/")
            Call<ArrangerListResponse> getArrangerList();
        }

        interface Followers {
            /**
             * Paged by both userId and page in the path, for example getFollowers("u1", 1)
             * requests user/followers/u1/1/.
             */
            @GET("user/followers/{userId}/{page}/")
            Call<FollowerListPageResponse> getFollowers(@Path("userId") String userId,
                                                        @Path("page") int page);
        }

        interface Following {
            /**
             * Mirrors getFollowers with the same user-and-page path shape, differing only in the
             * following segment and the response type.
             */
            @GET("user/following/{userId}/{page}/")
            Call<FollowingListPageResponse> getFollowing(@Path("userId") String userId,
                                                         @Path("page") int page);
        }

        interface User {
            /**
             * Reads the profile at user/ with no id, so which user it returns depends on the
             * request itself rather than on any argument here.
             */
            @GET("user/")
            Call<UserProfileResponse> getUserProfile();

            @GET("user/user_profile/{userId}/")
            Call<OthersUserProfileResponse> getOthersUserProfile(@Path("userId") String userId,
                                                                 @Query("code") List<String> code);

            /**
             * Sends a POST with an empty body; the serial in the path is the only input.
             */
            @POST("user/switch_device/{deviceSn}/")
            Call<BaseResponse> switchDevice(@Path("deviceSn") String sn);

            @GET("user/get_app_version/")
            Call<AppVersionResponse> getLatestAppVersionInfo();

            @GET("user/my_pairing_devices/")
            Call<GetPairingDevicesResponse> getPairingDevice();

            /**
             * The name is sent as a query value and URL-encoded, so checkUserName("a b") requests
             * user/detect_name/?name=a%20b; a null name drops the parameter.
             */
            @GET("user/detect_name/")
            Call<CheckUserNameResponse> checkUserName(@Query("name") String name);

            /**
             * The four profile updates below share this PUT user/ path; only the serialised param
             * type differs, so each call sends just the fields its own param class holds.
             */
            @PUT("user/")
            Call<BaseResponse> updateUserName(@Body UpdateUserNameParam param);

            @PUT("user/")
            Call<BaseResponse> updateUserBio(@Body UpdateUserBioParam param);

            @PUT("user/")
            Call<BaseResponse> updateUserWebsite(@Body UpdateUserWebsiteParam param);

            @PUT("user/")
            Call<BaseResponse> updateUserLocation(@Body UpdateUserLocationParam param);

            /**
             * Uses the same PUT user/ path as the profile updates, sending an AgreePolicyParam
             * body.
             */
            @PUT("user/")
            Call<BaseResponse> updateUserAgreePolicy(@Body AgreePolicyParam param);

            @GET("user/push_notification_configs/")
            Call<LoadPushNotificationConfigsResponse> loadPushNotificationConfigs();

            /**
             * Pairs with loadPushNotificationConfigs: GET reads the configs and PUT on the same
             * path writes them.
             */
            @PUT("user/push_notification_configs/")
            Call<BaseResponse> updatePushNotificationConfig(@Body UpdatePushNotificationConfigParam param);

            @POST("user/follow_user/")
            Call<BaseResponse> followUser(@Body FollowUserParam param);

            @GET("user/my_unpairing_summary/")
            Call<GetMyUnpairingSummaryResponse> getMyUnpairingSummary();

            /**
             * A null version drops the device_status_version parameter from the URL instead of
             * sending an empty value.
             */
            @GET("user/mqtt_info/")
            Call<MqttInfoResponse> getMqttInfo(@Query("device_status_version") String version);

            /**
             * Uses GET and returns a DeleteAccountResponse, while deleteAccount below sends its
             * DeleteAccountParam in a DELETE body.
             */
            @GET("user/delete_token/")
            Call<DeleteAccountResponse> getDeleteToken();

            @HTTP(method = "DELETE", path = "user/delete_my_account/", hasBody = true)
            Call<BaseResponse> deleteAccount(@Body DeleteAccountParam param);
            /**
             * Posts to user/reset_password/, while the code-based reset in NoAuth uses a separate
             * path and param type.
             */
            @POST("user/reset_password/")
            Call<BaseResponse> changePassword(@Body ChangePasswordParam param);

            /**
             * Has no parameters, so Retrofit sends the POST with an empty body.
             */
            @POST("user/update_muro_box/")
            Call<BaseResponse> updateTalreVex();

            /**
             * The serial goes in both the path and the TalreVexDeviceSnParam body. These are filled
             * independently, so they are not checked against each other here.
             */
            @POST("user/bind_device/{deviceSn}/")
            Call<BaseResponse> updateDeviceSn(@Path("deviceSn") String sn, @Body TalreVexDeviceSnParam param);
        }

        interface Main {
            /**
             * getMainPageCategoryList below adds a category segment to this same base path and
             * returns a different response type.
             */
            @GET("main/main_page_resource/")
            Call<MainPageResponse> getMainPageContent(@Query("code") List<String> code);

            /**
             * The category string becomes a single path segment, so getMainPageCategoryList("pop",
             * ["a"]) requests main/main_page_resource/pop/?code=a.
             */
            @GET("main/main_page_resource/{category}/")
            Call<CategorySongListResponse> getMainPageCategoryList(@Path("category") String category,
                                                                   @Query("code") List<String> code);
        }

        /**
         * Kept apart from User; whether a token is attached to these requests is decided by the
         * client that Retrofit is built with, not by these declarations.
         */
        interface NoAuth {
            /**
             * Account creation and login below both send a NoAuthParamWithLanguage, one to user/
             * and one to token_auth/.
             */
            @POST("user/")
            Call<BaseResponse> createTorvofenAccount(@Body NoAuthParamWithLanguage param);

            @POST("token_auth/")
            Call<LoginResponse> login(@Body NoAuthParamWithLanguage param);

            @POST("user/active_account/")
            Call<BaseResponse> activeAccount(@Body NoAuthParam param);

            /**
             * The address goes into the path and a NoAuthParam goes into the body; each is
             * serialised on its own.
             */
            @POST("user/resent_email/{mail}/")
            Call<BaseResponse> resentActiveCodeMail(@Path("mail") String email,
                                                    @Body NoAuthParam param);

            @POST("user/type_conflict/")
            Call<BaseResponse> changeAccountType(@Body ChangeAccountTypeParam param);

            @POST("user/send_verify_code_and_new_password/")
            Call<BaseResponse> resetPasswordWithValidationCode(@Body ResetPasswordParam param);

            /**
             * checkMail sends the address as a query value, while checkMailStatus below puts it in
             * the path, so the two encode it under different URL rules.
             */
            @GET("user/detect_email/")
            Call<CheckMailResponse> checkMail(@Query("email") String email);

            @GET("user/get_user_active_status/{email}/")
            Call<CheckMailStatusResponse> checkMailStatus(@Path("email") String email);

            @POST("user/guest/")
            Call<GuestAccountResponse> loginGuestAccount(@Body GuestAccountParam param);

            /**
             * Like every Call here, a refresh Call runs once, and retrying it needs clone() or a
             * new call.
             */
            @POST("token_refresh/")
            Call<TokenRefreshResponse> tokenRefresh(@Body TokenRefreshParam param);

            /**
             * Takes only the address in the path and sends an empty POST body.
             */
            @POST("user/request_reset_password/{mail}/")
            Call<BaseResponse> forgetPassword(@Path("mail") String mail);
        }

        interface Alarm {
            /**
             * createAlarm and editAlarm share the AlarmParam body type, and the list is read with
             * a GET on this same path.
             */
            @POST("alarm/")
            Call<BaseResponse> createAlarm(@Body AlarmParam param);
            @GET("alarm/")
            Call<AlarmListResponse> getAlarmList();
            /**
             * setAlarmLaunchStatus and editAlarm below both PUT to alarm/{alarmId}/; only the body
             * type, AlarmLaunchParam versus AlarmParam, tells them apart on the wire.
             */
            @PUT("alarm/{alarmId}/")
            Call<BaseResponse> setAlarmLaunchStatus(@Path("alarmId") String alarmId, @Body AlarmLaunchParam param);
            @PUT("alarm/{alarmId}/")
            Call<BaseResponse> editAlarm(@Path("alarmId") String alarmId, @Body AlarmParam param);
            @DELETE("alarm/{alarmId}/")
            Call<BaseResponse> deleteAlarm(@Path("alarmId") String alarmId);
        }

        interface Upload {
            @POST("upload/upload_package_photo/{packageId}/")
            @Multipart
            Call<UpdatePackagePhotoResponse> uploadPackagePhoto(@Path("packageId") String packageId, @Part MultipartBody.Part packagePhoto);

            @POST("upload/upload_song_photo/{songId}/")
            @Multipart
            Call<UpdateSongPhotoResponse> uploadSongPhoto(@Path("songId") String songId, @Part MultipartBody.Part songPhoto);

            @POST("upload/upload_photo/")
            @Multipart
            Call<BaseResponse> uploadUserPhoto(@Part MultipartBody.Part userPhoto);

            /**
             * Uploads a file part for an existing song; the songId in the path ties it to that
             * song.
             */
            @POST("upload/upload_music/{songId}/")
            @Multipart
            Call<BaseResponse> uploadMidiFile(@Path("songId") String songId, @Part MultipartBody.Part midiFile);

            /**
             * Returns the raw ResponseBody instead of a converted object, which the caller must
             * read and close.
             */
            @POST("upload/convert_to_single_bpm/")
            @Multipart
            Call<ResponseBody> convertMidiFileToSingleBpm(@Part MultipartBody.Part midiFile);
        }

        interface Comments {
            /**
             * Adding uses a songs/ path, while reading uses the separate comments/ prefix below.
             */
            @POST("songs/add_comments/song/{songId}/")
            Call<BaseResponse> addComment(@Path("songId") String songId, @Body CommentParam param);

            /**
             * Paged by song, so getComments("s1", 2) requests comments/s1/2/.
             */
            @GET("comments/{songId}/{pageNumber}/")
            Call<CommentListPageResponse> getComments(@Path("songId") String songId, @Path("pageNumber") int pageNumber);
        }

        interface Device {
            /**
             * The only method in Device with no serial in its path; the target is described in the
             * EnableCheckFWUpdateParam body.
             */
            @PUT("devices/enable_check_firmware_update/")
            Call<BaseResponse> enableCheckFirmwareUpdate(@Body EnableCheckFWUpdateParam param);

            @GET("devices/offline_changed/{deviceSn}/")
            Call<GetOfflineChangedResponse> getOfflineChanged(@Path("deviceSn") String deviceSn);

            @GET("devices/device_customized/{deviceSn}/")
            Call<GetCustomizedPackageResponse> getCustomizedPlaylist(@Path("deviceSn") String deviceSn);

            /**
             * Shares its path with updateDeviceSetting, which uses PUT and sends an
             * UpdateDeviceSettingParam.
             */
            @GET("devices/device_settings/{deviceSn}/")
            Call<GetDeviceSettingResponse> getDeviceSetting(@Path("deviceSn") String deviceSn);

            @PUT("devices/device_settings/{deviceSn}/")
            Call<BaseResponse> updateDeviceSetting(@Path("deviceSn") String deviceSn, @Body UpdateDeviceSettingParam param);

            /**
             * The only Device read that also takes the code filter.
             */
            @GET("devices/device_offline/{deviceSn}/")
            Call<GetOfflinePackageResponse> getOfflinePlaylist(@Path("deviceSn") String deviceSn,
                                                               @Query("code") List<String> code);

            @GET("devices/pairing_users/{deviceSn}/")
            Call<GetPairingUsersResponse> getPairingUsers(@Path("deviceSn") String deviceSn);

            /**
             * The package choice travels in the PackageIdParam body, under a replace_content
             * segment added after device_offline/{deviceSn}/.
             */
            @POST("devices/device_offline/{deviceSn}/replace_content/")
            Call<BaseResponse>  replaceOfflineContent(@Path("deviceSn") String deviceSn, @Body PackageIdParam param);

            /**
             * Sends only the serial, with an empty POST body.
             */
            @POST("devices/reload_offline/{deviceSn}/")
            Call<BaseResponse> reloadOffline(@Path("deviceSn") String deviceSn);
            @HTTP(method = "DELETE", path = "devices/remove_pairing_user/{deviceSn}/", hasBody = true)
            Call<BaseResponse> unpairUser(@Path("deviceSn") String deviceSn, @Body UserIdParam param);

            /**
             * Matches unpairUser in shape and differs only in the remove_pairing_user_auto_bind
             * path segment.
             */
            @HTTP(method = "DELETE", path = "devices/remove_pairing_user_auto_bind/{deviceSn}/", hasBody = true)
            Call<BaseResponse> unpairUserAutoBind(@Path("deviceSn") String deviceSn, @Body UserIdParam param);
        }

        interface Push {
            /**
             * Register and unregister each send their own param type to separate push/ paths.
             */
            @POST("push/register/")
            Call<BaseResponse> registerPushNotification(@Body RegisterPushNotificationParam param);

            @POST("push/unregister/")
            Call<BaseResponse> unregisterPushNotification(@Body UnregisterPushNotificationParam param);
        }

        interface Subscription {
            /**
             * The path parameter here is named sn while purchasePlan uses deviceSn; both fill a
             * {deviceSn} placeholder, because binding follows the annotation value.
             */
            @GET("devices/current_plan/{deviceSn}/")
            Call<CurrentPlanResponse> getCurrentPlan(@Path("deviceSn") String sn);

            /**
             * The plan choice travels in the PurchasePlanParam body, and the device comes from the
             * path.
             */
            @POST("devices/purchases/{deviceSn}/")
            Call<BaseResponse> purchasePlan(@Path("deviceSn") String deviceSn, @Body PurchasePlanParam param);
        }
    }
}
