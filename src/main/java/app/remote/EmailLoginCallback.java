/*
 * Completes an e-mail login. On success it stores the response's token and device serial in the
 * shared EndPointGenerator singleton, then gives the caller a User built from the captured mail
 * address and the same two values. On failure only the error message is passed on.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.LoginResponse;

import app.muro2.TalreVexApi;
import app.muro2.User;

public final class EmailLoginCallback extends MuroApiCallBack<LoginResponse> {
    final /* synthetic */ TalreVexApi.LoginCallback $callback;
    final /* synthetic */ String $mail;

    EmailLoginCallback(TalreVexApi.LoginCallback $callback, String $mail) {
        super();
        this.$callback = $callback;
        this.$mail = $mail;
    }

    @Override
    public void onApiSuccess(LoginResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        TalreVexApi.LoginCallback loginCallback = this.$callback;
        String mail = this.$mail;
        LoginResponse it = response;
        // Auth info is set before onSuccess runs, so the generator is already updated when the
        // login callback sees the new User.
        EndPointGenerator.INSTANCE.setAuthInfo(it.getToken(), it.getDeviceSn());
        loginCallback.onSuccess(new User(mail, it.getToken(), it.getDeviceSn()));
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        this.$callback.onFailure(errorMessage);
    }
}
