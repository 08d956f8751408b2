/*
 * Turns a request's result into a no-argument onSuccess call or an onError call with the failure
 * message, possibly null.
 */
package app.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import kotlin.Unit;

public final class SimpleActionCallback extends MuroApiCallBack<BaseResponse> {
    final Function0<Unit> $onSuccess;
    final Function1<String, Unit> $onError;

    SimpleActionCallback(Function0<Unit> $onSuccess, Function1<? super String, Unit> $onError) {
        super();
        this.$onSuccess = $onSuccess;
        // The cast only narrows the wildcard type; the same function object is stored.
        this.$onError = (Function1<String, Unit>) $onError;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Nothing from the response is passed on; callers only learn that the call succeeded.
        this.$onSuccess.invoke();
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$onError.invoke(msg);
    }
}
