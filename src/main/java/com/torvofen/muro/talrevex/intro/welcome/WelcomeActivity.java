/*
 * Entry screen of the login flow: it hosts a `WelcomeFragment`, records deep-link and shared-MIDI
 * data in a preferences file, and turns `WelcomeViewModel` events into navigation. `onCreate` runs
 * in a fixed order: show the fragment and insets, forward a `CUSTOM_URL` push link, store link
 * parameters, create the view model, store or clear the MIDI URI, then subscribe observers and
 * register the Facebook callback. Each observer routes an event to a private open or show method
 * that starts an activity or dialog. `onActivityResult` sends request code 9001 to the view
 * model's Google handler and everything else to the Facebook `CallbackManager`, while dialog
 * callbacks feed choices back into the view model.
 */
package com.torvofen.muro.talrevex.intro.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.URLUtil;

import base.BaseActivity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.fb.FbLoginActivity;
import com.torvofen.muro.talrevex.intro.google.GoogleLoginActivity;
import com.torvofen.muro.talrevex.intro.login.LoginActivity;
import com.torvofen.muro.talrevex.intro.register.RegisterActivity;
import com.torvofen.muro.talrevex.intro.reset.ResetPasswordActivity;
import com.torvofen.muro.talrevex.intro.update.UpdateTalreVexActivity;

import app.adapter.ActivityUtilsKt;
import app.adapter.FacebookHelper;
import app.adapter.FacebookUser;

import java.util.Locale;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.login.LoginTypeChangeDialogFragment;

import messagedialog.MessageDialogFragment;

import app.muro2.GoogleAccountInfo;

public final class WelcomeActivity extends BaseActivity implements MessageDialogFragment.MessageDialogCallback, LoginTypeChangeDialogFragment.TypeChangeCallback {

    public static final Companion Companion = new Companion(null);

    /**
     * Used for every `launchIntentForResult` call; `onActivityResult` routes results carrying this
     * code to `handleGoogleSignInResult`.
     */
    private static final int REQUEST_CODE_FORWARD = 9001;
    private static final int REQUEST_CODE_SECONDARY = 9002;
    /**
     * One per activity; it receives results for all other request codes in `onActivityResult` and
     * is registered with `LoginManager` at the end of `onCreate`.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Set in `onCreate` after the deep-link handling; each access checks it and throws
     * `UninitializedPropertyAccessException` if it is read earlier.
     */
    private WelcomeViewModel viewModel;

    /**
     * Observer of the Google sign-in intent; a null value launches nothing.
     */
    private static final void onIntentRequested(WelcomeActivity activity, Intent intent) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (intent != null) {
            activity.launchIntentForResult(intent);
        }
    }

    private final void launchIntentForResult(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE_FORWARD);
    }

    private static final void onRefreshRequested(WelcomeActivity activity, Void ignored) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.refreshViewModel();
    }

    /**
     * Account already in use: opens Facebook login with `force` true and, through mask 4, a null
     * email.
     */
    private static final void onFacebookLoginForced(WelcomeActivity activity, FacebookUser facebookUser) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        openFacebookLogin$default(activity, facebookUser, true, null, 4, null);
    }

    /**
     * New Facebook user: same path as the forced case but with `force` false.
     */
    private static final void onFacebookLoginRequested(WelcomeActivity activity, FacebookUser facebookUser) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        openFacebookLogin$default(activity, facebookUser, false, null, 4, null);
    }

    /**
     * Only an email is known here, so no user is passed and `force` is true.
     */
    private static final void onFacebookTokenRequested(WelcomeActivity activity, String email) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openFacebookLogin(null, true, email);
    }

    // Default-argument bridge: when bit 4 of the mask is set, the email falls back to null.
    static void openFacebookLogin$default(WelcomeActivity activity, FacebookUser facebookUser, boolean force, String email, int mask, Object unused) {
        if ((mask & 4) != 0) {
            email = null;
        }
        activity.openFacebookLogin(facebookUser, force, email);
    }

    private static final void onGoogleLoginForced(WelcomeActivity activity, GoogleAccountInfo googleAccountInfo) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openGoogleLogin(googleAccountInfo, true);
    }

    private static final void onGoogleLoginRequested(WelcomeActivity activity, GoogleAccountInfo googleAccountInfo) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openGoogleLogin(googleAccountInfo, false);
    }

    /**
     * Unlike `openLogin` and `openRegister`, which skip a null email, a null found email throws
     * here.
     */
    private static final void onResetPasswordRequested(WelcomeActivity activity, String email) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNull(email);
        activity.openResetPassword(email);
    }

    /**
     * The pair's two values are cast to `String` and handed to the type-change dialog; a null pair
     * shows nothing.
     */
    private static final void showLoginTypeDialog(WelcomeActivity activity, Pair pair) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (pair != null) {
            LoginTypeChangeDialogFragment.Companion.newInstance((String) pair.getFirst(), (String) pair.getSecond()).show(activity.getSupportFragmentManager(), "type is used");
        }
    }

    private static final void onTermsRequested(WelcomeActivity activity, Void ignored) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openTermsPage();
    }

    private static final void onHomeRequested(WelcomeActivity activity, Void ignored) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openHomeDefault();
    }

    private static final void onRegisterRequested(WelcomeActivity activity, String email) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openRegister(email);
    }

    private static final void onLoginRequested(WelcomeActivity activity, String email) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openLogin(email);
    }

    /**
     * Reacts to the view model's Facebook login event by starting Facebook login through
     * `FacebookHelper`.
     */
    private static final void onFinishRequested(WelcomeActivity activity, Void ignored) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FacebookHelper.loginWithFacebook(activity);
    }

    private static final void onHomeWithUserRequested(WelcomeActivity activity, Boolean online) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openHome(online);
    }

    /**
     * The posted version string is ignored; only the fixed update dialog is shown.
     */
    private static final void onUpdateDialogRequested(WelcomeActivity activity, String version) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showUpdateDialog();
    }

    /**
     * A null delay is passed through and becomes 0 in `openUpdate`.
     */
    private static final void onUpdateRequested(WelcomeActivity activity, Long delay) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openUpdate(delay);
    }

    /**
     * The three save methods write to the same preferences file named by `pref_name_update`, in
     * mode 0 (`MODE_PRIVATE`), and differ only in key; `apply` commits asynchronously.
     */
    private void saveShareCode(String shareCode) {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.pref_name_update), 0);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(getString(R.string.pref_key_share_code), shareCode);
        edit.apply();
    }

    /**
     * `onCreate` passes null to clear an earlier URI; `putString` with a null value removes the
     * key.
     */
    private void saveMidiUri(String midiUri) {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.pref_name_update), 0);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(getString(R.string.pref_key_shared_midi_uri), midiUri);
        edit.apply();
    }

    private void saveLibrarySlug(String slug) {
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.pref_name_update), 0);
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(getString(R.string.pref_key_song_slug), slug);
        edit.apply();
    }

    public final WelcomeViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, WelcomeViewModel.class);
    }

    /**
     * When the activity is recreated, the `FragmentManager` restores the existing fragment into
     * `contentFrame`, so the check keeps a second `WelcomeFragment` from being added.
     */
    private final void showInitialFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, WelcomeFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results carrying `REQUEST_CODE_FORWARD` go to the Google handler; every other code,
        // including Facebook login results, goes to the callback manager.
        if (requestCode == REQUEST_CODE_FORWARD) {
            WelcomeViewModel welcomeViewModel = this.viewModel;
            if (welcomeViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                welcomeViewModel = null;
            }
            welcomeViewModel.handleGoogleSignInResult(data);
        } else {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // The superclass is called after routing on both paths.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must provide `contentFrame` before `showInitialFragment` looks it up.
        setContentView(R.layout.base_act);
        showInitialFragment();
        View contentView = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(contentView);
        ActivityUtilsKt.applyWindowInsets$default(this, contentView, null, 0, null, null, 26, null);
        Intent intent = getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            // Only a `CUSTOM_URL` push with an http or https URL (per `URLUtil.isNetworkUrl`)
            // opens a viewer in a fresh task; setup continues afterwards either way.
            if (Intrinsics.areEqual("CUSTOM_URL", extras.getString("push_notification_type"))) {
                String url = extras.getString("url");
                if (url != null && URLUtil.isNetworkUrl(url)) {
                    Intent viewIntent = new Intent("android.intent.action.VIEW");
                    viewIntent.setData(Uri.parse(url));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(viewIntent);
                }
            }
        }
        // Deep links: a "share-link" host with a code, or a "library-link" host with a slug, is
        // stored in preferences, as is the code of a link the share sheet hands out. Other links, or
        // a missing parameter, store nothing.
        Intent linkIntent = getIntent();
        if (linkIntent != null) {
            Uri data = linkIntent.getData();
            if (data != null) {
                String host = data.getHost();
                // Both parameters are read whatever the host. Example: a URI with host
                // `library-link` and both `code` and `slug` stores only the slug, unless its full
                // text also starts with `SHARE_LINK`, which stores the code too.
                final String shareCode = data.getQueryParameter("code");
                String slug = data.getQueryParameter("slug");
                if (Intrinsics.areEqual(host, "share-link") && shareCode != null) {
                    saveShareCode(shareCode);
                }
                if (Intrinsics.areEqual(host, "library-link") && slug != null) {
                    saveLibrarySlug(slug);
                }
                if (data.toString().startsWith(app.share.SongShareViewModel.SHARE_LINK) && shareCode != null) {
                    saveShareCode(shareCode);
                }
            }
        }
        // Must come before every `viewModel` access below, but after link handling, which does not
        // need it.
        this.viewModel = createViewModel();
        Intent sendIntent = getIntent();
        // A `SEND` of type `audio/midi` with a `Uri` stream stores that URI, and a `SEND` of any
        // other type leaves the stored URI untouched. Any launch that is not a `SEND` clears it.
        if (Intrinsics.areEqual(sendIntent != null ? sendIntent.getAction() : null, "android.intent.action.SEND")) {
            if (Intrinsics.areEqual("audio/midi", getIntent().getType())) {
                Parcelable parcelableExtra = getIntent().getParcelableExtra("android.intent.extra.STREAM");
                Uri uri = parcelableExtra instanceof Uri ? (Uri) parcelableExtra : null;
                if (uri != null) {
                    System.out.println("get midi uri:" + uri);
                    saveMidiUri(uri.toString());
                }
            }
        } else {
            saveMidiUri(null);
        }
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        // Observers are bound to this activity's lifecycle, so events reach the handlers only
        // while it is at least started.
        welcomeViewModel.getEmailResult().observe(this, email -> onRegisterRequested(this, email));
        WelcomeViewModel welcomeViewModel2 = this.viewModel;
        if (welcomeViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel2 = null;
        }
        welcomeViewModel2.getTypedEmail().observe(this, email -> onLoginRequested(this, email));
        WelcomeViewModel welcomeViewModel3 = this.viewModel;
        if (welcomeViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel3 = null;
        }
        welcomeViewModel3.getFbLoginEvent().observe(this, ignored -> onFinishRequested(this, ignored));
        WelcomeViewModel welcomeViewModel4 = this.viewModel;
        if (welcomeViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel4 = null;
        }
        welcomeViewModel4.getDeviceOnline().observe(this, online -> onHomeWithUserRequested(this, online));
        WelcomeViewModel welcomeViewModel5 = this.viewModel;
        if (welcomeViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel5 = null;
        }
        welcomeViewModel5.getFirmwareVersion().observe(this, version -> onUpdateDialogRequested(this, version));
        WelcomeViewModel welcomeViewModel6 = this.viewModel;
        if (welcomeViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel6 = null;
        }
        welcomeViewModel6.getLogoDelay().observe(this, delay -> onUpdateRequested(this, delay));
        WelcomeViewModel welcomeViewModel7 = this.viewModel;
        if (welcomeViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel7 = null;
        }
        welcomeViewModel7.getNewFbUser().observe(this, facebookUser -> onFacebookLoginRequested(this, facebookUser));
        WelcomeViewModel welcomeViewModel8 = this.viewModel;
        if (welcomeViewModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel8 = null;
        }
        welcomeViewModel8.getUsedFbUser().observe(this, facebookUser -> onFacebookLoginForced(this, facebookUser));
        WelcomeViewModel welcomeViewModel9 = this.viewModel;
        if (welcomeViewModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel9 = null;
        }
        welcomeViewModel9.getFbMail().observe(this, email -> onFacebookTokenRequested(this, email));
        WelcomeViewModel welcomeViewModel10 = this.viewModel;
        if (welcomeViewModel10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel10 = null;
        }
        // Google sign-in is initialised before the Google events below are observed.
        welcomeViewModel10.initGoogleSignIn();
        WelcomeViewModel welcomeViewModel11 = this.viewModel;
        if (welcomeViewModel11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel11 = null;
        }
        // A Google login event triggers `launchGoogleSignIn` through `refreshViewModel`.
        welcomeViewModel11.getGoogleLoginEvent().observe(this, ignored -> onRefreshRequested(this, ignored));
        WelcomeViewModel welcomeViewModel12 = this.viewModel;
        if (welcomeViewModel12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel12 = null;
        }
        // A posted sign-in intent is started for result with code 9001, whose result returns to
        // `handleGoogleSignInResult`.
        welcomeViewModel12.getGoogleSignInIntent().observe(this, resultIntent -> onIntentRequested(this, resultIntent));
        WelcomeViewModel welcomeViewModel13 = this.viewModel;
        if (welcomeViewModel13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel13 = null;
        }
        welcomeViewModel13.getNewGoogleAccount().observe(this, googleAccount -> onGoogleLoginRequested(this, googleAccount));
        WelcomeViewModel welcomeViewModel14 = this.viewModel;
        if (welcomeViewModel14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel14 = null;
        }
        welcomeViewModel14.getUsedGoogleAccount().observe(this, googleAccount -> onGoogleLoginForced(this, googleAccount));
        WelcomeViewModel welcomeViewModel15 = this.viewModel;
        if (welcomeViewModel15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel15 = null;
        }
        welcomeViewModel15.getAccountTypeChange().observe(this, pair -> showLoginTypeDialog(this, pair));
        WelcomeViewModel welcomeViewModel16 = this.viewModel;
        if (welcomeViewModel16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel16 = null;
        }
        welcomeViewModel16.getFoundEmail().observe(this, email -> onResetPasswordRequested(this, email));
        WelcomeViewModel welcomeViewModel17 = this.viewModel;
        if (welcomeViewModel17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel17 = null;
        }
        welcomeViewModel17.getGuestEvent().observe(this, ignored -> onTermsRequested(this, ignored));
        WelcomeViewModel welcomeViewModel18 = this.viewModel;
        if (welcomeViewModel18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel18 = null;
        }
        // Login success opens Home without an online flag, unlike the `deviceOnline` path.
        welcomeViewModel18.getLoginSuccessEvent().observe(this, ignored -> onHomeRequested(this, ignored));
        LoginManager loginManager = LoginManager.getInstance();
        CallbackManager facebookCallbackManager = this.callbackManager;
        WelcomeViewModel welcomeViewModel19 = this.viewModel;
        if (welcomeViewModel19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel19 = null;
        }
        // Facebook results flow from `callbackManager.onActivityResult` into the view model's
        // callback registered here.
        loginManager.registerCallback(facebookCallbackManager, welcomeViewModel19.getFbCallback());
    }

    @Override
    protected void onStart() {
        super.onStart();
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        // Runs on every start, so each return to this screen signs out a Google account that is
        // still signed in.
        welcomeViewModel.signOutGoogleIfSignedIn();
    }

    /**
     * A null email opens nothing.
     */
    private final void openLogin(String email) {
        if (email != null) {
            startActivity(LoginActivity.Companion.createIntent(this, email));
        }
    }

    private final void openRegister(String email) {
        if (email != null) {
            startActivity(RegisterActivity.Companion.createIntent(this, email));
        }
    }

    private final void openFacebookLogin(FacebookUser facebookUser, boolean force, String email) {
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        // The view model's step is set to `LOGIN` before the login screen starts; the Google path
        // does the same.
        welcomeViewModel.getStep().set(WelcomeViewModel.Companion.Step.LOGIN);
        startActivity(FbLoginActivity.Companion.createIntent(this, facebookUser, force, email));
    }

    private final void openGoogleLogin(GoogleAccountInfo googleAccountInfo, boolean force) {
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        welcomeViewModel.getStep().set(WelcomeViewModel.Companion.Step.LOGIN);
        startActivity(GoogleLoginActivity.Companion.createIntent(this, googleAccountInfo, force));
    }

    private final void openResetPassword(String email) {
        startActivity(ResetPasswordActivity.Companion.createIntent(this, email, true));
    }

    /**
     * Picks the terms page from the first UI locale. Examples: `zh` with country `CN` and no
     * script gives the cn page, while `zh-TW` without a script keeps the base URL. `zh-Hans` gives
     * cn and `zh-Hant` gives the base URL. `ja` gives jp, and any other language gives en.
     */
    private final void openTermsPage() {
        Locale locale;
        String url;
        // API 24 and above read the first entry of the locale list; older releases use the single
        // `locale` field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNull(locale);
        } else {
            locale = getResources().getConfiguration().locale;
            Intrinsics.checkNotNull(locale);
        }
        if (Intrinsics.areEqual(locale.getLanguage(), "zh")) {
            String script = locale.getScript();
            boolean noScript = script == null || StringsKt.isBlank(script);
            url = "https://api.service.example/user_terms/";
            // Without a script the country decides; otherwise every script except Hant gets the cn page.
            if (noScript ? Intrinsics.areEqual(locale.getCountry(), "CN") : !Intrinsics.areEqual(locale.getScript(), "Hant")) {
                url = "https://api.service.example/user_terms/cn/";
            }
        } else {
            url = Intrinsics.areEqual(locale.getLanguage(), "ja") ? "https://api.service.example/user_terms/jp/"
                    : "https://api.service.example/user_terms/en/";
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private final void openHome(Boolean online) {
        // Passes the online flag from the `deviceOnline` event into the Home intent.
        startActivity(HomeActivity.Companion.createIntent$default(HomeActivity.Companion, this, false, online, null, 10, null));
    }

    private final void openHomeDefault() {
        startActivity(HomeActivity.Companion.createIntent$default(HomeActivity.Companion, this, false, null, null, 14, null));
    }

    private final void openUpdate(Long delay) {
        // A null delay becomes 0.
        startActivity(UpdateTalreVexActivity.Companion.createIntent(this, delay != null ? delay.longValue() : 0L));
    }

    private final void showUpdateDialog() {
        MessageDialogFragment.Companion.newInstance(R.string.muro_box_update_dialog_title, R.string.muro_box_update_dialog_msg, R.string.common_update, R.string.common_later).show(getSupportFragmentManager(), "update muro box");
    }

    /**
     * Any used type other than `"T"` resumes login with the pending account of that type; `"T"`
     * does nothing.
     */
    @Override
    public void onCancelled(String usedType) {
        Intrinsics.checkNotNullParameter(usedType, "usedType");
        if (!Intrinsics.areEqual(usedType, "T")) {
            WelcomeViewModel welcomeViewModel = this.viewModel;
            if (welcomeViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                welcomeViewModel = null;
            }
            welcomeViewModel.loginWithPendingAccount(usedType);
        }
    }

    @Override
    public void onNegativeClicked(String tag) {
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        welcomeViewModel.getDeviceOnline().call();
    }

    @Override
    public void onPositiveClicked(String tag) {
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        welcomeViewModel.getLogoDelay().postValue(0L);
    }

    @Override
    public void onTypeChanged(String usedType, String loginType) {
        Intrinsics.checkNotNullParameter(usedType, "usedType");
        Intrinsics.checkNotNullParameter(loginType, "loginType");
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        welcomeViewModel.changeAccountType(loginType);
    }

    /**
     * Named as a refresh, but it starts Google sign-in in the view model in response to the Google
     * login event.
     */
    private final void refreshViewModel() {
        WelcomeViewModel welcomeViewModel = this.viewModel;
        if (welcomeViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            welcomeViewModel = null;
        }
        welcomeViewModel.launchGoogleSignIn();
    }

    /**
     * The same intent as Companion.createIntent, for Kotlin callers, which reach the nested class
     * Companion and not the field of that name.
     */
    public static final Intent newIntent(Context packageContext) {
        return Companion.createIntent(packageContext);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * `NEW_TASK` plus `CLEAR_TASK` makes this screen the only activity in a new task.
         */
        public final Intent createIntent(Context packageContext) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intent addFlags = new Intent(packageContext, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intrinsics.checkNotNullExpressionValue(addFlags, "addFlags(...)");
            return addFlags;
        }
    }
}
