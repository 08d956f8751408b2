/*
 * On a successful login response, records its token and device serial as auth info and gives the
 * callback a User built from them and the stored email. Any failure reaches onFailure as null.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.LoginResponse;

import app.muro2.TalreVexApi;
import app.muro2.User;

public final class LoginSessionCallback extends MuroApiCallBack<LoginResponse> {
    final TalreVexApi.LoginCallback $callback;
    final String $email;

    LoginSessionCallback(TalreVexApi.LoginCallback $callback, String $email) {
        super();
        this.$callback = $callback;
        this.$email = $email;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(LoginResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        TalreVexApi.LoginCallback loginCallback = this.$callback;
        // This comes first, so the auth info is already set when onSuccess below runs.
        EndPointGenerator.INSTANCE.setAuthInfo(response.getToken(), response.getDeviceSn());
        // Token and device serial are read from the response a second time rather than from the
        // values just stored.
        loginCallback.onSuccess(new User(this.$email, response.getToken(), response.getDeviceSn()));
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        // The server message is discarded, and null is passed as the failure message.
        this.$callback.onFailure(null);
    }
}
