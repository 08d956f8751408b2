/*
 * Reports a request's outcome through two LiveData objects: the preset value goes to
 * resultLiveData on success, the failure message to errorLiveData.
 */
package app.remote;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

public final class LiveDataCallback extends MuroApiCallBack<BaseResponse> {
    final MutableLiveData<String> $errorLiveData;
    final MutableLiveData<String> $resultLiveData;
    final String $value;

    LiveDataCallback(MutableLiveData<String> $resultLiveData, String $value, MutableLiveData<String> $errorLiveData) {
        super();
        this.$resultLiveData = $resultLiveData;
        this.$value = $value;
        this.$errorLiveData = $errorLiveData;
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The response content is ignored; observers always get the value given to the
        // constructor. setValue only works on the main thread, so this must be called there.
        this.$resultLiveData.setValue(this.$value);
    }

    @Override // com.torvofen.muro.talrevex.api.MuroApiCallBack
    public void onAnyFailure(String msg, Throwable th) {
        // A null message becomes an empty string, so errorLiveData never receives null from here.
        this.$errorLiveData.setValue(msg == null ? "" : msg);
    }
}
