package app.activecode;

import android.app.Application;
import android.util.Log;

import androidx.databinding.l_2;
import androidx.databinding.m_2;

import app.adapter.BaseViewModel;

import ce.p_2;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

/**
 * State for the activation-code screen: entered code, mail and password, loading and validity
 * flags, and one-shot events for navigation and errors.
 */
public final class ActiveCodeViewModel extends BaseViewModel {

    private final MuroRepository repository;
    private final m_2<String> mail;
    private final l_2 isLoading;
    private String password;
    private String activeCode;
    private final l_2 codeValid;
    private final l_2 canResend;
    private final l_2 activeFailed;
    private final SingleLiveEvent<Void> navigateEvent;
    private final SingleLiveEvent<String> errorMessage;
    public static final Companion Companion = new Companion();

    public ActiveCodeViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        repository = muroRepository;
        mail = new m_2();
        isLoading = new l_2(false);
        // password and activeCode start as empty strings, never null.
        password = "";
        activeCode = "";
        codeValid = new l_2(false);
        canResend = new l_2(true);
        activeFailed = new l_2(false);
        navigateEvent = new SingleLiveEvent();
        errorMessage = new SingleLiveEvent();
    }

    /**
     * codeValid gets false before the request and true again in both callbacks, so it stays false
     * only while the request is pending.
     */
    private void activateAccount(String activeCode, String mail, String password) {
        Log.e("ActiveCodeViewModel", "callApiActiveAccount: mail: " + mail);
        isLoading.j(true);
        codeValid.j(false);
        repository.signUpWithEmail(activeCode, mail, password, new TalreVexApi.LoginCallback2() {
            @Override
            public void onFail(String errorCode) {
                Log.e("ActiveCodeViewModel", "onActiveAndLoginFail");
                ActiveCodeViewModel.this.getIsLoading().j(false);
                ActiveCodeViewModel.this.getCodeValid().j(true);
                ActiveCodeViewModel.this.getActiveFailed().j(true);
                // A message is emitted only for API_SERVER_ERROR_500. Other failure codes only set
                // activeFailed.
                if (p_2.a(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.Companion.getServerErrorMessage();
                    ActiveCodeViewModel.this.getErrorMessage().o(errorMessage);
                }

            }

            @Override
            public void onSuccess(User user) {
                Log.e("ActiveCodeViewModel", "onActiveAndLoginSuccess");
                ActiveCodeViewModel.this.getIsLoading().j(false);
                ActiveCodeViewModel.this.getCodeValid().j(true);
                ActiveCodeViewModel.this.getActiveFailed().j(false);
                ActiveCodeViewModel.this.getNavigateEvent().call();
            }
        });
    }

    /**
     * Only the failure path gives canResend true again. After a successful resend it stays false,
     * so another resend is blocked.
     */
    private void resendActiveCode(String mail, String password) {
        isLoading.j(true);
        codeValid.j(false);
        repository.updatePackageName(mail, password, new TalreVexApi.ActionCallback() {
            @Override
            public void onFail(String errorCode) {
                Log.e("ActiveCodeViewModel", "resent active code fail");
                ActiveCodeViewModel.this.getIsLoading().j(false);
                ActiveCodeViewModel.this.getCodeValid().j(true);
                ActiveCodeViewModel.this.getCanResend().j(true);
                if (p_2.a(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.Companion.getServerErrorMessage();
                    ActiveCodeViewModel.this.getErrorMessage().o(errorMessage);
                }

            }

            @Override
            public void onSuccess() {
                Log.e("ActiveCodeViewModel", "resent active code success");
                ActiveCodeViewModel.this.getIsLoading().j(false);
                ActiveCodeViewModel.this.getCodeValid().j(true);
            }
        });
    }

    public final void onNotReceiveActiveCode() {
        Log.e("ActiveCodeViewModel", "notReceiveActiveCode");
        // A missing mail becomes the empty string before the checks.
        String mail = this.mail.i();
        if (mail == null) {
            mail = "";
        }

        String password = this.password;
        // canResend is cleared before the request starts, so repeated taps while it is false send
        // nothing.
        if (!ke.l_2.G(mail) && !ke.l_2.G(password) && canResend.i()) {
            canResend.j(false);
            resendActiveCode(mail, password);
        }

    }

    public final void onActiveCodeChanged(String value) {
        activeCode = value;
        // The code counts as valid once it has at least one character. A null value throws on
        // length().
        codeValid.j(value.length() > 0);
        notifyPropertyChanged(2);
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * If any of the three checks fails, nothing happens and no error is emitted.
     */
    public final void onActivate() {
        String mail = this.mail.i();
        if (mail == null) {
            mail = "";
        }

        String activeCode = this.getActiveCode();
        String pw = this.password;
        if (!ke.l_2.G(activeCode) && !ke.l_2.G(mail) && !ke.l_2.G(pw)) {
            this.activateAccount(activeCode, mail, pw);
        }

    }

    public final String getActiveCode() {
        return activeCode;
    }

    public final l_2 getCanResend() {
        return canResend;
    }

    public final l_2 getCodeValid() {
        return codeValid;
    }

    public final m_2<String> getMail() {
        return mail;
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public final l_2 getActiveFailed() {
        return activeFailed;
    }

    public final SingleLiveEvent<Void> getNavigateEvent() {
        return navigateEvent;
    }

    public final l_2 getIsLoading() {
        return isLoading;
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
