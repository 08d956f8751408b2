/*
 * Backs an account activation screen: the user enters an activation code, and the account is
 * identified by the mail field and a password set from outside. onActivate and
 * onNotReceiveActiveCode each check their inputs and then start one repository call. Each call
 * sets isLoading and clears codeValid first, and its callback sets them back afterwards. The
 * outcome is reported through the observable flags and two single-delivery events: navigateEvent
 * on success and errorMessage on a server error.
 */
package app.activecode;

import android.app.Application;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;
import app.muro2.User;

public final class ActiveCodeViewModel extends BaseViewModel {

    private final MuroRepository repository;
    private final ObservableField<String> mail;
    private final ObservableBoolean isLoading;
    /**
     * Not observable and starts empty, so both request paths do nothing until setPassword supplies
     * a non-blank value.
     */
    private String password;
    private String activeCode;
    /**
     * Set from the code's length as the user types. It is forced false while a request runs and
     * set back to true when any response arrives, whether the request succeeded or failed.
     */
    private final ObservableBoolean codeValid;
    /**
     * Starts true and is cleared when a resend is requested. Only the resend failure callback sets
     * it back to true, so after one successful resend no further resend is issued by this
     * instance.
     */
    private final ObservableBoolean canResend;
    /**
     * Reset to false on each successful activation and set to true on each failed one.
     */
    private final ObservableBoolean activeFailed;
    private final SingleLiveEvent<Void> navigateEvent;
    private final SingleLiveEvent<String> errorMessage;
    public static final Companion Companion = new Companion();

    public ActiveCodeViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        repository = muroRepository;
        mail = new ObservableField();
        isLoading = new ObservableBoolean(false);
        password = "";
        activeCode = "";
        codeValid = new ObservableBoolean(false);
        canResend = new ObservableBoolean(true);
        activeFailed = new ObservableBoolean(false);
        navigateEvent = new SingleLiveEvent();
        errorMessage = new SingleLiveEvent();
    }

    /**
     * The request flags are set before the call so the callback's updates always come after them
     * and leave the final state.
     */
    private void activateAccount(String activeCode, String mail, String password) {
        Log.e("ActiveCodeViewModel", "callApiActiveAccount: mail: " + mail);
        isLoading.set(true);
        codeValid.set(false);
        repository.activateAccount(activeCode, mail, password, new TalreVexApi.LoginCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e("ActiveCodeViewModel", "onActiveAndLoginFail");
                ActiveCodeViewModel.this.getIsLoading().set(false);
                ActiveCodeViewModel.this.getCodeValid().set(true);
                ActiveCodeViewModel.this.getActiveFailed().set(true);
                // Only the code "API_SERVER_ERROR_500" posts a message. Any other failure code
                // just sets the flags, with no message.
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.Companion.getServerErrorMessage();
                    ActiveCodeViewModel.this.getErrorMessage().setValue(errorMessage);
                }

            }

            @Override
            public void onSuccess(User user) {
                Log.e("ActiveCodeViewModel", "onActiveAndLoginSuccess");
                ActiveCodeViewModel.this.getIsLoading().set(false);
                ActiveCodeViewModel.this.getCodeValid().set(true);
                ActiveCodeViewModel.this.getActiveFailed().set(false);
                // The flags are updated before the event fires, so observers that react to
                // navigation see loading already finished.
                ActiveCodeViewModel.this.getNavigateEvent().call();
            }
        });
    }

    private void resendActiveCode(String mail, String password) {
        isLoading.set(true);
        codeValid.set(false);
        // Clearing codeValid here mirrors activateAccount. The callback sets it back either way.
        repository.resendActiveCodeMail(mail, password, new TalreVexApi.ActionCallback() {
            @Override
            public void onFailure(String errorCode) {
                Log.e("ActiveCodeViewModel", "resent active code fail");
                ActiveCodeViewModel.this.getIsLoading().set(false);
                ActiveCodeViewModel.this.getCodeValid().set(true);
                ActiveCodeViewModel.this.getCanResend().set(true);
                if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
                    String errorMessage = MuroRepository.Companion.getServerErrorMessage();
                    ActiveCodeViewModel.this.getErrorMessage().setValue(errorMessage);
                }

            }

            @Override
            public void onSuccess() {
                Log.e("ActiveCodeViewModel", "resent active code success");
                ActiveCodeViewModel.this.getIsLoading().set(false);
                // canResend is left false here, unlike the failure path.
                ActiveCodeViewModel.this.getCodeValid().set(true);
            }
        });
    }

    /**
     * Clearing canResend before the request means a second tap while the first is still running
     * fails the check and sends nothing.
     */
    public final void onNotReceiveActiveCode() {
        Log.e("ActiveCodeViewModel", "notReceiveActiveCode");
        String mail = this.mail.get();
        // A mail field that was never set counts as empty, so the blank check below rejects it.
        if (mail == null) {
            mail = "";
        }

        String password = this.password;
        if (!kotlin.text.StringsKt.isBlank(mail) && !kotlin.text.StringsKt.isBlank(password) && canResend.get()) {
            canResend.set(false);
            resendActiveCode(mail, password);
        }

    }

    /**
     * Any non-empty value counts as valid, including whitespace. For example, " " sets codeValid
     * true, but onActivate still does nothing because the code is blank.
     */
    public final void onActiveCodeChanged(String value) {
        activeCode = value;
        codeValid.set(value.length() > 0);
        // Notifies data-binding observers that a bound property changed, so views bound to it
        // refresh.
        notifyPropertyChanged(2);
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    /**
     * When the code, mail or password is blank, this returns without a request, an error or any
     * flag change.
     */
    public final void onActivate() {
        String mail = this.mail.get();
        if (mail == null) {
            mail = "";
        }

        String activeCode = this.getActiveCode();
        String pw = this.password;
        if (!kotlin.text.StringsKt.isBlank(activeCode) && !kotlin.text.StringsKt.isBlank(mail) && !kotlin.text.StringsKt.isBlank(pw)) {
            this.activateAccount(activeCode, mail, pw);
        }

    }

    public final String getActiveCode() {
        return activeCode;
    }

    public final ObservableBoolean getCanResend() {
        return canResend;
    }

    public final ObservableBoolean getCodeValid() {
        return codeValid;
    }

    public final ObservableField<String> getMail() {
        return mail;
    }

    public final SingleLiveEvent<String> getErrorMessage() {
        return errorMessage;
    }

    public final ObservableBoolean getActiveFailed() {
        return activeFailed;
    }

    public final SingleLiveEvent<Void> getNavigateEvent() {
        return navigateEvent;
    }

    public final ObservableBoolean getIsLoading() {
        return isLoading;
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
