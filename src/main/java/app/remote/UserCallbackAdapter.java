package app.remote;

import kotlin.jvm.internal.Intrinsics;

import app.muro2.TalreVexApi;
import app.muro2.User;

/**
 * Forwards a login result to another TalreVexApi.LoginCallback. A null user throws here, so it
 * never reaches the wrapped callback's onSuccess.
 */
public final class UserCallbackAdapter implements TalreVexApi.LoginCallback {
    final TalreVexApi.LoginCallback $callback;

    UserCallbackAdapter(TalreVexApi.LoginCallback $callback) {
        this.$callback = $callback;
    }

    @Override // app.muro2.TalreVexApi.LoginCallback
    public void onSuccess(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.$callback.onSuccess(user);
    }

    @Override // app.muro2.TalreVexApi.LoginCallback
    public void onFailure(String error) {
        this.$callback.onFailure(error);
    }
}
