package com.torvofen.muro.talrevex.home.setting.customplaylist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import app.adapter.ActivityUtilsKt;

import base.BaseActivity;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.UserProfile;

import customplaylist.CustomPlaylistViewModel;

/**
 * Hosts the custom playlist form.
 * The activity passes the form URL, with the account e-mail appended, to the view model.
 */
public final class CustomPlaylistActivity extends BaseActivity {
  private CustomPlaylistViewModel viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_act);
    View contentFrame = findViewById(R.id.contentFrame);
    ActivityUtilsKt.applyWindowInsets$default(this, contentFrame, null, null, null, null, 30, null);

    CustomPlaylistViewModel vm = getViewModel();
    // Loading and close are both switched off before the form starts loading.
    vm.setLoading(false);
    vm.setCloseEnabled(false);

    vm.getUserProfile(userProfile -> {
    // With no profile, the e-mail stays null.
    String accountEmail = userProfile == null ? null : userProfile.getAccountEmail();

    BaseBundle extras = getIntent().getExtras();
    String baseURL = extras == null ? null : extras.getString("FORM_URL");
    // The URL is built by concatenation with the e-mail URL-encoded, or empty when absent. For example, FORM_URL "F" and
    // e-mail "E" give "F?account_email=E".
    vm.loadForm(baseURL + "?account_email=" + (accountEmail == null ? "" : Uri.encode(accountEmail, "@")));
    // The form loads the address when it is shown, so it is added once the profile has answered.
    ensureContentFragment();
    });
    viewModel = vm;
  }

  /**
   * Creates the view model for this screen.
   */
  public CustomPlaylistViewModel getViewModel() {
    return ActivityUtilsKt.createViewModel(this, CustomPlaylistViewModel.class);
  }

  /**
   * Builds launch intents for the custom-playlist form.
   */
  public static final class Launcher {
    private Launcher() {}

    /**
     * Builds an intent that opens the custom-playlist form for a given URL.
     */
    public Intent createIntent(Context packageContext, String formURL) {
      // The key must match the one onCreate reads.
      return new Intent(packageContext, CustomPlaylistActivity.class).putExtra("FORM_URL", formURL);
    }
  }

  public static final Launcher launcher = new Launcher();

  private void ensureContentFragment() {
    if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
      // The fragment is added only when the lookup for contentFrame returns null, so a fragment
      // restored on recreation is kept.
      ActivityUtilsKt.replaceFragment$default(this, CustomPlaylistFragment.Companion.create(), R.id.contentFrame, false, false, null, 28, null);
    }
  }
}
