/*
 * Drives the welcome screen's sign-in flows and reports each outcome through single-use events or
 * observable fields. The step field starts at LOGO; when the logo delay elapses, a saved session
 * is tried. A logged-in user triggers a device-info query, while a failure moves to LOGIN. Typed
 * e-mail, Facebook and Google logins each check the address with the repository first. An address
 * already registered under another account type posts an accountTypeChange pair, and
 * changeAccountType then resumes with the account kept in pendingFbUser or pendingGoogleAccount.
 * initGoogleSignIn must run before any Google call.
 */
package com.torvofen.muro.talrevex.intro.welcome;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import kotlin.jvm.functions.Function0;

import app.adapter.BaseViewModel;
import app.adapter.FacebookHelper;
import app.adapter.FacebookUser;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.GuestAccount;
import com.torvofen.muro.talrevex.api.objs.GuestAccountResponse;

import app.styles.SingleLiveEvent;

import app.muro2.GoogleAccountInfo;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

import java.util.Locale;

import kotlin.text.StringsKt;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;

import com.facebook.login.LoginResult;

import com.google.android.gms.tasks.Task;

import kotlin.Pair;
import kotlin.Unit;

public final class WelcomeViewModel extends BaseViewModel implements TextView.OnEditorActionListener {
   private final Application application;
   /**
    * Null until initGoogleSignIn or setGoogleSignInClient runs; while it is null,
    * getGoogleSignInClient throws.
    */
   public GoogleSignInClient googleSignInClient;
   private final MuroRepository muroRepository;
   private final ObservableField<WelcomeViewModel.Companion.Step> step;
   private final SingleLiveEvent<Boolean> deviceOnline;
   /**
    * pendingFbUser and pendingGoogleAccount hold a social account whose e-mail was found already
    * in use, so loginWithPendingAccount can finish without asking the provider again. This class
    * never resets them to null.
    */
   private FacebookUser pendingFbUser;
   private GoogleAccountInfo pendingGoogleAccount;
   private final SingleLiveEvent<FacebookUser> usedFbUser;
   private final SingleLiveEvent<FacebookUser> newFbUser;
   private final SingleLiveEvent<Void> guestEvent;
   private final SingleLiveEvent<GoogleAccountInfo> usedGoogleAccount;
   private final SingleLiveEvent<GoogleAccountInfo> newGoogleAccount;
   private final SingleLiveEvent<String> fbMail;
   private final SingleLiveEvent<Void> fbLoginEvent;
   private final SingleLiveEvent<Void> googleLoginEvent;
   private final SingleLiveEvent<String> typedEmail;
   private String email;
   /**
    * Holds an e-mail address, not a type letter. The email checks store the checked address here,
    * and changeAccountType sends it as the account to convert.
    */
   private String accountType;
   private final SingleLiveEvent<String> emailResult;
   private final SingleLiveEvent<String> foundEmail;
   private final SingleLiveEvent<String> guestError;
   private final SingleLiveEvent<GuestAccount> guestAccount;
   private final SingleLiveEvent<Integer> emailError;
   /**
    * Pair of (type the address is registered under, type just requested). For example, a Google
    * login on an address registered by typed e-mail posts ("T", "G").
    */
   private final SingleLiveEvent<Pair<String, String>> accountTypeChange;
   private final SingleLiveEvent<String> firmwareVersion;
   private final SingleLiveEvent<Intent> googleSignInIntent;
   private final SingleLiveEvent<Void> loginSuccessEvent;
   private final SingleLiveEvent<Long> logoDelay;
   private final ObservableBoolean loading;
   private final FacebookCallback<LoginResult> fbCallback;
   public static final WelcomeViewModel.Companion companion = new WelcomeViewModel.Companion();

   public WelcomeViewModel(Application context, MuroRepository muroRepository) {
      super(context);
      this.application = context;
      this.muroRepository = muroRepository;
      this.step = new ObservableField<>(WelcomeViewModel.Companion.Step.LOGO);
      this.deviceOnline = new SingleLiveEvent();
      this.usedFbUser = new SingleLiveEvent();
      this.newFbUser = new SingleLiveEvent();
      this.guestEvent = new SingleLiveEvent();
      this.usedGoogleAccount = new SingleLiveEvent();
      this.newGoogleAccount = new SingleLiveEvent<>();
      this.fbMail = new SingleLiveEvent();
      this.fbLoginEvent = new SingleLiveEvent();
      this.googleLoginEvent = new SingleLiveEvent();
      this.typedEmail = new SingleLiveEvent();
      this.email = "";
      this.accountType = "";
      this.emailResult = new SingleLiveEvent();
      this.foundEmail = new SingleLiveEvent();
      this.guestError = new SingleLiveEvent<>();
      this.guestAccount = new SingleLiveEvent<>();
      this.emailError = new SingleLiveEvent();
      this.accountTypeChange = new SingleLiveEvent();
      this.firmwareVersion = new SingleLiveEvent();
      this.googleSignInIntent = new SingleLiveEvent();
      this.loginSuccessEvent = new SingleLiveEvent();
      this.logoDelay = new SingleLiveEvent();
      this.loading = new ObservableBoolean(false);
      // Handed out by getFbCallback for the Facebook login. Only onSuccess advances the flow;
      // error and cancel just log.
      this.fbCallback = new FacebookCallback<LoginResult>() {
         @Override
         public void onError(FacebookException error) {
            Log.e("WelcomeViewModel", "fb login: onError. error: " + error);
         }

         @Override
         public void onSuccess(LoginResult result) {
            Log.d("WelcomeViewModel", "fb login: onSuccess");
            AccessToken token = AccessToken.Companion.getCurrentAccessToken();
            // Continues only when a current token exists and token.isExpired() is false. In every other
            // case it only logs and leaves the step unchanged.
            if (token != null && !token.isExpired()) {
               Log.w("WelcomeViewModel", "Fb logged in! id = " + token.getUserId());
               // FB_LOADING stays set if the profile fetch fails, the profile has no e-mail, or
               // the address check fails, since none of those paths changes the step.
               WelcomeViewModel.this.getStep().set(WelcomeViewModel.Companion.Step.FB_LOADING);
               WelcomeViewModel viewModel = WelcomeViewModel.this;
               FacebookHelper.fetchUserProfile(token, fbUser -> onFbUserLoaded(viewModel, fbUser), () -> onFbUserLoadFail());
            } else {
               Log.w("WelcomeViewModel", "Fb not logged in!");
            }
         }

         @Override
         public void onCancel() {
            Log.w("WelcomeViewModel", "fb login: onCancel");
         }
      };
   }

   /**
    * Bridges the profile callback to handleFbUser. Like the other static helpers here, it returns
    * Unit.INSTANCE because the lambdas it serves must return a value.
    */
   private static final Unit onFbUserLoaded(WelcomeViewModel viewModel, FacebookUser fbUser) {
      viewModel.handleFbUser(fbUser);
      return Unit.INSTANCE;
   }

   private static final Unit onFbUserLoadFail() {
      Log.e("WelcomeViewModel", "Can not get fb user data.");
      return Unit.INSTANCE;
   }

   /**
    * Runs on the main thread 1000 ms after the logo step. A restored session goes to
    * onUserLoggedIn; otherwise onNotLoggedIn shows the login step.
    */
   private static final Unit checkLoginAfterLogo(WelcomeViewModel viewModel) {
      viewModel.muroRepository.autoLogin(user -> onUserLoggedIn(viewModel, user), error -> onNotLoggedIn(viewModel, error));
      return Unit.INSTANCE;
   }

   // Account types: "T" typed e-mail, "G" Google, "F" Facebook.
   // A used account of another type posts (registered type, requested type).
   private static final Unit onEmailChecked(WelcomeViewModel viewModel, String type, boolean isUsed) {
      // A used address is kept in accountType for a later changeAccountType, while an unused one
      // is posted to emailResult instead. A used address whose type is not T, G or F is only
      // stored and posts nothing.
      if (isUsed) {
         viewModel.accountType = viewModel.getEmail();
         if ("T".equals(type)) {
            viewModel.typedEmail.setValue(viewModel.getEmail());
         } else if ("G".equals(type)) {
            viewModel.accountTypeChange.setValue(new Pair<>("G", "T"));
         } else if ("F".equals(type)) {
            viewModel.accountTypeChange.setValue(new Pair<>("F", "T"));
         }
      } else {
         viewModel.emailResult.setValue(viewModel.getEmail());
      }
      return Unit.INSTANCE;
   }

   /**
    * After a restored session, asks the repository for device info. MqttInfoListener turns the
    * reply into a firmwareVersion or deviceOnline event.
    */
   private static final Unit onUserLoggedIn(WelcomeViewModel viewModel, User user) {
      Log.e("WelcomeViewModel", "onUserLogin: " + user);
      viewModel.muroRepository.getMqttInfo(true, new MqttInfoListener(viewModel));
      return Unit.INSTANCE;
   }

   /**
    * Returns to LOGIN from the LOADING step that submitEmail set.
    */
   private static final Unit onEmailCheckFail(WelcomeViewModel viewModel, String error) {
      Log.e("WelcomeViewModel", "detect mail fail");
      viewModel.step.set(WelcomeViewModel.Companion.Step.LOGIN);
      return Unit.INSTANCE;
   }

   private static final Unit onNotLoggedIn(WelcomeViewModel viewModel, String error) {
      Log.e("WelcomeViewModel", "onNotLogin");
      viewModel.step.set(WelcomeViewModel.Companion.Step.LOGIN);
      return Unit.INSTANCE;
   }

   private static final void runAction(Function0<Unit> action) {
      action.invoke();
   }

   /**
    * Unlike the typed and Google paths, this stores the address in accountType even when it is
    * unused. A used address of type F goes straight to usedFbUser. T or G posts a pair ending in F
    * and keeps fbUser pending; for example, an address registered by Google gives ("G", "F").
    */
   private static final Unit onFbEmailChecked(WelcomeViewModel viewModel, String email, FacebookUser fbUser, String type, boolean isUsed) {
      viewModel.accountType = email;
      Log.d("WelcomeViewModel", "accountType = " + type + ", isUsed = " + isUsed);
      if (!isUsed) {
         viewModel.newFbUser.setValue(fbUser);
      } else {
         viewModel.accountType = email;
         viewModel.pendingFbUser = fbUser;
         if ("T".equals(type)) {
            viewModel.accountTypeChange.setValue(new Pair<>("T", "F"));
         } else if ("G".equals(type)) {
            viewModel.accountTypeChange.setValue(new Pair<>("G", "F"));
         } else if ("F".equals(type)) {
            viewModel.usedFbUser.setValue(fbUser);
         }
      }
      return Unit.INSTANCE;
   }

   private static final Unit onFbEmailCheckFail(String error) {
      Log.e("WelcomeViewModel", "detect email fail");
      return Unit.INSTANCE;
   }

   private static final Unit onGoogleEmailCheckFail(String error) {
      Log.e("WelcomeViewModel", "detect google email fail");
      return Unit.INSTANCE;
   }

   /**
    * Packs the Google profile and ID token into one GoogleAccountInfo for either outcome. Only a
    * used address stores it as pending and sets accountType.
    */
   private static final Unit onGoogleEmailChecked(String email, String name, Uri photoUrl, String idToken, WelcomeViewModel viewModel, String type, boolean isUsed) {
      Log.d("WelcomeViewModel", "accountType = " + type + ", isUsed = " + isUsed);
      GoogleAccountInfo account = new GoogleAccountInfo(email, name, photoUrl, idToken);
      if (!isUsed) {
         viewModel.newGoogleAccount.setValue(account);
      } else {
         viewModel.accountType = email;
         viewModel.pendingGoogleAccount = account;
         if ("T".equals(type)) {
            viewModel.accountTypeChange.setValue(new Pair<>("T", "G"));
         } else if ("G".equals(type)) {
            viewModel.usedGoogleAccount.setValue(account);
         } else if ("F".equals(type)) {
            viewModel.accountTypeChange.setValue(new Pair<>("F", "G"));
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Success path of fetchEmailInfo: posts the current e-mail to foundEmail.
    */
   private static final Unit publishFoundEmail(WelcomeViewModel viewModel) {
      viewModel.foundEmail.setValue(viewModel.getEmail());
      return Unit.INSTANCE;
   }

   /**
    * Only the 500 maintenance error is logged; other failures produce no log and no event.
    */
   private static final Unit onFetchEmailInfoFail(String error) {
      if (Intrinsics.areEqual(error, "API_SERVER_ERROR_500")) {
         Log.e("WelcomeViewModel", "Server is under maintenance");
      }
      return Unit.INSTANCE;
   }

   /**
    * From LOGO it waits another 1000 ms on the main looper, then tries auto-login. From LOADING it
    * jumps to LOGIN. In LOGIN or FB_LOADING it does nothing.
    */
   public final void onLogoDelayElapsed(Long it) {
      if (this.step.get() == WelcomeViewModel.Companion.Step.LOGO) {
         this.runDelayed(1000L, () -> checkLoginAfterLogo(this));
      } else if (this.step.get() == WelcomeViewModel.Companion.Step.LOADING) {
         this.step.set(WelcomeViewModel.Companion.Step.LOGIN);
      }

   }

   /**
    * Decides from the last Google account stored as signed in for this app. If an account is found
    * and initGoogleSignIn has not run, getGoogleSignInClient throws.
    */
   public final void signOutGoogleIfSignedIn() {
      if (GoogleSignIn.getLastSignedInAccount(this.application) != null) {
         this.signOutGoogle();
      }

   }

   public final void submitEmail() {
      // A null, empty or pattern-failing address, such as "abc", sends no request and posts the
      // invalid-email string resource id to emailError.
      if (this.isValidEmail(this.getEmail())) {
         this.muroRepository.checkMail(this.getEmail(), (type, isUsed) -> onEmailChecked(this, type, isUsed), error -> onEmailCheckFail(this, error));
         // Set after checkMail is issued. onEmailCheckFail moves the step back to LOGIN, while the
         // success callback leaves it at LOADING.
         this.step.set(WelcomeViewModel.Companion.Step.LOADING);
      } else {
         this.emailError.setValue(R.string.welcome_invalid_email);
      }
   }

   public final void fetchGuestAccount() {
      // Uses the process default locale, whereas loginWithEmail reads the locale from the system
      // configuration.
      String language = Locale.getDefault().getLanguage();
      String country = Locale.getDefault().getCountry();
      this.muroRepository.loginGuestAccount(language, country, new TalreVexApi.GuestAccountCallback() {
         @Override
         public void onSuccess(GuestAccountResponse guestAccountResponse) {
            Log.i("WelcomeViewModel", "Get guest account success");
            WelcomeViewModel.this.getGuestAccount().setValue(guestAccountResponse.getGuestAccount());
         }

         @Override
         public void onFailure(String error) {
            Log.i("WelcomeViewModel", "Get guest account fail");
            // Only the 500 error reaches the view, as the repository's maintenance message in
            // guestError; other failures only log.
            if (Intrinsics.areEqual(error, "API_SERVER_ERROR_500")) {
               String message = MuroRepository.factory.getMaintenanceMessage();
               WelcomeViewModel.this.getGuestError().setValue(message);
            }

         }
      });
   }

   /**
    * A null or blank address, including whitespace only, skips the check, so no event follows.
    */
   public final void handleFbUser(FacebookUser fbUser) {
      String email = fbUser.getEmail();
      if (email != null && !StringsKt.isBlank(email)) {
         this.muroRepository.checkMail(email, (type, isUsed) -> onFbEmailChecked(this, email, fbUser, type, isUsed), WelcomeViewModel::onFbEmailCheckFail);
      }

   }

   public final void launchGoogleSignIn() {
      // Throws through getGoogleSignInClient if initGoogleSignIn has not run. The intent is posted
      // to googleSignInIntent rather than started here.
      Intent intent = this.getGoogleSignInClient().getSignInIntent();
      this.googleSignInIntent.setValue(intent);
   }

   public final void handleGoogleSignInResult(Intent data) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

      try {
         // keeps the checked ApiException catch clause legal
         if (false) {
            throw (ApiException) null;
         }
         // A failed task only prints. A successful task with a null account yields a null e-mail
         // and skips the check.
         if (task.isSuccessful()) {
            GoogleSignInAccount account = task.getResult();
            String name = account != null ? account.getDisplayName() : null;
            String email = account != null ? account.getEmail() : null;
            Uri photoUrl = account != null ? account.getPhotoUrl() : null;
            String idToken = account != null ? account.getIdToken() : null;
            if (email != null) {
               this.muroRepository.checkMail(email, (type, isUsed) -> onGoogleEmailChecked(email, name, photoUrl, idToken, this, type, isUsed), WelcomeViewModel::onGoogleEmailCheckFail);
            }
         } else {
            System.out.println("google login failed");
         }
      } catch (ApiException e) {
         String message = "signInResult:failed code=" + e.getStatusCode();
         System.out.println(message);
      }

   }

   public final void requestFbLogin() {
      Log.i("WelcomeViewModel", "loginFbEvent");
      this.fbLoginEvent.call();
   }

   public final void requestGoogleLogin() {
      Log.i("WelcomeViewModel", "loginGoogleEvent");
      this.googleLoginEvent.call();
   }

   /**
    * Called by AccountTypeListener after a conversion succeeds. With a pending account from the
    * earlier check, it posts the used-account event at once; otherwise it restarts that provider's
    * login. For example, after onGoogleEmailChecked kept an account, changeAccountType("G") ends
    * by posting it to usedGoogleAccount. Types other than G and F do nothing.
    */
   public final void loginWithPendingAccount(String accountType) {
      if (Intrinsics.areEqual(accountType, "G")) {
         GoogleAccountInfo pendingAccount = this.pendingGoogleAccount;
         if (pendingAccount != null) {
            this.usedGoogleAccount.setValue(pendingAccount);
         } else {
            this.launchGoogleSignIn();
         }
      } else if (Intrinsics.areEqual(accountType, "F")) {
         FacebookUser pendingUser = this.pendingFbUser;
         if (pendingUser != null) {
            this.usedFbUser.setValue(pendingUser);
         } else {
            this.fbLoginEvent.call();
         }
      }

   }

   /**
    * Sends two requests in order: the mail-status check, then the login with the system locale. A
    * failed status check ends the flow with only a log.
    */
   public final void loginWithEmail(String mail, String password) {
      this.muroRepository.checkEmailVerified(mail, new TalreVexApi.MailStatusCallback() {
         @Override
         public void onSuccess(boolean isVerified) {
            Locale locale;
            // From API 24 (N), the first entry of the system locale list is used; older versions
            // read the single locale field. A null locale makes checkNotNull throw.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               locale = Resources.getSystem().getConfiguration().getLocales().get(0);
               Intrinsics.checkNotNull(locale);
            } else {
               locale = Resources.getSystem().getConfiguration().locale;
               Intrinsics.checkNotNull(locale);
            }

            String language = locale.getLanguage();
            String country = locale.getCountry();
            MuroRepository repository = WelcomeViewModel.getMuroRepository(WelcomeViewModel.this);
            Intrinsics.checkNotNull(language);
            Intrinsics.checkNotNull(country);
            // EmailLoginListener then fires loginSuccessEvent or posts the maintenance message.
            repository.loginWithEmail(mail, password, language, country, new EmailLoginListener(WelcomeViewModel.this));
         }

         @Override
         public void onFailure() {
            Log.e("WelcomeViewModel", "onGetMailStatusFail");
         }
      });
   }

   public final void initGoogleSignIn() {
      // Requests an ID token for the server client id in resources, plus e-mail and profile.
      // handleGoogleSignInResult later reads these from the account.
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(this.application.getString(R.string.google_server_client_id)).requestEmail().requestProfile().build();
      this.setGoogleSignInClient(GoogleSignIn.getClient(this.application, gso));
   }

   public final void fetchEmailInfo() {
      // Reached from AccountTypeListener when the new type is T. It calls forgetPassword with the
      // current e-mail and, on success, posts that e-mail to foundEmail.
      this.muroRepository.forgetPassword(this.getEmail(), () -> publishFoundEmail(this), WelcomeViewModel::onFetchEmailInfoFail);
   }

   private final boolean isValidEmail(String target) {
      return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
   }

   public final void setGoogleSignInClient(GoogleSignInClient client) {
      this.googleSignInClient = client;
   }

   private final boolean runDelayed(long timeoutMillis, Function0<Unit> action) {
      // Always posts to the main thread's looper, whatever thread calls it. It returns the result
      // of postDelayed, which is false when the message could not be queued.
      return new Handler(Looper.getMainLooper()).postDelayed(() -> runAction(action), timeoutMillis);
   }

   public final void changeAccountType(String newType) {
      // Converts the account stored in accountType to newType. For example, a typed address
      // registered by Facebook posts ("F", "T"); changeAccountType("T") then leads through
      // AccountTypeListener to fetchEmailInfo.
      this.muroRepository.changeAccountType(this.accountType, newType, new AccountTypeListener(newType, this));
   }

   /**
    * Static accessor that the anonymous mail-status callback uses to reach the repository.
    */
   public static final MuroRepository getMuroRepository(WelcomeViewModel viewModel) {
      return viewModel.muroRepository;
   }

   @Override
   public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // 6 is EditorInfo.IME_ACTION_DONE. Only that action is reported as handled, but submitEmail
      // runs for every action and key event.
      boolean handled = actionId == 6;
      this.submitEmail();
      return handled;
   }

   public final SingleLiveEvent<Boolean> getDeviceOnline() {
      return this.deviceOnline;
   }

   public final FacebookCallback<LoginResult> getFbCallback() {
      return this.fbCallback;
   }

   public final SingleLiveEvent<FacebookUser> getUsedFbUser() {
      return this.usedFbUser;
   }

   public final SingleLiveEvent<String> getFbMail() {
      return this.fbMail;
   }

   public final SingleLiveEvent<FacebookUser> getNewFbUser() {
      return this.newFbUser;
   }

   public final SingleLiveEvent<Void> getGuestEvent() {
      return this.guestEvent;
   }

   public final SingleLiveEvent<Long> getLogoDelay() {
      return this.logoDelay;
   }

   public final SingleLiveEvent<Intent> getGoogleSignInIntent() {
      return this.googleSignInIntent;
   }

   public final SingleLiveEvent<GoogleAccountInfo> getUsedGoogleAccount() {
      return this.usedGoogleAccount;
   }

   public final SingleLiveEvent<GoogleAccountInfo> getNewGoogleAccount() {
      return this.newGoogleAccount;
   }

   public final GoogleSignInClient getGoogleSignInClient() {
      // Returns the client or throws UninitializedPropertyAccessException, so the return of null
      // is never reached.
      GoogleSignInClient client = this.googleSignInClient;
      if (client != null) {
         return client;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("googleSignInClient");
         return null;
      }
   }

   public final SingleLiveEvent<Void> getFbLoginEvent() {
      return this.fbLoginEvent;
   }

   public final SingleLiveEvent<Void> getGoogleLoginEvent() {
      return this.googleLoginEvent;
   }

   public final SingleLiveEvent<String> getTypedEmail() {
      return this.typedEmail;
   }

   public final String getEmail() {
      return this.email;
   }

   public final void setEmail(String value) {
      this.email = value;
      // notify data binding of the changed e-mail
      this.notifyPropertyChanged(20);
   }

   public final SingleLiveEvent<String> getEmailResult() {
      return this.emailResult;
   }

   public final SingleLiveEvent<String> getFoundEmail() {
      return this.foundEmail;
   }

   public final SingleLiveEvent<String> getGuestError() {
      return this.guestError;
   }

   public final SingleLiveEvent<GuestAccount> getGuestAccount() {
      return this.guestAccount;
   }

   public final SingleLiveEvent<Integer> getEmailError() {
      return this.emailError;
   }

   public final SingleLiveEvent<Pair<String, String>> getAccountTypeChange() {
      return this.accountTypeChange;
   }

   public final SingleLiveEvent<String> getFirmwareVersion() {
      return this.firmwareVersion;
   }

   public final SingleLiveEvent<Void> getLoginSuccessEvent() {
      return this.loginSuccessEvent;
   }

   public final ObservableField<WelcomeViewModel.Companion.Step> getStep() {
      return this.step;
   }

   public final void requestGuestLogin() {
      this.guestEvent.call();
   }

   public final void signOutGoogle() {
      this.getGoogleSignInClient().signOut();
   }

   public final ObservableBoolean getLoading() {
      return this.loading;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * submitEmail sets LOADING and the Facebook callback sets FB_LOADING. Email-check failures,
       * a failed auto-login and the logo delay seen during LOADING all move to LOGIN.
       */
      public enum Step {
         LOGO,
         LOGIN,
         LOADING,
         FB_LOADING;
      }
   }
}
