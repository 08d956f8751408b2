/*
 * Shows the bound-user list in a fragment and turns the view model's events into screen actions. A
 * bound device serial or an offline box ends the screen with RESULT_OK, an error opens a blocking
 * dialog whose OK button retries, and a playback stop halts the playback service and hides the
 * player. The delete dialog sends unbind requests back through onUnbindMember.
 */
package com.torvofen.muro.talrevex.home.setting.bindeduser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.adapter.ActivityUtilsKt;

import base.BaseActivity;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.MemberBasicInfo;
import com.torvofen.muro.talrevex.home.player.service.TalrevexPlaybackService;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.bindeduser.BindedUserViewModel;

/**
 * Hosts the screen for the users bound to the Muro box.
 */
public final class BindedUserActivity extends BaseActivity
    implements DeleteBindedUserDialogFragment.UnbindBindedUserCallback {
  /**
   * The view model is created on the first getValue call and then reused, so every observer and
   * every unbind call work on the same instance.
   */
  private final Lazy viewModelDelegate = LazyKt.lazy(() -> provideViewModel(this));

  private static BindedUserViewModel provideViewModel(BindedUserActivity this$0) {
    return this$0.createViewModel();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_act);
    ensureContentFragment();
    View contentFrame = findViewById(R.id.contentFrame);
    ActivityUtilsKt.applyWindowInsets$default(this, contentFrame, null, null, null, null, 30, null);
    BindedUserViewModel vm = getViewModel();
    vm.getBoundDeviceSnEvent().observe(this, sn -> {
      // The caller reads the newly bound serial from the "auto_bind_device_sn" extra.
      setResult(RESULT_OK, new Intent().putExtra("auto_bind_device_sn", sn));
      finish();
    });
    vm.getBoxOfflineEvent().observe(this, value -> {
      setResult(RESULT_OK);
      // This result carries no extras, and the offline-status broadcast only reaches receivers in
      // this app's package.
      Intent i = new Intent("com.torvofen.muro.talrevex.MURO_BOX_STATUS").putExtra("is_muro_box_online", false);
      i.setPackage(this.getPackageName());
      sendBroadcast(i);
      finish();
    });
    vm.getErrorMessageEvent().observe(this, msg -> {
      // The dialog cannot be cancelled, so pressing OK, which calls retry, is the only way to
      // close it.
      new AlertDialog.Builder(this)
          .setMessage(msg)
          .setCancelable(false)
          .setPositiveButton(this.getString(R.string.common_ok),
              (DialogInterface.OnClickListener) (DialogInterface dialog, int index) -> {
                getViewModel().retry();
              })
          .show();
    });
    vm.getStopPlaybackEvent().observe(this, value -> {
      // Unlike the other events, this one leaves the screen open after stopping playback.
      stopService(new Intent(this, TalrevexPlaybackService.class));
      Intent hideIntent = new Intent("hide_player");
      hideIntent.setPackage(this.getPackageName());
      sendBroadcast(hideIntent);
    });
  }

  public BindedUserViewModel createViewModel() {
    return ActivityUtilsKt.createViewModel(this, BindedUserViewModel.class);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // This broadcast is sent on every destroy, including when the activity is recreated after a
    // configuration change.
    Intent refresh = new Intent("should_refresh_device_packages");
    refresh.setPackage(this.getPackageName());
    sendBroadcast(refresh);
  }

  private BindedUserViewModel getViewModel() {
    return (BindedUserViewModel) viewModelDelegate.getValue();
  }

  @Override public void onUnbindMember(MemberBasicInfo memberToDelete) {
    // A null member is ignored, and only the member's user id is passed to the view model.
    if (memberToDelete != null) getViewModel().unbindUser(memberToDelete.getUserId());
  }

  private void ensureContentFragment() {
    // The fragment is added only when the frame is empty, so a recreated activity keeps its
    // restored fragment instead of adding a second one.
    if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
      ActivityUtilsKt.replaceFragment$default(this, BindedUserFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
    }
  }

  public static final class Launcher {
    private Launcher() {}

    /**
     * Builds an intent that opens the bound-user management screen.
     */
    public Intent createIntent(Context packageContext) {
      return new Intent(packageContext, BindedUserActivity.class);
    }
  }

  public static final Launcher launcher = new Launcher();
}
