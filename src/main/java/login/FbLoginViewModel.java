/*
 * Drives a Facebook sign-in screen. setUser picks one of three paths: log in at once, create the
 * account and then log in, or wait for the button. The Facebook SDK callback joins the same login
 * path after fetching the profile. A login that follows account creation continues to a name
 * check, then a photo fetch. A plain login goes home. Results reach the view through single-fire
 * events, and the loading flag keeps the login button from starting a second attempt while one is
 * running.
 */
package login;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.adapter.FacebookHelper;
import app.adapter.FacebookPhoto;
import app.adapter.FacebookUser;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import app.styles.SingleLiveEvent;

import kotlin.Unit;

import com.facebook.FacebookException;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public final class FbLoginViewModel extends BaseViewModel {
    public static final Companion companion = new Companion(null);
    private static final String LOG_TAG = "FbLoginViewModel";
    /**
     * Failure message that makes both the create-account and login failure paths publish the
     * repository's stored nick on createAccountError. It is package-visible so LoginCallback can
     * compare against it.
     */
    static final String REPLY_ERROR_DUPLICATE = "API_SERVER_ERROR_500";
    /**
     * Fired only by onFbLoginClick, and only when loading is false.
     */
    private final SingleLiveEvent<Void> fbLoginClick = new SingleLiveEvent<>();
    /**
     * Receives the picture URL from onPhotoLoaded. That path does not navigate, so in this class
     * the flow moves on only when uploadPhoto is called, which always ends on the policy screen.
     */
    private final SingleLiveEvent<String> fbPhotoUrl = new SingleLiveEvent<>();
    /**
     * Starts true so the button is inert until setUser has chosen a path. The wait-for-button
     * branch, the profile-fetch failure, the create-account failure and the login failure set it
     * back to false.
     */
    private final ObservableBoolean loading = new ObservableBoolean(true);
    private final ObservableField<String> userName = new ObservableField<>();
    private FacebookUser fbUser;
    private final MuroRepository muroRepository;
    private final SingleLiveEvent<Void> startPolicy = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> startHome = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> createAccountError = new SingleLiveEvent<>();
    /**
     * SDK login result handler handed to the view through getFbCallback. Only onSuccess moves the
     * flow forward.
     */
    private final FacebookCallback<LoginResult> fbCallback = new FacebookCallback<LoginResult>() {
        // Static helper so the profile lambda reaches the outer instance explicitly. It logs in
        // with updateName false, so a successful login goes straight to navigateHome.
        private static final Unit handleFbUser(FbLoginViewModel viewModel, FacebookUser fbUser) {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(fbUser, "fbUser");
            FbLoginViewModel.loginFromCallback(viewModel, fbUser, false);
            return Unit.INSTANCE;
        }

        // Profile fetch failed: clears loading so the fb button can be tapped again.
        private final Unit handleFbUserError() {
            Log.e(FbLoginViewModel.LOG_TAG, "Can not get fb user data.");
            FbLoginViewModel.this.getLoading().set(false);
            return Unit.INSTANCE;
        }

        @Override
        public void onError(FacebookException facebookException) {
            Intrinsics.checkNotNullParameter(facebookException, "error");
            Log.e(FbLoginViewModel.LOG_TAG, "fb login: onError");
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            Intrinsics.checkNotNullParameter(loginResult, "result");
            Log.d(FbLoginViewModel.LOG_TAG, "fb login: onSuccess");
            // The token is read from the SDK's current-token holder, not from loginResult.
            AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();
            // A missing or expired token ends the attempt here without changing loading.
            if (accessToken == null || accessToken.isExpired()) {
                Log.w(FbLoginViewModel.LOG_TAG, "Fb login fail or token expired");
                return;
            }
            Log.w(FbLoginViewModel.LOG_TAG, "Fb login ok. id = " + accessToken.getUserId());
            // Blocks further button taps while the profile fetch and login run; a failed profile
            // fetch sets it back to false.
            FbLoginViewModel.this.getLoading().set(true);
            // On success the fetched profile goes to handleFbUser. On failure handleFbUserError
            // runs.
            FacebookHelper.fetchUserProfile(accessToken, user -> handleFbUser(FbLoginViewModel.this, user), () -> handleFbUserError());
        }

        @Override
        public void onCancel() {
            Log.w(FbLoginViewModel.LOG_TAG, "fb login: onCancel");
        }
    };

    public FbLoginViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        this.muroRepository = muroRepository;
    }

    private static final Unit loginAfterFbUser(FbLoginViewModel viewModel, FacebookUser facebookUser) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.login(facebookUser, true);
        return Unit.INSTANCE;
    }

    private static final Unit onCreateAccountFail(FbLoginViewModel viewModel, String message) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Log.e(LOG_TAG, "create account by fb fail");
        viewModel.loading.set(false);
        if (Intrinsics.areEqual(message, REPLY_ERROR_DUPLICATE)) {
            String userNick = MuroRepository.factory.getUserNick();
            viewModel.createAccountError.setValue(userNick);
        }
        return Unit.INSTANCE;
    }

    /**
     * Login step shared by setUser, the SDK callback and loginAfterFbUser. It does nothing, and
     * leaves loading unchanged, when the current token is missing or expired or the fb user has no
     * id. Otherwise it sends the e-mail, the token and the system locale's language and country to
     * the repository. LoginCallback then uses updateName to choose between going home and the name
     * step.
     */
    private final void login(FacebookUser fbUser, boolean updateName) {
        Locale currentLocale;
        AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired() && fbUser.getId() != null) {
            // Configuration.getLocales exists from API 24 (N). Older releases expose only the
            // single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Uses the first locale of the system configuration, not the app's. For example, a
                // device set to French (Canada) sends "fr" and "CA".
                currentLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
                Intrinsics.checkNotNull(currentLocale);
            } else {
                currentLocale = Resources.getSystem().getConfiguration().locale;
                Intrinsics.checkNotNull(currentLocale);
            }
            String language = currentLocale.getLanguage();
            String country = currentLocale.getCountry();
            this.muroRepository.loginWithFacebook(fbUser.getEmail(), accessToken.getToken(), language, country, new LoginCallback(updateName, this, fbUser));
        }
    }

    /**
     * Static bridge used by LoginCallback, which cannot call the private updateUserName.
     */
    public static final void updateNameFromCallback(FbLoginViewModel viewModel, FacebookUser fbUser) {
        viewModel.updateUserName(fbUser);
    }

    /**
     * Asks the repository to check the fb display name. All three outcomes (ok, taken, failure)
     * continue to the photo fetch, so the check's result never stops the flow. A null name skips
     * the check and fetches the photo directly.
     */
    private final void updateUserName(FacebookUser fbUser) {
        if (fbUser.getName() != null) {
            this.muroRepository.checkUserName(fbUser.getName(), new TalreVexApi.UserNameCallback() {
                @Override
                public void onSuccess() {
                    Log.e("FbLoginViewModel", "onUpdateNameOk");
                    FbLoginViewModel.fetchPhotoFromCallback(FbLoginViewModel.this);
                }

                @Override
                public void onTaken() {
                    Log.e("FbLoginViewModel", "onUserNameIsUsed");
                    FbLoginViewModel.fetchPhotoFromCallback(FbLoginViewModel.this);
                }

                @Override
                public void onFailure(String error) {
                    Log.e("FbLoginViewModel", "onUpdateNameFail");
                    FbLoginViewModel.fetchPhotoFromCallback(FbLoginViewModel.this);
                }
            });
            // Returning here keeps the null-name fallback below from also starting a second photo
            // fetch.
            return;
        }
        Log.w(LOG_TAG, "fb user name is null, skip update user name");
        fetchFbPhoto();
    }

    /**
     * Lets the name-check callback continue to the photo step.
     */
    public static final void fetchPhotoFromCallback(FbLoginViewModel viewModel) {
        viewModel.fetchFbPhoto();
    }

    /**
     * Requests the profile picture with the current token. A missing or expired token, or a failed
     * fetch, skips the photo and goes to the policy screen instead.
     */
    private final void fetchFbPhoto() {
        AccessToken accessToken = AccessToken.Companion.getCurrentAccessToken();
        if (accessToken != null && !accessToken.isExpired()) {
            FacebookHelper.fetchUserPicture(accessToken, photo -> onPhotoLoaded(this, photo), () -> onPhotoFail(this));
            return;
        }
        Log.e(LOG_TAG, "can not get fb token, skip get fb photo");
        navigatePolicy();
    }

    /**
     * Publishes the URL on fbPhotoUrl and stops. Neither navigation nor loading is touched.
     */
    private static final Unit onPhotoLoaded(FbLoginViewModel viewModel, FacebookPhoto.Data photo) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(photo, "photo");
        Log.d(LOG_TAG, "get fb photo url success. path = " + photo.getUrl());
        viewModel.fbPhotoUrl.setValue(photo.getUrl());
        return Unit.INSTANCE;
    }

    /**
     * Photo fetch failed: the flow still continues, straight to the policy screen.
     */
    private static final Unit onPhotoFail(FbLoginViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Log.e(LOG_TAG, "Can not get fb user photo.");
        viewModel.navigatePolicy();
        return Unit.INSTANCE;
    }

    // Recovers the account when not coming from login, logs in when coming from login, otherwise waits for the fb button.
    public final void setUser(boolean isFromLogin, FacebookUser facebookUser, String nick) {
        // A non-null fb e-mail replaces the given nick as the shown user name.
        ObservableField<String> userNameField = this.userName;
        if (facebookUser != null) {
            String fbId = facebookUser.getEmail();
            if (fbId != null) {
                nick = fbId;
            }
        }
        userNameField.set(nick);
        this.fbUser = facebookUser;
        // Set true before branching. Only the wait-for-button branch clears it here; the other two
        // branches leave it to their asynchronous callbacks.
        this.loading.set(true);
        // With id meaning facebookUser's id (null when facebookUser is null): from login with an
        // id logs in without a name update; any case with no id waits for the button; not from
        // login with an id falls through to account creation.
        if (isFromLogin || (facebookUser != null ? facebookUser.getId() : null) == null) {
            if (isFromLogin && (facebookUser != null ? facebookUser.getId() : null) != null) {
                login(facebookUser, false);
                return;
            } else {
                this.loading.set(false);
                Log.w(LOG_TAG, "Waiting user to click fb login button");
                return;
            }
        }
        // Reached only when not from login and facebookUser has a non-null id, so facebookUser
        // cannot be null in the dereferences below.
        Locale currentLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Resources.getSystem().getConfiguration().locale;
        Intrinsics.checkNotNull(currentLocale);
        String language = currentLocale.getLanguage();
        String country = currentLocale.getCountry();
        MuroRepository muroRepository = this.muroRepository;
        String fbId = facebookUser.getEmail();
        Intrinsics.checkNotNull(language);
        Intrinsics.checkNotNull(country);
        // The e-mail value is passed as the first argument. Success runs loginAfterFbUser, which
        // logs in with the name update. Failure runs onCreateAccountFail, which clears loading.
        muroRepository.createFacebookAccount(fbId, language, country, () -> loginAfterFbUser(this, facebookUser), error -> onCreateAccountFail(this, error));
    }

    /**
     * While loading is true the tap is dropped, so a running attempt cannot be started twice.
     * Otherwise fbLoginClick fires once.
     */
    public final void onFbLoginClick() {
        if (!this.loading.get()) {
            this.fbLoginClick.call();
        } else {
            Log.w(LOG_TAG, "loading data, skip click fb login button");
        }
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<String> getFbPhotoUrl() {
        return this.fbPhotoUrl;
    }

    public final FacebookCallback<LoginResult> getFbCallback() {
        return this.fbCallback;
    }

    /**
     * Final step of a plain login, called by LoginCallback when updateName is false.
     */
    public final void navigateHome() {
        Log.w(LOG_TAG, "start home page");
        this.startHome.call();
    }

    public final void navigatePolicy() {
        Log.w(LOG_TAG, "start policy");
        this.startPolicy.call();
    }

    public final ObservableField<String> getUserName() {
        return this.userName;
    }

    public final SingleLiveEvent<Void> getLoginClick() {
        return this.fbLoginClick;
    }

    public final SingleLiveEvent<String> getCreateAccountError() {
        return this.createAccountError;
    }

    public final SingleLiveEvent<Void> getStartHome() {
        return this.startHome;
    }

    public final SingleLiveEvent<Void> getStartPolicy() {
        return this.startPolicy;
    }

    /**
     * Uploads the chosen picture. Success and failure both end on the policy screen, so an upload
     * error never blocks navigation.
     */
    public final void uploadPhoto(Bitmap fbPhoto) {
        Intrinsics.checkNotNullParameter(fbPhoto, "fbPhoto");
        this.muroRepository.updateProfilePhoto(fbPhoto, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                Log.e("FbLoginViewModel", "uploadUserPhoto Ok");
                FbLoginViewModel.this.navigatePolicy();
            }

            @Override
            public void onFailure(String error) {
                Log.e("FbLoginViewModel", "uploadUserPhoto fail");
                FbLoginViewModel.this.navigatePolicy();
            }
        });
    }

    /**
     * Static bridge used by the SDK profile lambda to reach the private login.
     */
    public static final void loginFromCallback(FbLoginViewModel viewModel, FacebookUser facebookUser, boolean updateName) {
        viewModel.login(facebookUser, updateName);
    }

    /**
     * Holder with no state. Its public constructor only takes Kotlin's marker argument and
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
