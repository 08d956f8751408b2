/*
 * Wraps two Kotlin function values for a BaseResponse call. onSuccess is a no-argument Function0,
 * so the response contents are never read. onError receives the error string, while the throwable
 * is dropped.
 */
package app.remote;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import kotlin.Unit;

public final class ResultActionCallBack extends MuroApiCallBack<BaseResponse> {
    final Function0<Unit> onSuccess;
    /**
     * Takes any function accepting a String or a supertype of it. Its Unit result is ignored.
     */
    final Function1<? super String, Unit> onError;

    ResultActionCallBack(Function0<Unit> onSuccess, Function1<? super String, Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        onSuccess.invoke();
    }

    @Override
    public void onAnyFailure(String error, Throwable throwable) {
        onError.invoke(error);
    }

}
