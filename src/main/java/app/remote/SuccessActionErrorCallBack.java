package app.remote;

import be.a_2;

import be.l_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import od.r_2;

/**
 * Success ignores the response body. Failure forwards only the error message and discards the
 * Throwable.
 */
public final class SuccessActionErrorCallBack extends MuroApiCallBack<BaseResponse> {
    final a_2<r_2> onSuccess;
    final l_2<? super String, r_2> onError;

    SuccessActionErrorCallBack(a_2<r_2> onSuccess, l_2<? super String, r_2> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        onSuccess.b();
    }

    @Override
    public void onAnyFailure(String error, Throwable e) {
        onError.h(error);
    }

}
