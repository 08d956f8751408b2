/*
 * Runs after a first request succeeds and then sends a request setting the user's website, with a
 * WebsiteUpdateCallback that reports to the same ActionCallback. A failure of the first request
 * goes to onFailure and no update is sent.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.Endpoint;
import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;
import com.torvofen.muro.talrevex.api.objs.UpdateUserWebsiteParam;

import app.muro2.TalreVexApi;

public final class UpdateWebsiteCallback extends MuroApiCallBack<BaseResponse> {
    final TalreVexApi.ActionCallback $callback;
    final String $website;

    UpdateWebsiteCallback(String $website, TalreVexApi.ActionCallback $callback) {
        super();
        this.$website = $website;
        this.$callback = $callback;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The response content is ignored; any success starts the update, whose result arrives
        // later through WebsiteUpdateCallback.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateUserWebsite(new UpdateUserWebsiteParam(this.$website)).enqueue(new WebsiteUpdateCallback(this.$callback));
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$callback.onFailure(msg);
    }
}
