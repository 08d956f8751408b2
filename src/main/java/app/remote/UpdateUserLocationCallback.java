/*
 * First step of a two-request chain. When the preceding request succeeds, it sends an
 * updateUserLocation request carrying the captured new location, and
 * UpdateUserLocationResultCallback reports that second result to the same ActionCallback. A
 * failure of the first request ends the chain with its error message.
 */
package app.remote;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGenerator;
import com.torvofen.muro.talrevex.api.Endpoint;
import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;
import com.torvofen.muro.talrevex.api.objs.UpdateUserLocationParam;

import app.muro2.TalreVexApi;

public final class UpdateUserLocationCallback extends MuroApiCallBack<BaseResponse> {
    final /* synthetic */ TalreVexApi.ActionCallback $callback;
    final /* synthetic */ String $new;

    UpdateUserLocationCallback(String $new, TalreVexApi.ActionCallback $callback) {
        super();
        this.$new = $new;
        this.$callback = $callback;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The first response's content is ignored; only its success starts the second request.
        EndPointGenerator.INSTANCE.getApiEndpoint(Endpoint.Muro.User.class).updateUserLocation(new UpdateUserLocationParam(this.$new)).enqueue(new UpdateUserLocationResultCallback(this.$callback));
    }

    @Override
    public void onAnyFailure(String errorMessage, Throwable t) {
        this.$callback.onFailure(errorMessage);
    }
}
