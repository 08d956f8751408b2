package app.remote;

import be.a_2;

import be.l_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import od.r_2;

/**
 * Runs onSuccess without the response and gives onError only the error string. The Throwable is
 * not forwarded.
 */
public final class ResultActionCallBack extends MuroApiCallBack<BaseResponse> {
    final a_2<r_2> onSuccess;
    final l_2<? super String, r_2> onError;

    ResultActionCallBack(a_2<r_2> onSuccess, l_2<? super String, r_2> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onApiSuccess(BaseResponse response) {
        onSuccess.b();
    }

    @Override
    public void onAnyFailure(String error, Throwable throwable) {
        onError.h(error);
    }

}
