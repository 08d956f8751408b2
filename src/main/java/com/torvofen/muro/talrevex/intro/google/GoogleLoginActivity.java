package com.torvofen.muro.talrevex.intro.google;

import kotlin.Unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.HomeActivity;
import com.torvofen.muro.talrevex.intro.policy.PolicyActivity;

import googlelogin.GoogleLoginViewModel;

import app.adapter.ActivityUtilsKt;
import app.muro2.GoogleAccountInfo;

/**
 * Host activity for the Google sign-in screen. The view model signs the user in or up; this
 * activity runs the Google sign-in when its button is tapped, fetches the profile photo for the
 * upload, and opens home or the policy screen when the view model says so.
 */
public final class GoogleLoginActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final Companion Companion = new Companion();

    private static final String EXTRA_ACCOUNT = "NAME_GOOGLE_ACCOUNT";
    private static final String EXTRA_FORCE = "NAME_FORCE";
    private static final int REQUEST_CODE_SIGN_IN = 9001;

    private GoogleLoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_act);
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);

        GoogleLoginViewModel googleLoginViewModel = obtainViewModel();
        this.viewModel = googleLoginViewModel;
        // The client must exist before signInRequest can start a sign-in.
        googleLoginViewModel.initSignInClient();

        GoogleLoginActivity self = this;
        googleLoginViewModel.getHomeNavigation().observe(this, it -> handleHomeRequest(self, it));
        googleLoginViewModel.getPolicyNavigation().observe(this, it -> handlePolicyRequest(self, it));
        googleLoginViewModel.getSignInRequest().observe(this, it -> handleSignInRequest(self, it));
        googleLoginViewModel.getSignInIntent2().observe(this, intent -> handleSignInIntent(self, intent));
        googleLoginViewModel.getGoogleToken().observe(this, url -> handlePhotoUrl(self, url));

        // The view model outlives a recreation; only the first creation starts the sign-in.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            GoogleAccountInfo account = intent.getParcelableExtra(EXTRA_ACCOUNT);
            googleLoginViewModel.onAccountChecked(intent.getBooleanExtra(EXTRA_FORCE, false), account);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            this.viewModel.handleSignInResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final void handleHomeRequest(GoogleLoginActivity activity, Void it) {
        activity.openHome();
    }

    private static final void handlePolicyRequest(GoogleLoginActivity activity, Void it) {
        activity.openPolicy();
    }

    private static final void handleSignInRequest(GoogleLoginActivity activity, Void it) {
        activity.viewModel.startSignIn();
    }

    /**
     * A null intent from the event is ignored rather than launched.
     */
    private static final void handleSignInIntent(GoogleLoginActivity activity, Intent intent) {
        if (intent != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
        }
    }

    private static final void handlePhotoUrl(GoogleLoginActivity activity, String url) {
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
        GoogleLoginViewModel googleLoginViewModel = this.viewModel;
        ActivityUtilsKt.loadBitmap(this, url, photo -> {
            if (photo != null) {
                googleLoginViewModel.uploadGooglePhoto(photo);
            } else {
                googleLoginViewModel.startPolicy();
            }
            return Unit.INSTANCE;
        });
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, GoogleLoginFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final GoogleLoginViewModel obtainViewModel() {
        return ActivityUtilsKt.createViewModel(this, GoogleLoginViewModel.class);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * force true signs in an account already registered with Google; false creates the
         * account first. Without an account, the screen waits for its Google button.
         */
        public final Intent createIntent(Context packageContext, GoogleAccountInfo account, boolean force) {
            Intent intent = new Intent(packageContext, GoogleLoginActivity.class);
            // The keys must match the reads in onCreate.
            intent.putExtra(EXTRA_ACCOUNT, account);
            intent.putExtra(EXTRA_FORCE, force);
            return intent;
        }
    }
}
