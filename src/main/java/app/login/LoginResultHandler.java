/*
 * Receives the outcome of an email login for a LoginViewModel and writes it back into that model's
 * observable state. Both outcomes clear loading. A failure sets loginFailed and, for a server
 * error, posts a message on loginErrorEvent, while a success clears loginFailed and fires
 * loginSuccess.
 */
package app.login;

import android.util.Log;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

import java.util.Objects;

public final class LoginResultHandler
  implements TalreVexApi.LoginCallback
{
  final LoginViewModel viewModel;

  LoginResultHandler(LoginViewModel viewModel)
  {
    this.viewModel = viewModel;
  }

  @Override
  public void onFailure(String error)
  {
    Log.e("LoginViewModel", "onLoginFail");
    viewModel.getLoginFailed().set(true);
    // This undoes the loading flag that checkMailStatus sets just before calling loginWithEmail.
    viewModel.getLoading().set(false);
    if (Objects.equals(error, "API_SERVER_ERROR_500"))
    {
      error = MuroRepository.Factory.getServerErrorMessage();
      viewModel.getLoginErrorEvent().setValue(error);
    }
  }

  @Override
  public void onSuccess(User user)
  {
    Log.e("LoginViewModel", "onLoginSuccess");
    viewModel.getLoginFailed().set(false);
    viewModel.getLoading().set(false);
    viewModel.getLoginSuccess().call();
  }
}
