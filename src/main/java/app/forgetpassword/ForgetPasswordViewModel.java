package app.forgetpassword;

import android.app.Application;
import android.util.Log;

import app.adapter.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.styles.SingleLiveEvent;

import app.muro2.MuroRepository;

/**
 * Backs the forgot-password screen. The binding of fragment_forget_passwords names the typed
 * e-mail address "activeCode" (property 20). submit asks the server to mail a reset code; mailSent
 * then carries the address on to the reset screen.
 */
public final class ForgetPasswordViewModel extends BaseViewModel {

    private final MuroRepository repository;
    private String activeCode;
    private final SingleLiveEvent<String> mailSent;
    private final SingleLiveEvent<String> messageEvent;

    public ForgetPasswordViewModel(Application context, MuroRepository muroRepository) {
        super(context);
        repository = muroRepository;
        activeCode = "";
        mailSent = new SingleLiveEvent();
        messageEvent = new SingleLiveEvent();
    }

    private static final Unit onMailSent(ForgetPasswordViewModel viewModel, String mail) {
        Log.i("ForgetPasswordViewModel", "reset code mail sent");
        viewModel.mailSent.setValue(mail);
        return Unit.INSTANCE;
    }

    /**
     * Only a server error reaches the screen, as the maintenance message; other failures are only
     * logged.
     */
    private static final Unit onMailFail(ForgetPasswordViewModel viewModel, String errorCode) {
        Log.e("ForgetPasswordViewModel", "forget password fail: " + errorCode);
        if (Intrinsics.areEqual(errorCode, "API_SERVER_ERROR_500")) {
            viewModel.messageEvent.setValue(MuroRepository.Companion.getServerErrorMessage());
        }
        return Unit.INSTANCE;
    }

    /**
     * A null or blank address sends nothing.
     */
    public final void submit() {
        String mail = activeCode;
        if (mail == null || kotlin.text.StringsKt.isBlank(mail)) {
            return;
        }
        repository.forgetPassword(mail, () -> onMailSent(this, mail), errorCode -> onMailFail(this, errorCode));
    }

    public final String getActiveCode() {
        return activeCode;
    }

    public final void setActiveCode(String value) {
        activeCode = value;
        notifyPropertyChanged(20);
    }

    public final SingleLiveEvent<String> getMailSent() {
        return mailSent;
    }

    public final SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }
}
