/*
 * Adapts a BaseResponse API call to two Kotlin lambdas: a no-argument onSuccess and an onError
 * taking the failure reason.
 */
package app.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import kotlin.Unit;

public final class StringErrorCallback extends MuroApiCallBack<BaseResponse> {
    final Function0<Unit> onSuccess;
    final Function1<String, Unit> onError;
    StringErrorCallback(Function0<Unit> onSuccess, Function1<? super String, Unit> onError) {
        this.onSuccess = onSuccess;
        // The wildcard lambda is cast to an exact type so invoke can take the reason directly.
        this.onError = (Function1<String, Unit>) onError;
    }

    @Override public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        onSuccess.invoke();
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        // The exception is not forwarded.
        onError.invoke(reason);
    }
}
