/*
 * Backs a profile screen: it loads the user's own profile and another user's profile, handles
 * logout, push registration and account deletion, and reports results through observable fields
 * and one-shot events. loadProfile requests the own profile with both hostApp values when none is
 * cached; a successful load posts location, website and bio and stores userId, which
 * fetchOthersProfile and showSongsCollected then need. registerPushNotification fetches an FCM
 * token, stores it in fcmToken and registers it, and clickLogout uses that stored token to
 * unregister before finishing logout. Account deletion takes two calls: deleteAccountRequest posts
 * a delete token, and deleteAccount sends such a token and then logs out. In most failure
 * callbacks a server-error code posts the repository's message and an account-expiry code calls
 * logout.
 */
package app.profile;

import android.app.Application;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.DeleteAccount;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.OthersUserProfile;
import com.torvofen.muro.talrevex.api.SongDetail;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;

import java.util.Arrays;

public final class ProfileViewModel extends BaseViewModel {

    /**
     * Has no fields or methods and serves only as a static instance.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final MuroRepository muroRepository;
    /**
     * Holds the same object as othersProfile; this copy is for binding, and the plain field feeds
     * the follower and following events.
     */
    private final ObservableField<OthersUserProfile> othersProfileLive;
    private final ObservableField<UserProfile> userProfileLive;
    /**
     * nicknameText, aboutText and emailText start as empty strings and are only exposed through
     * getters here.
     */
    private ObservableField<String> nicknameText;
    private ObservableField<String> aboutText;
    private ObservableField<String> emailText;
    private final ObservableField<PlaybackStateCompat> playbackStateLive;
    /**
     * Starts false and is flipped only by toggleNotificationsSetting.
     */
    private final ObservableBoolean notificationsEnabled;

    /**
     * Stays null until fetchOthersProfile succeeds, so showFollowers and showFollowing post null
     * before that.
     */
    private OthersUserProfile othersProfile;

    private final SingleLiveEvent<UserProfile> editProfileEvent;
    private final SingleLiveEvent<UserProfile> changePasswordEvent;
    private final SingleLiveEvent<UserProfile> notificationSettingEvent;
    private final SingleLiveEvent<Void> logoutEvent;
    private final SingleLiveEvent<Void> refreshEvent;
    /**
     * Exposed through getRefreshEventAlt, not getRefreshEvent; notifyRefresh fires both events.
     */
    private final SingleLiveEvent<Void> followEvent;
    private final SingleLiveEvent<String> locationEvent;
    private final SingleLiveEvent<String> websiteEvent;
    private final SingleLiveEvent<String> bioEvent;

    private final SingleLiveEvent<String> errorMessageEvent;
    private final SingleLiveEvent<com.torvofen.muro.talrevex.api.SongSimple> songEvent;
    private final SingleLiveEvent<BrowseRequest> playEvent;

    private final SingleLiveEvent<BrowseRequest> browseEvent;
    private final SingleLiveEvent<BrowseRequest> songsCollectedEvent;
    private final SingleLiveEvent<OthersUserProfile> followingListEvent;
    private final SingleLiveEvent<OthersUserProfile> followerListEvent;
    /**
     * Receives the delete token from deleteAccountRequest.
     */
    private final SingleLiveEvent<String> deleteTokenLive;
    /**
     * Carries a string resource id, not text.
     */
    private final SingleLiveEvent<Integer> toastEvent;

    /**
     * Stays null until an FCM token fetch succeeds. clickLogout checks it to decide whether to
     * unregister first, and unregisterPushNotification does nothing while it is null.
     */
    private String fcmToken;
    private SongDetail songDetail;
    /**
     * Set from a successful own-profile load through setUserId. While it is null, loadProfile
     * skips the others-profile fetch and showSongsCollected posts null.
     */
    private String userId;

    private static final String TAG = "ProfileViewModel";


    public ProfileViewModel(@NotNull Application app, @NotNull MuroRepository muroRepository) {
        super(app);

        Intrinsics.checkNotNullParameter(app, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");

        this.muroRepository = muroRepository;
        this.othersProfileLive = new ObservableField();
        this.userProfileLive = new ObservableField();
        this.nicknameText = new ObservableField("");
        this.aboutText = new ObservableField("");
        this.emailText = new ObservableField("");
        this.playbackStateLive = new ObservableField();
        this.notificationsEnabled = new ObservableBoolean(false);

        this.editProfileEvent = new SingleLiveEvent();
        this.changePasswordEvent = new SingleLiveEvent();
        this.notificationSettingEvent = new SingleLiveEvent();
        this.logoutEvent = new SingleLiveEvent();
        this.refreshEvent = new SingleLiveEvent();
        this.followEvent = new SingleLiveEvent();
        this.locationEvent = new SingleLiveEvent();
        this.websiteEvent = new SingleLiveEvent();
        this.bioEvent = new SingleLiveEvent();
        this.errorMessageEvent = new SingleLiveEvent();
        this.songEvent = new SingleLiveEvent();

        this.playEvent = new SingleLiveEvent<BrowseRequest>();
        this.browseEvent = new SingleLiveEvent();
        this.songsCollectedEvent = new SingleLiveEvent();
        this.followingListEvent = new SingleLiveEvent();
        this.followerListEvent = new SingleLiveEvent();
        this.deleteTokenLive = new SingleLiveEvent();
        this.toastEvent = new SingleLiveEvent();
    }

    /**
     * Static so the completion listener in registerPushNotification can pass the view model in
     * explicitly. A failed task is only logged, which leaves fcmToken unchanged and registers
     * nothing.
     */
    private static final void onFcmTokenReceived(ProfileViewModel viewModel, Task task) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        String token;
        if (!task.isSuccessful()) {
            Log.w(ProfileViewModel.TAG, "Fetching FCM registration token failed", task.getException());
        } else {
            token = (String) task.getResult();
            // The token is stored before registration is attempted, so clickLogout will still try
            // to unregister it even if registration fails.
            viewModel.fcmToken = token;

            Log.d(TAG, "FCM Registration token: " + token);
            final MuroRepository repository = viewModel.muroRepository;
           // Throws if the successful task still returned no token, so registerPushNotification never
           // receives null.
           Intrinsics.checkNotNull(token);
            // The outcome of registration is only printed; neither branch changes state or
            // retries.
            repository.registerPushNotification(token, new TalreVexApi.ActionCallback() {
                @Override
                public void onFailure(String errorCode) {
                    System.out.println("register pushNotification fail, reason:" + errorCode);
                }

                @Override
                public void onSuccess() {
                    System.out.println("register pushNotification success, registerationId: " + token);
                }
            });
        }
    }

    private final void fetchOthersProfile(String userId) {
        // A fixed list of product type codes is sent with every others-profile request.
        List supportedProductTypes = Arrays.asList(new String[]{"GI20", "MB40", "GI30", "GI30F", "K15", "WG20"});

        this.muroRepository.getOthersUserProfile(userId, supportedProductTypes, new TalreVexApi.OthersProfileCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e(TAG, "onGetOthersUserProfileFail");

                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                    errorMessageEvent.setValue(serverHasErrorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }

            @Override
            public void onSuccess(OthersUserProfile othersUserProfile) {
                Intrinsics.checkNotNullParameter(othersUserProfile, "othersUserProfile");
                Log.i(TAG, "onGetOthersUserProfileSuccess: userProfile = " + othersUserProfile);

                // Both copies are updated together so the binding and the follower and following
                // events see the same profile.
                ProfileViewModel.this.othersProfile = othersUserProfile;
                getOthersProfileLive().set(othersUserProfile);
            }
        });

    }

    /**
     * An empty auth token counts as absent and no refresh is made. For example, "JWT abc" is
     * refreshed as "abc", while a token without that prefix is passed on unchanged by
     * removePrefix.
     */
    public final void refreshAuthToken() {
        final EndPointGenerator endPointGenerator = EndPointGenerator.INSTANCE;
        String authorization = endPointGenerator.getAuthToken();
        if (authorization.isEmpty()) {
            authorization = null;
        }
        if (authorization != null) {
            refreshToken(StringsKt.removePrefix(authorization, "JWT "));
        }
    }

    /**
     * Clears the login session and the auth token, then fires logoutEvent. Unlike clickLogout, it
     * does not unregister push notifications first.
     */
    public final void logout() {
        Log.i(TAG, "logout");

        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e(TAG, "onLogoutFail");

                // An account-expiry code is not handled here, so logout never calls itself again.
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                    errorMessageEvent.setValue(serverHasErrorMessage);
                }

            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogoutSuccess");

                LoginManager.getInstance().logOut();
                EndPointGenerator endPointGenerator = EndPointGenerator.INSTANCE;
                endPointGenerator.setAuthToken("");
                logoutEvent.call();
            }

        });
    }

    public final void showFollowers() {
        Log.i(TAG, "showFollowerList");
        this.followerListEvent.setValue(this.othersProfile);
    }


    public final void showFollowing() {
        Log.i(TAG, "showFollowingList");
        this.followingListEvent.setValue(this.othersProfile);
    }

    public final void showSongsCollected() {
        Log.i(TAG, "songsCollectedSongList");
        SingleLiveEvent<BrowseRequest> event = this.songsCollectedEvent;
        String userId = this.userId;
        // mask 14: the second to fourth arguments take their default values
        BrowseRequest value = userId != null ? BrowseRequest.BrowseRequestFactory.createCollectedSongs$default(BrowseRequest.factory, userId, null, 0, 0, 14, null) : null;
        // Observers receive null when userId has not been set yet.
        event.setValue(value);
    }

    public final void loadProfile() {
        // Both requests are sent only when no profile is cached. Each success overwrites
        // userProfileLive and userId, so whichever response arrives last wins.
        if (userProfileLive.get() == null) {
            loadUserProfile(false);
            loadUserProfile(true);
        }
        // userId is set by a successful profile load, so the first call may skip this fetch if
        // that load has not completed yet.
        if (userId != null)
            fetchOthersProfile(this.userId);
    }

    public final void notifyRefresh() {
        refreshEvent.call();
        followEvent.call();
    }

    /**
     * With no fcmToken, neither callback is run, so callers must handle that case themselves, as
     * clickLogout does.
     */
    public final void unregisterPushNotification(@NotNull final Function0<Unit> onSuccess, @NotNull final Function0<Unit> onFailed) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailed, "onFailed");
        String token = this.fcmToken;
        if (token != null) {
            this.muroRepository.unregisterPushNotification(token, new TalreVexApi.ActionCallback() {
                @Override
                public void onFailure(String errorCode) {
                    System.out.println("unregister pushNotification fail, reason:" + errorCode);

                    onFailed.invoke();

                }

                @Override
                public void onSuccess() {
                    System.out.println("unregister pushNotification success, registerationId: " + token);
                    onSuccess.invoke();
                }
            });

        }
    }

    /**
     * On success the new token is passed to updateToken and only then stored as the auth
     * token. On failure the old token stays in place.
     */
    public final void refreshToken(@NotNull String oldToken) {
        Intrinsics.checkNotNullParameter(oldToken, "oldToken");


        this.muroRepository.refreshToken(oldToken, new TalreVexApi.StringCallback() {
            @Override
            public void onSuccess(String newToken) {
                Intrinsics.checkNotNullParameter(newToken, "newToken");
                final MuroRepository repository = muroRepository;
                repository.updateToken(newToken);
                EndPointGenerator endPointGenerator = EndPointGenerator.INSTANCE;
                endPointGenerator.setAuthToken(newToken);
                Log.d(TAG, "Auth token refreshed");
            }

            @Override
            public void onFailure(String errorCode) {
            }
        });
    }

    public final void clickChangePassword() {
        Log.i(TAG, "clickChangePassword");
        this.changePasswordEvent.call();
    }


    /**
     * Posts nothing while no own profile has been loaded.
     */
    public final void clickEditProfile() {
        Log.i(TAG, "clickEditProfile");
        UserProfile profile = userProfileLive.get();
        if (profile != null) {
            editProfileEvent.setValue(profile);
        }
    }


    /**
     * On failure, an expiry code falls back to plain logout. On success, the session is cleared
     * first, and the auth token is blanked and logoutEvent fires only after push unregistration
     * has been attempted.
     */
    public final void clickLogout() {
        Log.i(TAG, "clickLogout");

        this.muroRepository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e(TAG, "onLogoutFail");

                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                    errorMessageEvent.setValue(serverHasErrorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }

            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogoutSuccess");

                LoginManager.getInstance().logOut();
                // The same cleanup is passed as both the success and the failure callback, so
                // logout completes even when unregistering fails.
                final Function0<Unit> onUnregistered = () -> {
                    EndPointGenerator endPointGenerator = EndPointGenerator.INSTANCE;
                    endPointGenerator.setAuthToken("");
                    logoutEvent.call();
                    return Unit.INSTANCE;
                };

                // This check is needed because with no token unregisterPushNotification would call
                // neither callback, and logout would never finish.
                if (fcmToken == null) {
                    onUnregistered.invoke();
                    return;
                }
                unregisterPushNotification(onUnregistered, () -> {
                    EndPointGenerator endPointGenerator = EndPointGenerator.INSTANCE;
                    endPointGenerator.setAuthToken("");
                    logoutEvent.call();
                    return Unit.INSTANCE;
                });
            }

        });

    }

    public final void clickNotificationSetting() {
        Log.i(TAG, "clickNotificationSetting");
        this.notificationSettingEvent.call();
    }

    /**
     * On success, the repository's logout is chained and push notifications are not unregistered.
     * On failure, the toast is posted for every code before the code-specific handling runs.
     */
    public final void deleteAccount(@NotNull String deleteToken) {
        Intrinsics.checkNotNullParameter(deleteToken, "deleteToken");

        this.muroRepository.deleteAccount(deleteToken, new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {

                Log.i(TAG, "Delete account fail");
                toastEvent.setValue(R.string.profile_delete_account_fail);
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                    errorMessageEvent.setValue(serverHasErrorMessage);
                } else {
                    if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                        logout();
                    }
                }

            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "Delete account success");

                muroRepository.logout(new TalreVexApi.ActionCallback() {
                    @Override
                    public void onFailure(String errorCode) {
                        Log.e(TAG, "onLogoutFail");

                        if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                            final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                            errorMessageEvent.setValue(serverHasErrorMessage);
                        } else {
                            if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                                logout();
                            }
                        }

                    }

                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "onLogoutSuccess");

                        LoginManager.getInstance().logOut();
                        EndPointGenerator endPointGenerator = EndPointGenerator.INSTANCE;
                        endPointGenerator.setAuthToken("");
                        logoutEvent.call();
                    }

                });
            }
        });

    }

/**
 * Passes hostApp straight to the repository. A success posts the profile's location, website and
 * bio events and stores its user id for later calls.
 */
public final void loadUserProfile(boolean hostApp) {
    this.muroRepository.getUserProfile(hostApp, new TalreVexApi.UserProfileCallback() {
        @Override
        public void onFailure(String errorCode) {
            Log.e(TAG, "onGetUserProfileFail");

            if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                errorMessageEvent.setValue(serverHasErrorMessage);
            } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                logout();
            }
        }

        @Override
        public void onSuccess(UserProfile userProfile) {
            Intrinsics.checkNotNullParameter(userProfile, "userProfile");
            Log.i(TAG, "onGetUserProfileSuccess: userProfile = " + userProfile);

            userProfileLive.set(userProfile);
            locationEvent.setValue(userProfile.getUserLocation());
            websiteEvent.setValue(userProfile.getUserWebsite());
            bioEvent.setValue(userProfile.getUserBio());
            // Storing the id lets later loadProfile calls fetch the others-profile and lets
            // showSongsCollected build a request.
            setUserId(userProfile.getUserId());
        }
    });
}


    /**
     * Returns at once; the token arrives later, and onFcmTokenReceived stores and registers it.
     */
    public final void registerPushNotification() {
        final ProfileViewModel viewModel = this;

            FirebaseMessaging.getInstance()
                    .getToken()
                    .addOnCompleteListener(task -> ProfileViewModel.onFcmTokenReceived(viewModel, task));
    }

    public final void setSongDetail(SongDetail songDetail) {
        this.songDetail = songDetail;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Always requests with true. A success posts the returned delete token on deleteTokenLive, the
     * kind of token deleteAccount takes.
     */
    public final void deleteAccountRequest() {
        this.muroRepository.getDeleteToken(true, new TalreVexApi.DeleteTokenCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e(TAG, "click delete account fail");
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    final String serverHasErrorMessage = MuroRepository.factory.getErrorMessage();
                    errorMessageEvent.setValue(serverHasErrorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }

            @Override
            public void onSuccess(DeleteAccount deleteAccount) {
                Intrinsics.checkNotNullParameter(deleteAccount, "deleteAccount");
                Log.d(TAG, "click delete account success");
                deleteTokenLive.setValue(deleteAccount.getDeleteToken());
            }
        });
    }

    /**
     * Flips the flag and returns its new value, so false becomes true and true is returned.
     */
    private final boolean toggleNotifications(ObservableBoolean flag) {
        boolean result = !flag.get();
        flag.set(result);
        return result;
    }

    public final void toggleNotificationsSetting() {
        ObservableBoolean enabled = this.notificationsEnabled;
        // The returned value is not used; observers see the change through notificationsEnabled.
        toggleNotifications(enabled);
    }

    /**
     * clickChangePassword fires this event without attaching a profile.
     */
    public final SingleLiveEvent<UserProfile> getChangePasswordEvent() {
        return this.changePasswordEvent;
    }

    /**
     * Returns followEvent, not refreshEvent.
     */
    public final SingleLiveEvent<Void> getRefreshEventAlt() {
        return this.followEvent;
    }

    public final SingleLiveEvent<UserProfile> getEditProfileEvent() {
        return editProfileEvent;
    }

    public final SingleLiveEvent<OthersUserProfile> getFollowerListEvent() {
        return followerListEvent;
    }

    public final SingleLiveEvent<OthersUserProfile> getFollowingListEvent() {
        return followingListEvent;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return logoutEvent;
    }

    public final SingleLiveEvent<UserProfile> getNotificationSettingEvent() {
        return notificationSettingEvent;
    }

    public final ObservableField<OthersUserProfile> getOthersProfileLive() {
        return othersProfileLive;
    }

    public final ObservableField<PlaybackStateCompat> getPlaybackStateLive() {
        return playbackStateLive;
    }

    public final SingleLiveEvent<String> getErrorMessageEvent() {
        return errorMessageEvent;
    }

    public final SingleLiveEvent<String> getDeleteTokenEvent() {
        return deleteTokenLive;
    }

    public final SingleLiveEvent<Integer> getToastEvent() {
        return toastEvent;
    }

    public final SingleLiveEvent<String> getBioEvent() {
        return bioEvent;
    }

    public final SingleLiveEvent<String> getWebsiteEvent() {
        return websiteEvent;
    }

    public final SingleLiveEvent<BrowseRequest> getSongsCollectedEvent() {
        return songsCollectedEvent;
    }

    public final ObservableField<String> getEmailText() {
        return emailText;
    }


    public final SingleLiveEvent<String> getLocationEvent() {
        return locationEvent;
    }

    public final ObservableField<UserProfile> getUserProfileLive() {
        return userProfileLive;
    }

    public final ObservableField<String> getNicknameText() {
        return nicknameText;
    }

    public final ObservableField<String> getAboutText() {
        return aboutText;
    }

    public final SingleLiveEvent<Void> getRefreshEvent() {
        return refreshEvent;
    }

    public final ObservableBoolean getNotificationsEnabled() {
        return notificationsEnabled;
    }

}
