/*
 * Receives the result of loginWithGoogle for GoogleLoginViewModel. A failure turns loading off and
 * posts serverError only for the 500 code. A success goes to the home page unless the flag is
 * true, which registerSuccess passes after creating an account; in that case the user name update
 * starts, followed by the photo step and the policy page.
 */
package googlelogin;

import android.util.Log;

import app.muro2.GoogleAccountInfo;
import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCallback implements TalreVexApi.LoginCallback {

    final boolean accountUsed;
    final GoogleLoginViewModel viewModel;
    final GoogleAccountInfo account;

    LoginCallback(boolean z, GoogleLoginViewModel googleLoginViewModel, GoogleAccountInfo googleAccountInfo) {
        this.accountUsed = z;
        this.viewModel = googleLoginViewModel;
        this.account = googleAccountInfo;
    }

    @Override
    public void onFailure(String message) {
        Log.e("GoogleLoginViewModel", "onLoginFail");
        this.viewModel.getLoading().set(false);
        if (Intrinsics.areEqual(message, "API_SERVER_ERROR_500")) {
            this.viewModel.getServerError().postValue(MuroRepository.factory.serverErrorMessage());
        }
    }

    @Override
    public void onSuccess(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        Log.d("GoogleLoginViewModel", "onLoginSuccess: user = " + user);
        if (this.accountUsed) {
            GoogleLoginViewModel.forwardUpdateUserName(this.viewModel, this.account);
        } else {
            this.viewModel.startHomePage();
        }
    }
}
