/*
 * Backs a profile edit screen. It keeps the user's edits to the name, website, bio and location in
 * local strings and sends each one to the repository only when it differs from the loaded
 * UserProfile. Every request sets loadingState before it is sent and clears it in each callback
 * branch. Results reach the view through one-shot events for save success, error text, string
 * resource messages, website errors and logout. A server error 500 posts the repository's default
 * message, and an account expiry 445 runs logout, which clears the login session and the auth
 * token on success.
 */
package profile;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.UserProfile;

import kotlin.text.StringsKt;

import com.facebook.login.LoginManager;

public final class EditProfileViewModel extends BaseViewModel {

    public static final Companion companion = new Companion(null);
    private final MuroRepository repository;
    private final ObservableField<UserProfile> userProfile;
    private Bitmap profileBitmap;
    /**
     * Nullable and stored as given; no range is checked here.
     */
    private Integer selectedOption;
    /**
     * These edit buffers start as empty strings and are never null, because their setters reject
     * null. The update methods compare them against the matching UserProfile values.
     */
    private String userName;
    private String userAlias;
    private String userWebsite;
    private String userBio;
    private String userLocation;
    private final ObservableBoolean loadingState;
    private ObservableField<String> titleText;
    private final SingleLiveEvent<Void> reloadEvent;
    private final SingleLiveEvent<Void> saveSuccessEvent;
    private final SingleLiveEvent<Void> errorEvent;
    /**
     * Carries string resource ids, such as the taken-user-name message, not text.
     */
    private final SingleLiveEvent<Integer> messageResEvent;
    private final SingleLiveEvent<String> refreshSignal;
    private final SingleLiveEvent<Void> photoDeleteEvent;
    private final SingleLiveEvent<Integer> websiteErrorMsg;
    private final SingleLiveEvent<Void> logoutEvent;
    private final SingleLiveEvent<Uri> photoUri;

    public EditProfileViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        repository = muroRepository;
        userProfile = new ObservableField<>();
        // Starts false. Only uploadUserPhoto reads it before acting; the update methods set it
        // without checking it.
        loadingState = new ObservableBoolean(false);
        titleText = new ObservableField<>("");
        reloadEvent = new SingleLiveEvent<>();
        saveSuccessEvent = new SingleLiveEvent<>();
        errorEvent = new SingleLiveEvent<>();
        messageResEvent = new SingleLiveEvent<>();
        refreshSignal = new SingleLiveEvent<>();
        photoDeleteEvent = new SingleLiveEvent<>();
        websiteErrorMsg = new SingleLiveEvent<>();
        logoutEvent = new SingleLiveEvent<>();
        photoUri = new SingleLiveEvent<>();
        userName = "";
        userAlias = "";
        userWebsite = "";
        userBio = "";
        userLocation = "";
    }

    /**
     * Also reached from any request that fails with API_ACCOUNT_EXPIRY_445.
     */
    public final void logout() {
        Log.i("EditProfileViewModel", "logout");
        repository.logout(new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e("EditProfileViewModel", "onLogoutFail");
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.factory.getDefaultErrorMessage();
                    getErrorEvent().setValue(errorMessage);
                }
            }

            @Override
            public void onSuccess() {
                Log.i("EditProfileViewModel", "onLogoutSuccess");
                // Signs out of the Facebook login first, then clears the token held by
                // EndPointGenerator, and only then tells the view through logoutEvent.
                LoginManager.getInstance().logOut();
                EndPointGenerator.INSTANCE.setAuthToken("");
                getLogoutEvent().call();
            }
        });
    }

    public final void postPhotoUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        photoUri.setValue(uri);
    }

    /**
     * Each setter stores its value and then calls notifyPropertyChanged with its own numeric id,
     * so each id stays paired with the setter that uses it.
     */
    public final void setSelectedOption(Integer integer) {
        selectedOption = integer;
        notifyPropertyChanged(37);
    }

    public final void setBio(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        userBio = value;
        notifyPropertyChanged(44);
    }

    public final void setAlias(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        userAlias = value;
        notifyPropertyChanged(45);
    }

    public final void setLocation(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        userLocation = value;
        notifyPropertyChanged(46);
    }

    public final void setName(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        userName = value;
        notifyPropertyChanged(47);
    }

    public final void setProfileBitmap(Bitmap bitmap) {
        profileBitmap = bitmap;
        notifyPropertyChanged(48);
    }

    public final void setWebsite(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        userWebsite = value;
        notifyPropertyChanged(49);
    }

    /**
     * Ignored while loadingState is true, so a second upload cannot start until the first one
     * reports back.
     */
    public final void uploadUserPhoto(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        if (!loadingState.get()) {
            loadingState.set(true);
            repository.updateProfilePhoto(bitmap, new TalreVexApi.ActionCallback() {
                @Override
                public void onFailure(String errorCode) {
                    Log.e("EditProfileViewModel", "uploadUserPhoto fail");
                    loadingState.set(false);
                    // Same error mapping as the other requests: 500 posts the default message, 445
                    // logs out, and any other code only clears the loading flag.
                    if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                        String errorMessage = MuroRepository.factory.getDefaultErrorMessage();
                        getErrorEvent().setValue(errorMessage);
                    } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                        logout();
                    }
                }

                @Override
                public void onSuccess() {
                    Log.i("EditProfileViewModel", "uploadUserPhoto success");
                    getSaveSuccessEvent().call();
                    updateUserName();
                    updateUserWebsite();
                    updateUserBio();
                    getRefreshSignal().call();
                    // Cleared last, after the follow-up update calls have been issued.
                    loadingState.set(false);
                }
            });
        }
    }

    /**
     * Only stores the bitmap for binding; nothing is uploaded until uploadUserPhoto is called.
     */
    public final void onBitmapSelected(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        setProfileBitmap(bitmap);
    }

    /**
     * With no loaded profile the stored bio is null, so any buffer value, even the initial "",
     * counts as changed and is sent.
     */
    public final void updateUserBio() {
        String newBio = getUserBio();
        UserProfile value = userProfile.get();
        String bio = value != null ? value.getUserBio() : null;
        if (Intrinsics.areEqual(newBio, bio)) {
            return;
        }

        Log.w("EditProfileViewModel", "new user bio is [" + getUserBio() + ']');
        // The change check runs before this step, so a buffer of "   " against a profile bio of ""
        // still sends a request, now carrying "".
        if (StringsKt.isBlank(getUserBio())) {
            setBio("");
        }
        loadingState.set(true);
        repository.updateUserBio(getUserBio(), new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.i("EditProfileViewModel", "updateUserBio: onUpdateBioOk");
                getSaveSuccessEvent().call();
                getRefreshSignal().call();
                loadingState.set(false);
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("EditProfileViewModel", "updateUserBio: onUpdateBioFail");
                loadingState.set(false);
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.factory.getDefaultErrorMessage();
                    getErrorEvent().setValue(errorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }
        });
    }

    /**
     * Same pattern as updateUserBio: early return on equality, blank values cut to empty, then a
     * request.
     */
    public final void updateUserLocation() {
        String newLocation = getUserLocation();
        UserProfile value = userProfile.get();
        String location = value != null ? value.getUserLocation() : null;
        if (Intrinsics.areEqual(newLocation, location)) {
            return;
        }
        Log.w("EditProfileViewModel", "new user location is [" + getUserLocation() + ']');

        if (StringsKt.isBlank(getUserLocation())) {
            setLocation("");
        }
        loadingState.set(true);
        repository.updateUserLocation(getUserLocation(), new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e("EditProfileViewModel", "updateUserLocation: onUpdateLocationFail");
                loadingState.set(false);
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.factory.getDefaultErrorMessage();
                    getErrorEvent().setValue(errorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }

            @Override
            public void onSuccess() {
                Log.i("EditProfileViewModel", "updateUserLocatin: onUpdateLocationOk");
                getSaveSuccessEvent().call();
                getRefreshSignal().call();
                loadingState.set(false);
            }
        });
    }

    /**
     * Unlike the other fields, blank names are not cut to empty here. The request goes through
     * checkUserName, whose callback has a third outcome, onTaken.
     */
    public final void updateUserName() {
        String newUserName = getUserName();
        UserProfile value = userProfile.get();
        String userName = value != null ? value.getUserName() : null;
        if (Intrinsics.areEqual(newUserName, userName)) {
            return;
        }
        Log.w("EditProfileViewModel", "new user name is [" + getUserName() + ']');
        loadingState.set(true);
        repository.checkUserName(getUserName(), new TalreVexApi.UserNameCallback() {
            @Override
            public void onSuccess() {
                Log.i("EditProfileViewModel", "updateUserName: onUpdateNameOk");
                getSaveSuccessEvent().call();
                getRefreshSignal().call();
                loadingState.set(false);
            }

            @Override
            public void onFailure(String errorCode) {
                Log.e("EditProfileViewModel", "updateUserName: onUpdateNameFail");
                loadingState.set(false);
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.factory.getDefaultErrorMessage();
                    getErrorEvent().setValue(errorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }

            @Override
            public void onTaken() {
                Log.e("EditProfileViewModel", "updateUserName: onUserNameIsUsed");
                getMessageResEvent().setValue(R.string.profile_user_name_used);
                loadingState.set(false);
            }
        });
    }

    /**
     * Same pattern as updateUserBio, but a failure is also reported on websiteErrorMsg.
     */
    public final void updateUserWebsite() {
        String newWebsite = getUserWebsite();
        UserProfile value = userProfile.get();
        String website = value != null ? value.getUserWebsite() : null;
        if (Intrinsics.areEqual(newWebsite, website)) {
            return;
        }

        Log.w("EditProfileViewModel", "new user website is [" + getUserWebsite() + ']');

        if (StringsKt.isBlank(getUserWebsite())) {
            setWebsite("");
        }
        loadingState.set(true);
        repository.updateUserWebsite(getUserWebsite(), new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e("EditProfileViewModel", "updateUserWebsite: onUpdateWebsiteFail");
                // Posted for every failure code, before the 500 and 445 handling below, so a
                // server error shows both the URL message and the default error.
                getWebsiteErrorMsg().setValue(R.string.enter_valid_url);
                loadingState.set(false);
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.factory.getDefaultErrorMessage();
                    getErrorEvent().setValue(errorMessage);
                } else if (Intrinsics.areEqual(errorCode, "API_ACCOUNT_EXPIRY_445")) {
                    logout();
                }
            }

            @Override
            public void onSuccess() {
                Log.i("EditProfileViewModel", "updateUserWebsite: onUpdateWebsiteOk");
                getSaveSuccessEvent().call();
                getRefreshSignal().call();
                loadingState.set(false);
            }
        });
    }

    public final String getUserBio() {
        return userBio;
    }

    public final String getUserAlias() {
        return userAlias;
    }

    public final String getUserLocation() {
        return userLocation;
    }

    public final String getUserName() {
        return userName;
    }

    public final ObservableField<UserProfile> getUserProfile() {
        return userProfile;
    }

    public final Bitmap getProfileBitmap() {
        return profileBitmap;
    }

    public final ObservableField<String> getTitleText() {
        return titleText;
    }

    public final String getUserWebsite() {
        return userWebsite;
    }

    public final SingleLiveEvent<Integer> getWebsiteErrorMsg() {
        return websiteErrorMsg;
    }

    /**
     * Only signals the view; nothing is sent to the repository here.
     */
    public final void triggerPhotoDelete() {
        photoDeleteEvent.call();
    }

    public final void triggerReload() {
        reloadEvent.call();
    }

    public final SingleLiveEvent<Integer> getMessageResEvent() {
        return messageResEvent;
    }

    public final SingleLiveEvent<Void> getRefreshSignal() {
        return errorEvent;
    }

    public final SingleLiveEvent<Void> getPhotoDeleteEvent() {
        return photoDeleteEvent;
    }

    public final SingleLiveEvent<Void> getLogoutEvent() {
        return logoutEvent;
    }

    public final ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public final Integer getSelectedOption() {
        return selectedOption;
    }

    public final SingleLiveEvent<Void> getReloadEvent() {
        return reloadEvent;
    }

    public final SingleLiveEvent<String> getErrorEvent() {
        return refreshSignal;
    }

    public final SingleLiveEvent<Uri> getPhotoUriEvent() {
        return photoUri;
    }

    public final SingleLiveEvent<Void> getSaveSuccessEvent() {
        return saveSuccessEvent;
    }

    /**
     * Holds no members; its only instance is the static companion field, created through the
     * marker constructor with null.
     */
    public final static class Companion {
        private Companion() {}
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
