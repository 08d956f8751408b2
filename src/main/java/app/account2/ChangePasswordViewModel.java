/*
 * Holds the old, new and confirmation passwords from a change-password form, checks them locally
 * and sends the change through MuroRepository, reporting results through an observable error id
 * and single-shot events. submitPasswordChange first requires the new and confirmation values to
 * match, then requires PasswordValidator to accept the new one, and only then clears the error and
 * calls requestPasswordChange. The repository callback either fires changeSuccess, posts a server
 * error text on errorEvent, or on an account-expiry code runs logout, which ends the LoginManager
 * session and resets the auth token before firing logoutSuccess.
 */
package app.account2;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableInt;

import app.adapter.BaseViewModel;
import app.adapter.PasswordValidator;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.EndPointGenerator;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import com.facebook.login.LoginManager;

import java.util.Objects;

public final class ChangePasswordViewModel
  extends BaseViewModel
{
  public static final ChangePasswordViewModel.Companion Companion = new ChangePasswordViewModel.Companion();
  private String confirmPassword;
  /**
   * Holds a string resource id, not text; common_empty_string is the "no error" value that
   * submitPasswordChange restores once the input passes.
   */
  private final ObservableInt errorMessage;
  private final SingleLiveEvent<String> errorEvent;
  private final SingleLiveEvent<Void> logoutSuccess;
  private String newPassword;
  private String oldPassword;
  private final MuroRepository repository;
  private final SingleLiveEvent<Void> changeSuccess;

  public ChangePasswordViewModel(Application context, MuroRepository muroRepository)
  {
    super(context);
    this.repository = muroRepository;
    // All three inputs start as empty strings, so the getters return "" rather than null until a
    // setter runs.
    this.oldPassword = "";
    this.newPassword = "";
    this.confirmPassword = "";
    this.errorMessage = new ObservableInt(R.string.common_empty_string);
    this.changeSuccess = new SingleLiveEvent();
    this.logoutSuccess = new SingleLiveEvent();
    this.errorEvent = new SingleLiveEvent();
  }

  private final void requestPasswordChange(String old, String pwd)
  {
    // Only two error codes get a response; any other error string is just logged and leaves every
    // field and event unchanged.
    this.repository.changePassword(old, pwd, new TalreVexApi.ActionCallback()
    {
      @Override
      public void onFailure(String error)
      {
        Log.i("ChangePasswordViewModel", "Change password fail");
        if (Objects.equals(error, "API_SERVER_ERROR_500")) {
          // The raw code is swapped for the repository's generic server-error message before it is
          // posted to observers.
          error = MuroRepository.Factory.getServerErrorMessage();
          getErrorEvent().setValue(error);
        } else if (Objects.equals(error, "API_ACCOUNT_EXPIRY_445")) {
          // An expired account is not shown as an error here; logout runs instead, and its own
          // callbacks decide what the screen sees next.
          logout();
        }
      }
      
      @Override
      public void onSuccess()
      {
        Log.i("ChangePasswordViewModel", "Change password success");
        getChangeSuccess().call();
      }
    });
  }

  public final String getConfirmPassword()
  {
    return this.confirmPassword;
  }

  public final ObservableInt getErrorMessage()
  {
    return this.errorMessage;
  }

  public final SingleLiveEvent<String> getErrorEvent()
  {
    return this.errorEvent;
  }

  public final SingleLiveEvent<Void> getChangeSuccess()
  {
    return this.changeSuccess;
  }

  public final SingleLiveEvent<Void> getLogoutSuccess()
  {
    return this.logoutSuccess;
  }

  public final String getNewPassword()
  {
    return this.newPassword;
  }

  public final String getOldPassword()
  {
    return this.oldPassword;
  }

  public final void logout()
  {
    Log.i("ChangePasswordViewModel", "logout");
    // On failure the local session is left in place, and only a server error is posted; other
    // logout errors are logged only.
    this.repository.logout(new TalreVexApi.ActionCallback()
    {
      @Override
      public void onFailure(String error)
      {
        Log.e("ChangePasswordViewModel", "onLogoutFail");
        if (Objects.equals(error, "API_SERVER_ERROR_500"))
        {
          error = MuroRepository.Factory.getServerErrorMessage();
          getErrorEvent().setValue(error);
        }
      }
      
      @Override
      public void onSuccess()
      {
        Log.i("ChangePasswordViewModel", "onLogoutSuccess");
        // The login session and auth token are cleared before logoutSuccess fires, so observers
        // reacting to the event already see a signed-out state.
        LoginManager.getInstance().logOut();
        EndPointGenerator.INSTANCE.setAuthToken("");
        getLogoutSuccess().call();
      }
    });
  }

  public final void setConfirmPassword(String value)
  {
    this.confirmPassword = value;
    // Each setter stores the value first and then notifies data binding, so bound views read the
    // new value when they refresh.
    notifyPropertyChanged(14);
  }

  public final void setNewPassword(String value)
  {
    this.newPassword = value;
    notifyPropertyChanged(24);
  }

  public final void setOldPassword(String value)
  {
    this.oldPassword = value;
    notifyPropertyChanged(27);
  }

  public final void submitPasswordChange()
  {
    Log.w("ChangePasswordViewModel", "submit password change");
    // The match check runs before validation, so entering "abc" and "abd" yields the
    // inconsistent-password message even if neither would pass the validator.
    if (!Objects.equals(getNewPassword(), getConfirmPassword()))
    {
      getErrorMessage().set(R.string.register_msg_password_inconsistent);
      return;
    }
    if (!PasswordValidator.INSTANCE.isValidPassword(getNewPassword()))
    {
      getErrorMessage().set(R.string.register_msg_invalid_password);
      return;
    }
    // The error is cleared before the request; a failed request reports through errorEvent or
    // logout and does not set errorMessage again.
    getErrorMessage().set(R.string.common_empty_string);
    // The old password is not checked locally and is sent exactly as entered, including when
    // empty.
    requestPasswordChange(getOldPassword(), getNewPassword());
  }
  
  public static final class Companion
  {
    private Companion() {}
  }
}
