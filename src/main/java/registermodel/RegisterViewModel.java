package registermodel;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.adapter.BaseViewModel;
import app.adapter.PasswordValidator;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import com.torvofen.muro.talrevex.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Backs the register screen: checks the two password entries locally, then creates the e-mail
 * account. The address itself is emailField. The binding of register_frag names the first password
 * entry "email" (property 33) and the confirmation "password" (property 34). buttonTextRes holds
 * the string resource of the check message; the empty-string resource means no message.
 */
public final class RegisterViewModel
  extends BaseViewModel
{
  private final MuroRepository repository;
  private final ObservableField<String> emailField;
  private String email;
  private String password;
  private final ObservableBoolean loadingState;
  private final ObservableInt buttonTextRes;
  private final SingleLiveEvent<String> registerSuccess;
  private final SingleLiveEvent<Void> registerFailure;
  private final SingleLiveEvent<String> messageEvent;

  public RegisterViewModel(Application context, MuroRepository muroRepository)
  {
    super(context);
    this.repository = muroRepository;
    this.emailField = new ObservableField();
    this.email = "";
    this.password = "";
    this.loadingState = new ObservableBoolean(false);
    this.buttonTextRes = new ObservableInt(R.string.common_empty_string);
    this.registerSuccess = new SingleLiveEvent();
    this.registerFailure = new SingleLiveEvent();
    this.messageEvent = new SingleLiveEvent();
  }

  /**
   * The entries must match and pass the validator before anything is sent; the first failed check
   * sets its message and stops.
   */
  public final void register()
  {
    Log.e("RegisterViewModel", "register");
    String mail = this.emailField.get();
    if (mail == null) {
      mail = "";
    }
    if (!Objects.equals(getEmail(), getPassword()))
    {
      this.buttonTextRes.set(R.string.register_msg_password_inconsistent);
      return;
    }
    if (!PasswordValidator.INSTANCE.isValidPassword(getPassword()))
    {
      this.buttonTextRes.set(R.string.register_msg_invalid_password);
      return;
    }
    this.buttonTextRes.set(R.string.common_empty_string);
    this.loadingState.set(true);
    Locale locale;
    // getLocales() exists from API 24 on; older releases expose only the single locale field.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    {
      locale = Resources.getSystem().getConfiguration().getLocales().get(0);
    }
    else
    {
      locale = Resources.getSystem().getConfiguration().locale;
    }
    final String registeredMail = mail;
    this.repository.createAccount(mail, getPassword(), locale.getLanguage(), locale.getCountry(), new TalreVexApi.ActionCallback()
    {
      @Override
      public void onSuccess()
      {
        Log.i("RegisterViewModel", "register success");
        getLoadingState().set(false);
        getRegisterSuccess().setValue(registeredMail);
      }

      @Override
      public void onFailure(String error)
      {
        Log.e("RegisterViewModel", "register fail");
        getLoadingState().set(false);
        // A server error opens the maintenance screen; any other failure is shown as a failed
        // registration.
        if (Objects.equals(error, "API_SERVER_ERROR_500")) {
          getMessageEvent().setValue(MuroRepository.Companion.getServerErrorMessage());
        } else {
          getRegisterFailure().call();
        }
      }
    });
  }

  public final ObservableField<String> getEmailField()
  {
    return this.emailField;
  }

  public final String getEmail()
  {
    return this.email;
  }

  public final void setEmail(String value)
  {
    this.email = value;
    notifyPropertyChanged(33);
  }

  public final String getPassword()
  {
    return this.password;
  }

  public final void setPassword(String value)
  {
    this.password = value;
    notifyPropertyChanged(34);
  }

  public final ObservableBoolean getLoadingState()
  {
    return this.loadingState;
  }

  public final ObservableInt getButtonTextRes()
  {
    return this.buttonTextRes;
  }

  public final SingleLiveEvent<String> getRegisterSuccess()
  {
    return this.registerSuccess;
  }

  public final SingleLiveEvent<Void> getRegisterFailure()
  {
    return this.registerFailure;
  }

  public final SingleLiveEvent<String> getMessageEvent()
  {
    return this.messageEvent;
  }
}
