package app.remote;

import androidx.lifecycle.a0_2;

import ce.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

/**
 * On success the value given at construction goes to $resultLiveData. A null failure message
 * becomes an empty string before it reaches $errorLiveData.
 */
public final class LiveDataCallback extends MuroApiCallBack<BaseResponse> {
    final a0_2<String> $errorLiveData;
    final a0_2<String> $resultLiveData;
    final String $value;

    LiveDataCallback(a0_2<String> $resultLiveData, String $value, a0_2<String> $errorLiveData) {
        this.$resultLiveData = $resultLiveData;
        this.$value = $value;
        this.$errorLiveData = $errorLiveData;
        super();
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.$resultLiveData.o(this.$value);
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        this.$errorLiveData.o(msg == null ? "" : msg);
    }
}
