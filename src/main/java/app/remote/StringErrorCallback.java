package app.remote;

import be.a_2;
import be.l_2;

import ce.p_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import od.r_2;

/**
 * Success calls onSuccess without passing the response on. Failure passes only the reason string
 * to onError, and the exception is dropped.
 */
public final class StringErrorCallback extends MuroApiCallBack<BaseResponse> {
    final a_2<r_2> onSuccess;
    final l_2<String, r_2> onError;
    StringErrorCallback(a_2<r_2> onSuccess, l_2<? super String, r_2> onError) {
        this.onSuccess = onSuccess;
        this.onError = (l_2<String, r_2>) onError;
    }

    @Override public void onApiSuccess(BaseResponse response) {
        p_2.f(response, "response");
        onSuccess.b();
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        onError.h(reason);
    }
}
