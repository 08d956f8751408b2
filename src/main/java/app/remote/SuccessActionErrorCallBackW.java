package app.remote;

import be.a_2;

import be.l_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import od.r_2;

/**
 * Success runs onSuccess without the response. Failure gives onError only the message, not the
 * Throwable.
 */
public final class SuccessActionErrorCallBackW extends MuroApiCallBack<BaseResponse> {
    final a_2<r_2> onSuccess;
    final l_2<? super String, r_2> onError;

    SuccessActionErrorCallBackW(a_2<r_2> onSuccess, l_2<? super String, r_2> onError) {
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
