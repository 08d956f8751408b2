/*
 * Bridges a BaseResponse request to a no-argument Kotlin success lambda and a message-only failure
 * lambda. The response body is never read, and the failure Throwable is not passed on.
 */
package app.remote;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VoidActionCallback extends MuroApiCallBack<BaseResponse> {

    final Function0<Unit> onSuccess;
    final Function1<String, Unit> onFailure;


    VoidActionCallback(Function0<Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        this.onSuccess = onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    @Override
    public void onApiSuccess(BaseResponse baseResponse) {
        this.onSuccess.invoke();
    }

    @Override
    public void onAnyFailure(String message, Throwable error) {
        this.onFailure.invoke(message);
    }
}
