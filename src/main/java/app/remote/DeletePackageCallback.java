/*
 * Maps a BaseResponse API call to two Kotlin lambdas: success runs onSuccess, while failure runs
 * onError with true only when the reason exactly equals the alarm-in-use text, else false.
 */
package app.remote;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MuroApiCallBack;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import kotlin.Unit;

public final class DeletePackageCallback extends MuroApiCallBack<BaseResponse> {
    final Function0<Unit> onSuccess;
    final Function1<Boolean, Unit> onError;
    DeletePackageCallback(Function0<Unit> onSuccess, Function1<? super Boolean, Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = (Function1<Boolean, Unit>) onError;
    }

    @Override public void onAnyFailure(String reason, Throwable exception) {
        // Reports whether the failure came from an alarm still using the package.
        if (Intrinsics.areEqual(reason, "cannot be deleted, because  alarm is using")) {
            // Only this branch logs.
            Log.e("MuroRemoteDataSource", "alarm is using this package");
            onError.invoke(true);
        } else {
            // Any other reason, including null or differently spaced text, yields false, because
            // areEqual compares exactly and handles null.
            onError.invoke(false);
        }
    }

    @Override public void onApiSuccess(BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        onSuccess.invoke();
    }
}
