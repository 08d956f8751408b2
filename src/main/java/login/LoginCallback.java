/*
 * Handles the repository's answer to FbLoginViewModel.login. On success it either moves to the
 * name check, when updateName is set, or goes home. On failure it clears loading and, only for the
 * duplicate-error message, publishes the stored nick.
 */
package login;

import android.util.Log;

import app.adapter.FacebookUser;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements TalreVexApi.LoginCallback {
	/**
	 * True only for the login that follows account creation (loginAfterFbUser). Direct logins from
	 * setUser and from the SDK button pass false.
	 */
	final boolean updateName;
	final FbLoginViewModel viewModel;
	final FacebookUser fbUser;

	LoginCallback(boolean updateName, FbLoginViewModel this$0, FacebookUser fbUser) {
		this.updateName = updateName;
		this.viewModel = this$0;
		this.fbUser = fbUser;
	}

	@Override
	public void onSuccess(User user) {
		Intrinsics.checkNotNullParameter(user, "user");
		Log.d("FbLoginViewModel", "onLoginSuccess: user = " + user);
		if (this.updateName) {
			FbLoginViewModel.updateNameFromCallback(this.viewModel, this.fbUser);
		} else {
			this.viewModel.navigateHome();
		}
	}

	@Override
	public void onFailure(String message) {
		Log.e("FbLoginViewModel", "onLoginFail");
		this.viewModel.getLoading().set(false);
		if (Intrinsics.areEqual(message, FbLoginViewModel.REPLY_ERROR_DUPLICATE)) {
			String userNick = MuroRepository.factory.getUserNick();
			this.viewModel.getCreateAccountError().setValue(userNick);
		}
	}
}
