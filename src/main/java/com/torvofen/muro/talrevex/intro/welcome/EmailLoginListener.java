/*
 * Receives the result of the e-mail login. Success fires loginSuccessEvent. A failure posts the
 * repository's maintenance message to guestError only when the server reports error 500; any other
 * failure is just logged.
 */
package com.torvofen.muro.talrevex.intro.welcome;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

public final class EmailLoginListener implements TalreVexApi.LoginCallback {
   final WelcomeViewModel viewModel;

   EmailLoginListener(WelcomeViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onSuccess(User user) {
      Log.e("WelcomeViewModel", "onLoginSuccess");
      this.viewModel.getLoginSuccessEvent().call();
   }

   @Override
   public void onFailure(String errorMsg) {
      Log.e("WelcomeViewModel", "onLoginFail");
      if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
         String message = MuroRepository.factory.getMaintenanceMessage();
         this.viewModel.getGuestError().setValue(message);
      }

   }
}
