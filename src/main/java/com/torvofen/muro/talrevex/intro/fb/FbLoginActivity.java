package com.torvofen.muro.talrevex.intro.fb;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.policy.PolicyActivity;

import login.FbLoginViewModel;

import app.adapter.ActivityUtilsKt;
import app.adapter.FacebookHelper;
import app.adapter.FacebookUser;

/**
 * Host activity for the Facebook sign-in screen. The view model signs the user in or up; this
 * activity runs the Facebook login when its button is tapped, fetches the profile photo for the
 * upload, and opens home or the policy screen when the view model says so.
 */
public final class FbLoginActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion();

    private static final String EXTRA_FB_USER = "NAME_FB_USER";
    private static final String EXTRA_FORCE = "NAME_FORCE";
    private static final String EXTRA_MAIL = "NAME_MAIL";

    /**
     * Receives the results of the Facebook login started from this screen.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private FbLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        FbLoginViewModel fbLoginViewModel = createViewModel();
        this.viewModel = fbLoginViewModel;

        FbLoginActivity self = this;
        fbLoginViewModel.getStartHome().observe(this, it -> handleHomeRequest(self, it));
        fbLoginViewModel.getStartPolicy().observe(this, it -> handlePolicyRequest(self, it));
        fbLoginViewModel.getLoginClick().observe(this, it -> handleLoginClick(self, it));
        fbLoginViewModel.getFbPhotoUrl().observe(this, url -> handlePhotoUrl(self, url));

        LoginManager.getInstance().registerCallback(callbackManager, fbLoginViewModel.getFbCallback());

        // The view model outlives a recreation; only the first creation starts the sign-in.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            FacebookUser fbUser = intent.getParcelableExtra(EXTRA_FB_USER);
            fbLoginViewModel.setUser(intent.getBooleanExtra(EXTRA_FORCE, false), fbUser, intent.getStringExtra(EXTRA_MAIL));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final void handleHomeRequest(FbLoginActivity activity, Void it) {
        activity.openHome();
    }

    private static final void handlePolicyRequest(FbLoginActivity activity, Void it) {
        activity.openPolicy();
    }

    private static final void handleLoginClick(FbLoginActivity activity, Void it) {
        FacebookHelper.loginWithFacebook(activity);
    }

    private static final void handlePhotoUrl(FbLoginActivity activity, String url) {
        activity.uploadPhotoFrom(url);
    }

    private final void openHome() {
        // mask 14: defaults for all parameters but the context
        startActivity(HomeActivity.Companion.createIntent$default(HomeActivity.Companion, this, false, null, null, 14, null));
    }

    private final void openPolicy() {
        startActivity(PolicyActivity.Companion.createIntent(this));
    }

    /**
     * The photo is read off the main thread. A photo that cannot be read skips the upload and goes
     * on to the policy screen, as a failed upload does.
     */
    private final void uploadPhotoFrom(String url) {
        FbLoginViewModel fbLoginViewModel = this.viewModel;
        ActivityUtilsKt.loadBitmap(this, url, photo -> {
            if (photo != null) {
                fbLoginViewModel.uploadPhoto(photo);
            } else {
                fbLoginViewModel.navigatePolicy();
            }
            return Unit.INSTANCE;
        });
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, FbLoginFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final FbLoginViewModel createViewModel() {
        return ActivityUtilsKt.createViewModel(this, FbLoginViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * force true signs in an account already registered with Facebook; false creates the
         * account first. Without a user, the screen waits for its Facebook button; the mail is then
         * shown as the user name.
         */
        public final Intent createIntent(Context packageContext, FacebookUser fbUser, boolean force, String mail) {
            Intent intent = new Intent(packageContext, FbLoginActivity.class);
            // The keys must match the reads in onCreate.
            intent.putExtra(EXTRA_FB_USER, fbUser);
            intent.putExtra(EXTRA_FORCE, force);
            intent.putExtra(EXTRA_MAIL, mail);
            return intent;
        }
    }
}
