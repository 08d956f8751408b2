/*
 * Handles the reply to a user-name availability check and, when the name is free, starts a second
 * request that sets it. The used case calls onTaken and makes no further request. A failed check
 * passes its message, possibly null, to onFailure and drops the throwable.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.Endpoint;
import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.CheckUserNameResponse;
import com.torvofen.muro.talrevex.api.objs.UpdateUserNameParam;

import app.muro2.TalreVexApi;

public final class CheckUserNameCallback extends MuroApiCallBack<CheckUserNameResponse> {
    final TalreVexApi.UserNameCallback $callback;
    final String $name;

    CheckUserNameCallback(String $name, TalreVexApi.UserNameCallback $callback) {
        super();
        this.$name = $name;
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(CheckUserNameResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (!response.isUsed()) {
            // The rename is enqueued with a UserNameUpdateCallback wrapping the same callback, so
            // its onSuccess or onFailure arrives later from that request, not from this method.
            EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateUserName(new UpdateUserNameParam(this.$name)).enqueue(new UserNameUpdateCallback(this.$callback));
        } else {
            this.$callback.onTaken();
        }
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
