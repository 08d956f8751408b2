/*
 * Drives an email login screen: login checks the input, the repository confirms that the email is
 * verified, and only then is the login request sent. login needs a non-null email and a password
 * that PasswordValidator accepts; otherwise it only sets loginFailed. checkMailStatus sets
 * loading, reads the system locale and calls loginWithEmail with a LoginResultHandler, which
 * clears loading and sets the result flags. An unverified address is posted on mailStatusError
 * instead. requestPasswordReset forwards the current email on forgetPasswordEvent.
 */
package app.login;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;
import app.adapter.PasswordValidator;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import java.util.Locale;

public final class LoginViewModel
  extends BaseViewModel
{
  public static final LoginViewModel.Companion Companion = new LoginViewModel.Companion();
  /**
   * Created without a value, so get() returns null until a bound view writes to it; login tests
   * for that.
   */
  private final ObservableField<String> email;
  private final SingleLiveEvent<String> forgetPasswordEvent;
  private final ObservableBoolean loading;
  private final SingleLiveEvent<String> loginErrorEvent;
  private final ObservableBoolean loginFailed;
  private final SingleLiveEvent<Void> loginSuccess;
  private final SingleLiveEvent<String> mailStatusError;
  private String password;
  private final MuroRepository repository;

  public LoginViewModel(Application application, MuroRepository repository)
  {
    super(application);
    this.repository = repository;
    this.email = new ObservableField();
    this.loading = new ObservableBoolean(false);
    this.mailStatusError = new SingleLiveEvent();
    this.password = "";
    this.loginFailed = new ObservableBoolean(false);
    this.loginSuccess = new SingleLiveEvent();
    this.forgetPasswordEvent = new SingleLiveEvent();
    this.loginErrorEvent = new SingleLiveEvent();
  }

  private final void checkMailStatus(String email, String password)
  {
    this.repository.checkEmailVerified(email, new TalreVexApi.MailStatusCallback()
    {
      @Override
      public void onFailure()
      {
        // Only logged: loading was not yet set and loginFailed is unchanged, so the screen stays
        // as it was.
        Log.e("LoginViewModel", "onGetMailStatusFail");
      }
      
      @Override
      public void onSuccess(boolean registered)
      {
        if (registered)
        {
          // Loading is turned on only after the address is known to be verified;
          // LoginResultHandler turns it off on either login outcome.
          LoginViewModel.this.getLoading().set(true);
          Locale locale;
          // getLocales exists from API 24; older versions read the single locale field instead,
          // and both read the system configuration.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
          {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
          }
          else
          {
            locale = Resources.getSystem().getConfiguration().locale;
          }
          // For a locale such as en_US this gives lang "en" and country "US", which are sent along
          // with the credentials.
          String lang = locale.getLanguage();
          String country = locale.getCountry();
          LoginViewModel.this.repository.loginWithEmail(email, password, lang, country, new LoginResultHandler(LoginViewModel.this));
        }
        else
        {
          // No login is attempted for an unverified address; the email itself is posted so
          // observers know which one failed.
          LoginViewModel.this.getMailStatusError().setValue(email);
        }
      }
    });
  }

  public final SingleLiveEvent<String> getForgetPasswordEvent()
  {
    return this.forgetPasswordEvent;
  }

  public final SingleLiveEvent<String> getMailStatusError()
  {
    return this.mailStatusError;
  }

  public final ObservableField<String> getEmail()
  {
    return this.email;
  }

  public final String getPassword()
  {
    return this.password;
  }

  public final SingleLiveEvent<String> getLoginErrorEvent()
  {
    return this.loginErrorEvent;
  }

  public final SingleLiveEvent<Void> getLoginSuccess()
  {
    return this.loginSuccess;
  }

  public final ObservableBoolean getLoading()
  {
    return this.loading;
  }

  public final ObservableBoolean getLoginFailed()
  {
    return this.loginFailed;
  }

  public final void requestPasswordReset()
  {
    Log.e("LoginViewModel", "forgetPassword");
    // Posts whatever the email field holds, which is null if nothing was entered.
    this.forgetPasswordEvent.setValue(this.email.get());
  }

  public final void login()
  {
    Log.e("LoginViewModel", "login");
    Object localObject = this.email.get();
    String password = getPassword();
    // The email is only checked for null; the password must pass PasswordValidator before the
    // verification check starts.
    if (localObject != null)
    {
      boolean valid = PasswordValidator.INSTANCE.isValidPassword(password);
      if (valid)
      {
        checkMailStatus((String)localObject, password);
        return;
      }
    }
    // The log line includes the email but not the password, and loading is left untouched on this
    // path.
    localObject = "mail or password cause login error. mail: " + localObject;
    Log.e("LoginViewModel", (String)localObject);
    this.loginFailed.set(true);
  }

  public final void setPassword(String value)
  {
    this.password = value;
    notifyPropertyChanged(33);
  }
  
  public static final class Companion
  {
    private Companion() {}
  }
}
