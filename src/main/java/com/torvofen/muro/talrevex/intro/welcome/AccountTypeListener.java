/*
 * Finishes an account-type change. Once the repository has converted the account, it resumes the
 * login for the new type. A failure only logs.
 */
package com.torvofen.muro.talrevex.intro.welcome;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.muro2.TalreVexApi;

public final class AccountTypeListener implements TalreVexApi.ActionCallback {
   final String type;
   final WelcomeViewModel viewModel;

   AccountTypeListener(String type, WelcomeViewModel viewModel) {
      this.type = type;
      this.viewModel = viewModel;
   }

   @Override
   public void onSuccess() {
      // Type "T" continues with fetchEmailInfo. "G" and "F" reuse or re-request the pending social
      // account through loginWithPendingAccount.
      if (!Intrinsics.areEqual(this.type, "T")) {
         this.viewModel.loginWithPendingAccount(this.type);
      } else {
         this.viewModel.fetchEmailInfo();
      }

   }

   @Override
   public void onFailure(String errorMsg) {
      Log.e("WelcomeViewModel", "change account type error");
   }
}
