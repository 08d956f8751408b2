package app.remote;

import android.util.Log;

import be.a_2;
import be.l_2;

import ce.p_2;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import od.r_2;

public final class DeletePackageCallback extends MuroApiCallBack<BaseResponse> {
    final a_2<r_2> onSuccess;
    final l_2<Boolean, r_2> onError;
    DeletePackageCallback(a_2<r_2> onSuccess, l_2<? super Boolean, r_2> onError) {
        this.onSuccess = onSuccess;
        this.onError = (l_2<Boolean, r_2>) onError;
    }

    /**
     * onError receives only a flag, never the reason or the exception.
     */
    @Override public void onAnyFailure(String reason, Throwable exception) {
        // Reports whether the failure came from an alarm still using the package.
        if (p_2.a(reason, "cannot be deleted, because  alarm is using")) {
            // The match text keeps its double space, so editing it changes which failures report
            // true.
            Log.e("MuroRemoteDataSource", "alarm is using this package");
            onError.h(true);
        } else {
            onError.h(false);
        }
    }

    @Override public void onApiSuccess(BaseResponse response) {
        p_2.f(response, "response");
        onSuccess.b();
    }
}
