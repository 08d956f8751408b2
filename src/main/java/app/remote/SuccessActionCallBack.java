package app.remote;

import be.a_2;

import be.l_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import od.r_2;

/**
 * Adapts a BaseResponse call to two handlers. The response body is never passed on.
 */
public final class SuccessActionCallBack extends MuroApiCallBack<BaseResponse> {
    final a_2<r_2> onSuccess;
    final l_2<? super String, r_2> onError;

    SuccessActionCallBack(a_2<r_2> onSuccess, l_2<? super String, r_2> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        onSuccess.b();
    }

    @Override
    public void onAnyFailure(String error, Throwable e) {
        // Only the error text reaches onError. The Throwable is dropped.
        onError.h(error);
    }

}
