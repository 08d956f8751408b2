/*
 * Drives a Google sign-in screen from the first account check through to navigation.
 * handleSignInResult reads the signed-in account and asks MuroRepository whether its email is in
 * use. onAccountChecked then registers a new account or logs in an existing one. LoginCallback
 * continues either to the home page or, after registration, through updateUserName and
 * fetchGooglePhoto to the policy page. State reaches the screen through the observable loading
 * flag and message, and through the SingleLiveEvent fields that observers use to launch the
 * sign-in intent, receive the photo URL and navigate. initSignInClient must run before
 * startSignIn, because the client field stays unset until then.
 */
package googlelogin;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.muro2.GoogleAccountInfo;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.styles.SingleLiveEvent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.torvofen.muro.talrevex.R;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleLoginViewModel extends BaseViewModel {

    public static final Companion Companion = new Companion(null);

    /**
     * Set only by initSignInClient or setGoogleSignInClient; reading it through
     * getGoogleSignInClient before that throws.
     */
    public GoogleSignInClient googleSignInClient;

    private final Application application;

    private final MuroRepository muroRepository;

    /**
     * Starts true, so onGoogleLoginClick ignores clicks until a sign-in result, account check or
     * failure turns it off; it is set back to true while a request is running.
     */
    private final ObservableBoolean loading;

    private final ObservableField<String> loadingMessage;

    private final SingleLiveEvent<Intent> signInIntent;

    private GoogleAccountInfo account;
    private final SingleLiveEvent<Void> signInRequest;
    /**
     * Carries the Google photo URL as a string; its getter is getGoogleToken.
     */
    private final SingleLiveEvent<String> googlePhotoUrl;
    private final SingleLiveEvent<Void> policyNavigation;
    private final SingleLiveEvent<Void> homeNavigation;
    /**
     * Receives the repository's server error message, which is posted only when a request fails
     * with the 500 code.
     */
    private final SingleLiveEvent<String> serverError;

    public GoogleLoginViewModel(Application application, MuroRepository muroRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "context");
        Intrinsics.checkNotNullParameter(muroRepository, "muroRepository");
        this.application = application;
        this.muroRepository = muroRepository;
        this.loading = new ObservableBoolean(true);
        this.loadingMessage = new ObservableField<>();
        this.signInIntent = new SingleLiveEvent<>();
        this.signInRequest = new SingleLiveEvent<>();
        this.googlePhotoUrl = new SingleLiveEvent<>();
        this.policyNavigation = new SingleLiveEvent<>();
        this.homeNavigation = new SingleLiveEvent<>();
        this.serverError = new SingleLiveEvent<>();
    }

    /**
     * Success path of checkMail: accountType is only logged, and the email, name, photo and id
     * captured in handleSignInResult are wrapped in a GoogleAccountInfo so onAccountChecked can
     * choose register, wait or login from isUsed.
     */
    private static final Unit checkAccountSuccess(String email, String displayName, Uri photoUri, String accountId, GoogleLoginViewModel googleLoginViewModel, String accountType, boolean isUsed) {
        Intrinsics.checkNotNullParameter(googleLoginViewModel, "this$0");
        Log.d("GoogleLoginViewModel", "accountType = " + accountType + ", isUsed = " + isUsed);
        googleLoginViewModel.onAccountChecked(isUsed, new GoogleAccountInfo(email, displayName, photoUri, accountId));
        return Unit.INSTANCE;
    }

    /**
     * The failure message is ignored; the lambda that calls this turns loading off first.
     */
    private static final Unit checkAccountFail(String message) {
        Log.e("GoogleLoginViewModel", "detect google email fail");
        return Unit.INSTANCE;
    }

    /**
     * After createGoogleAccount succeeds, logs in with the new-account flag set to true, which
     * later makes LoginCallback update the user name and photo instead of going home.
     */
    private static final Unit registerSuccess(GoogleLoginViewModel googleLoginViewModel, GoogleAccountInfo googleAccountInfo) {
        Intrinsics.checkNotNullParameter(googleLoginViewModel, "this$0");
        System.out.println("create google account ok");
        googleLoginViewModel.loginAccount(googleAccountInfo, true);
        return Unit.INSTANCE;
    }

    private static final Unit registerFail(GoogleLoginViewModel googleLoginViewModel, String message) {
        Intrinsics.checkNotNullParameter(googleLoginViewModel, "this$0");
        Log.e("GoogleLoginViewModel", "create account by google fail");
        googleLoginViewModel.loading.set(false);
        // Only the 500 code raises serverError. Any other failure is only logged, and loading
        // is turned off so the user can retry.
        if (Intrinsics.areEqual(message, "API_SERVER_ERROR_500")) {
            googleLoginViewModel.serverError.postValue(MuroRepository.factory.serverErrorMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the display name to checkUserName before the photo step; a null name skips the server
     * call.
     */
    private final void updateUserName(final GoogleAccountInfo googleAccountInfo) {
        if (googleAccountInfo.getDisplayName() == null) {
            Log.w("GoogleLoginViewModel", "fb user name is null, skip update user name");
            fetchGooglePhoto(googleAccountInfo);
            return;
        }
        // Success, failure and a taken name all forward to fetchGooglePhoto, so the outcome of the
        // name check never stops the way to the policy page.
        this.muroRepository.checkUserName(googleAccountInfo.getDisplayName(), new TalreVexApi.UserNameCallback() {
            @Override
            public void onSuccess() {
                Log.e("GoogleLoginViewModel", "onUpdateNameOk");
                GoogleLoginViewModel.forwardFetchPhoto(GoogleLoginViewModel.this, googleAccountInfo);
            }

            @Override
            public void onFailure(String message) {
                Log.e("GoogleLoginViewModel", "onUpdateNameFail");
                GoogleLoginViewModel.forwardFetchPhoto(GoogleLoginViewModel.this, googleAccountInfo);
            }

            @Override
            public void onTaken() {
                Log.e("GoogleLoginViewModel", "onUserNameIsUsed");
                GoogleLoginViewModel.forwardFetchPhoto(GoogleLoginViewModel.this, googleAccountInfo);
            }
        });
    }

    /**
     * Picks one of three paths from isUsed and the email. For example, isUsed false with an email
     * registers the account, and isUsed true with an email logs in. A null email, or a null
     * account, turns loading off and waits for the user to press the Google button. loadingMessage
     * shows the email, or an empty string when there is none.
     */
    public final void onAccountChecked(boolean isUsed, GoogleAccountInfo googleAccountInfo) {
        this.loadingMessage.set((googleAccountInfo == null || googleAccountInfo.getEmail() == null) ? "" : googleAccountInfo.getEmail());
        this.account = googleAccountInfo;
        this.loading.set(true);
        if (!isUsed && (googleAccountInfo != null ? googleAccountInfo.getEmail() : null) != null) {
            // The device's first system locale (the getLocales list on API 24 and later, the older
            // locale field before that) supplies the language and country sent with the new
            // account.
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Resources.getSystem().getConfiguration().locale;
            Intrinsics.checkNotNull(locale);
            String language = locale.getLanguage();
            String country = locale.getCountry();
            MuroRepository muroRepository = this.muroRepository;
            String email = googleAccountInfo.getEmail();
            Intrinsics.checkNotNull(language);
            Intrinsics.checkNotNull(country);
            muroRepository.createGoogleAccount(email, language, country, () -> registerSuccess(this, googleAccountInfo), message -> registerFail(this, message));
        } else if (!isUsed || (googleAccountInfo != null ? googleAccountInfo.getEmail() : null) == null) {
            this.loading.set(false);
            Log.w("GoogleLoginViewModel", "Waiting user to click google login button");
        } else {
            // An existing account logs in with the new-account flag set to false, so a successful
            // login goes straight to the home page.
            loginAccount(googleAccountInfo, false);
        }
    }

    /**
     * Posts the photo URL for observers of googlePhotoUrl; without a photo, the flow ends here by
     * opening the policy page.
     */
    private final void fetchGooglePhoto(GoogleAccountInfo googleAccountInfo) {
        if (googleAccountInfo.getPhotoUrl() != null) {
            this.googlePhotoUrl.postValue(googleAccountInfo.getPhotoUrl().toString());
        } else {
            Log.e("GoogleLoginViewModel", "can not get google token, skip get google photo");
            startPolicy();
        }
    }

    /**
     * Sends the email, id token and system locale to loginWithGoogle; when the email or id token
     * is null, no request is made and no callback runs.
     */
    private final void loginAccount(GoogleAccountInfo googleAccountInfo, boolean newAccount) {
        if (googleAccountInfo.getEmail() != null && googleAccountInfo.getIdToken() != null) {
            Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Resources.getSystem().getConfiguration().getLocales().get(0) : Resources.getSystem().getConfiguration().locale;
            Intrinsics.checkNotNull(locale);
            String language = locale.getLanguage();
            String country = locale.getCountry();
            MuroRepository muroRepository = this.muroRepository;
            String email = googleAccountInfo.getEmail();
            String accountId = googleAccountInfo.getIdToken();
            Intrinsics.checkNotNull(language);
            Intrinsics.checkNotNull(country);
            // newAccount travels into LoginCallback, which uses it to choose between the profile
            // steps and the home page.
            muroRepository.loginWithGoogle(email, accountId, language, country, new LoginCallback(newAccount, this, googleAccountInfo));
        }
    }

    /**
     * These public static bridges let LoginCallback and the anonymous callbacks reach the private
     * updateUserName and fetchGooglePhoto.
     */
    public static final void forwardUpdateUserName(GoogleLoginViewModel googleLoginViewModel, GoogleAccountInfo googleAccountInfo) {
        googleLoginViewModel.updateUserName(googleAccountInfo);
    }

    public static final void forwardFetchPhoto(GoogleLoginViewModel googleLoginViewModel, GoogleAccountInfo googleAccountInfo) {
        googleLoginViewModel.fetchGooglePhoto(googleAccountInfo);
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<String> getGoogleToken() {
        return this.googlePhotoUrl;
    }

    public final SingleLiveEvent<Intent> getSignInIntent2() {
        return this.signInIntent;
    }

    /**
     * Throws UninitializedPropertyAccessException when initSignInClient has not run yet; the final
     * return null is never reached, because that call always throws.
     */
    public final GoogleSignInClient getGoogleSignInClient() {
        GoogleSignInClient client = this.googleSignInClient;
        if (client != null) {
            return client;
        }
        Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
        return null;
    }

    public final ObservableField<String> getLoadingMessage() {
        return this.loadingMessage;
    }

    public final SingleLiveEvent<Void> getSignInRequest() {
        return this.signInRequest;
    }

    public final SingleLiveEvent<String> getServerError() {
        return this.serverError;
    }

    public final SingleLiveEvent<Void> getHomeNavigation() {
        return this.homeNavigation;
    }

    public final SingleLiveEvent<Void> getPolicyNavigation() {
        return this.policyNavigation;
    }

    /**
     * Handles the Intent returned by the sign-in activity; the whole account check and login chain
     * starts from here.
     */
    public final void handleSignInResult(Intent intent) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
        Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(...)");
        try {
            // keeps the checked ApiException catch below legal
            if (false) {
                throw (ApiException) null;
            }
            // Loading is turned off unless isSuccessful() holds and the account yields an email. The server check
            // then receives the display name, photo and id as captured here, and any of them may
            // be null.
            if (task.isSuccessful()) {
                GoogleSignInAccount signInAccount = task.getResult();
                String displayName = signInAccount != null ? signInAccount.getDisplayName() : null;
                String email = signInAccount != null ? signInAccount.getEmail() : null;
                Uri photoUri = signInAccount != null ? signInAccount.getPhotoUrl() : null;
                String accountId = signInAccount != null ? signInAccount.getIdToken() : null;
                if (email != null) {
                    // On a server answer, isUsed is cast to boolean for checkAccountSuccess; on
                    // failure, loading is turned off so the Google button works again.
                    this.muroRepository.checkMail(email, (accountType, isUsed) -> checkAccountSuccess(email, displayName, photoUri, accountId, this, accountType, (boolean) isUsed), message -> {
                        this.loading.set(false);
                        return checkAccountFail(message);
                    });
                } else {
                    this.loading.set(false);
                }
            } else {
                this.loading.set(false);
            }
        } catch (ApiException e2) {
            System.out.println("signInResult:failed code=" + e2.getStatusCode());
        }
    }

    /**
     * Builds the client with an id token request for the server client id resource, plus email and
     * profile; handleSignInResult reads that id token as accountId, and startSignIn needs this
     * method to have run.
     */
    public final void initSignInClient() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(this.application.getString(R.string.google_server_client_id)).requestEmail().requestProfile().build();
        Intrinsics.checkNotNullExpressionValue(options, "build(...)");
        setGoogleSignInClient(GoogleSignIn.getClient(this.application, options));
    }

    /**
     * Ignored while loading is true, which also blocks double taps; otherwise it sets loading and
     * fires signInRequest.
     */
    public final void onGoogleLoginClick() {
        if (!this.loading.get()) {
            this.loading.set(true);
            this.signInRequest.call();
        } else {
            Log.w("GoogleLoginViewModel", "loading data, skip click google login button");
        }
    }

    public final void startHomePage() {
        Log.w("GoogleLoginViewModel", "start home page");
        this.homeNavigation.call();
    }

    public final void startPolicy() {
        Log.w("GoogleLoginViewModel", "start policy");
        this.policyNavigation.call();
    }

    public final void setGoogleSignInClient(GoogleSignInClient client) {
        Intrinsics.checkNotNullParameter(client, "<set-?>");
        this.googleSignInClient = client;
    }

    /**
     * Posts the client's sign-in Intent to signInIntent; initSignInClient must have run first.
     */
    public final void startSignIn() {
        Intent intent = getGoogleSignInClient().getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getSignInIntent(...)");
        this.signInIntent.postValue(intent);
    }

    /**
     * Uploads the bitmap as the profile photo; success and failure both open the policy page, so a
     * failed upload does not block sign-in.
     */
    public final void uploadGooglePhoto(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "googlePhoto");
        this.muroRepository.updateProfilePhoto(bitmap, new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String message) {
                Log.e("GoogleLoginViewModel", "uploadUserPhoto fail");
                GoogleLoginViewModel.this.startPolicy();
            }

            @Override
            public void onSuccess() {
                Log.e("GoogleLoginViewModel", "uploadUserPhoto Ok");
                GoogleLoginViewModel.this.startPolicy();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
