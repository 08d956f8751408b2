/*
 * Resets an account password using a validation code sent by mail. The view fills mail,
 * validationCode, newPassword and confirmPassword through setters, and sets passwordFromMail,
 * before calling submit. submit validates locally, posting a string resource id on
 * validationMessage for the first failed check, then asks the repository to reset. A successful
 * reset either fires passwordResetSuccess or, when passwordFromMail is true, logs in with the new
 * password and fires loginSuccess. The server error code always surfaces the repository's server
 * error message on errorMessage.
 */
package password;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import androidx.databinding.ObservableBoolean;

import app.adapter.BaseViewModel;
import app.adapter.PasswordValidator;

import com.torvofen.muro.talrevex.R;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResetPasswordViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    private final MuroRepository repository;
    /**
     * Compared with newPassword in submit. Its setter, like those of newPassword and
     * validationCode, calls notifyPropertyChanged so bound views update.
     */
    private String confirmPassword;
    private final SingleLiveEvent<Integer> validationMessage;
    private final SingleLiveEvent<Void> passwordResetSuccess;
    /**
     * Has no initial value; getMail throws until setMail has been called, so it must be set before
     * submit.
     */
    public String mail;
    private boolean passwordFromMail;
    private String newPassword;
    private final SingleLiveEvent<String> errorMessage;
    private final ObservableBoolean loading;
    private String validationCode;
    private final SingleLiveEvent<Void> loginSuccess;

    public ResetPasswordViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        this.repository = muroRepository;
        this.validationCode = "";
        this.newPassword = "";
        this.confirmPassword = "";
        this.passwordResetSuccess = new SingleLiveEvent<>();
        this.validationMessage = new SingleLiveEvent<>();
        this.errorMessage = new SingleLiveEvent<>();
        this.loginSuccess = new SingleLiveEvent<>();
        this.loading = new ObservableBoolean(false);
    }

    /**
     * Logs in with the stored mail and the new password, sending the system locale's language and
     * country.
     */
    private final void login() {
        Locale locale;
        String TAG = "ResetPasswordViewModel";
        // From API level N the first locale of the system locale list is used; older versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNull(systemLocale);
            locale = systemLocale;
        } else {
            Locale systemLocale = Resources.getSystem().getConfiguration().locale;
            Intrinsics.checkNotNull(systemLocale);
            locale = systemLocale;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        MuroRepository repo = this.repository;
        String email = this.getMail();
        String password = this.getNewPassword();
        Intrinsics.checkNotNull(language);
        Intrinsics.checkNotNull(country);
        repo.loginWithEmail(email, password, language, country, new TalreVexApi.LoginCallback() {

            @Override
            public void onSuccess(User user) {
                Intrinsics.checkNotNullParameter(user, "user");
                Log.e(TAG, "onLoginSuccess");
                getLoginSuccess().call();
            }

            @Override
            public void onFailure(String errorMsg) {
                Log.e(TAG, "onLoginFail");
                if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
                    Log.e(TAG, "Server is under maintenance");
                    getErrorMessage().setValue(MuroRepository.Companion.getServerErrorMessage());
                } else {
                    getPasswordResetSuccess().call();
                }
            }
        });

    }

    public final String getConfirmPassword() {
        return this.confirmPassword;
    }

    public final SingleLiveEvent<Integer> getValidationMessage() {
        return this.validationMessage;
    }

    public final SingleLiveEvent<Void> getPasswordResetSuccess() {
        return this.passwordResetSuccess;
    }

    public final String getMail() {
        String str = this.mail;
        if (str != null) {
            return str;
        }
        // Throws UninitializedPropertyAccessException, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mail");
        return null;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final ObservableBoolean getLoading() {
        return this.loading;
    }

    public final SingleLiveEvent<Void> getLoginSuccess() {
        return this.loginSuccess;
    }

    public final String getValidationCode() {
        return this.validationCode;
    }

    /**
     * The login path clears loading as soon as the login request is started, without waiting for
     * its result.
     */
    private static final Unit handleResetDone(ResetPasswordViewModel this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!this$0.passwordFromMail) {
            this$0.passwordResetSuccess.call();
            this$0.loading.set(false);
        } else {
            this$0.login();
            this$0.loading.set(false);
        }
        return Unit.INSTANCE;
    }

    /**
     * The server error code posts the server error message; any other code shows that the code
     * is not correct.
     */
    private static final Unit handleResetError(ResetPasswordViewModel this$0, String errorMsg) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Loading is cleared first, so both error outcomes end the busy state.
        this$0.loading.set(false);
        if (Intrinsics.areEqual(errorMsg, "API_SERVER_ERROR_500")) {
            String msg_server_error = MuroRepository.Companion.getServerErrorMessage();
            this$0.errorMessage.setValue(msg_server_error);
        } else {
            this$0.validationMessage.setValue(R.string.active_code_msg_active_fail);
        }
        return Unit.INSTANCE;
    }

    public final void setConfirmPassword(String confirmPassword) {
        Intrinsics.checkNotNullParameter(confirmPassword, "value");
        this.confirmPassword = confirmPassword;
        notifyPropertyChanged(14);
    }

    public final void setMail(String mail) {
        Intrinsics.checkNotNullParameter(mail, "<set-?>");
        this.mail = mail;
    }

    public final void setNewPassword(String newPassword) {
        Intrinsics.checkNotNullParameter(newPassword, "value");
        this.newPassword = newPassword;
        notifyPropertyChanged(24);
    }

    public final void setValidationCode(String validationCode) {
        Intrinsics.checkNotNullParameter(validationCode, "value");
        this.validationCode = validationCode;
        notifyPropertyChanged(50);
    }

    /**
     * Read only by handleResetDone to choose between reporting success and logging in
     * automatically.
     */
    public final void setPasswordFromMail(boolean passwordFromMail) {
        this.passwordFromMail = passwordFromMail;
    }

    /**
     * The three inputs are logged only as placeholders.
     */
    public final void submit() {
        Log.e("ResetPasswordViewModel", "validationCode = <hidden>");
        Log.e("ResetPasswordViewModel", "newPassword = <hidden>");
        Log.e("ResetPasswordViewModel", "doubleCheckPassword = <hidden>");
        // A blank mail or code returns silently with no message. Example: code "123456", new
        // "abc1" and confirm "abc2" post register_msg_password_inconsistent. The match check runs
        // before PasswordValidator, so a mismatched weak password reports only the mismatch.
        if (!StringsKt.isBlank(getMail()) && !StringsKt.isBlank(getValidationCode())) {
            if (!Intrinsics.areEqual(getNewPassword(), getConfirmPassword())) {
                this.validationMessage.setValue(R.string.register_msg_password_inconsistent);
            } else if (!PasswordValidator.INSTANCE.isValidPassword(getNewPassword())) {
                this.validationMessage.setValue(R.string.register_msg_invalid_password);
            } else {
                // Once the checks pass, resetPasswordWithValidationCode with these values carries out the reset. The
                // two callbacks lead to handleResetDone or handleResetError.
                this.loading.set(true);
                this.repository.resetPasswordWithValidationCode(getValidationCode(), getMail(), getNewPassword(),
                        () -> handleResetDone(this), errorMsg -> handleResetError(this, errorMsg));
            }
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
