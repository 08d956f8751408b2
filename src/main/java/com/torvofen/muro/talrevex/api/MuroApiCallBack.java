/*
 * Routes Retrofit's two callbacks into two hooks. onApiSuccess gets a non-null body from a 2xx
 * response. onAnyFailure gets a fixed message, the server's message or the raw error text, plus
 * the throwable when the call itself failed.
 */
package com.torvofen.muro.talrevex.api;

import android.util.Log;

import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import java.net.SocketTimeoutException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MuroApiCallBack<T extends BaseResponse> implements Callback<T> {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "MuroApiCallBack";

    public abstract void onAnyFailure(String message, Throwable e);

    public abstract void onApiSuccess(T data);

    @Override // retrofit2.Callback
    public void onFailure(Call<T> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Only timeouts get a message; other failures pass null along with the throwable.
        onAnyFailure(t instanceof SocketTimeoutException ? "time out" : null, t);
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
                T data = response.body();
                if (data != null) {
                    onApiSuccess(data);
                } else {
                    // A 2xx response with no body, such as a 204, counts as a failure.
                    onAnyFailure("empty body", null);
                }
            } else {
                ResponseBody errorBody = response.errorBody();
                // The error body is read once here; string() can throw IOException, which the
                // outer catch rethrows without wrapping.
                String json = errorBody != null ? errorBody.string() : null;
                try {
                    Log.e(TAG, "response.errorBody()?.string() = " + json);
                    if (response.code() == 500) {
                        onAnyFailure("API_SERVER_ERROR_500", null);
                    } else if (response.code() == 445) {
                        onAnyFailure("API_ACCOUNT_EXPIRY_445", null);
                    } else {
                        // Other codes are parsed as BaseResponse and its message is passed on; a
                        // missing body makes fromJson return null, so the message is null.
                        BaseResponse baseResponse = EndPointGeneratorKt.getGsonX().fromJson(json, BaseResponse.class);
                        onAnyFailure(baseResponse != null ? baseResponse.getMessage() : null, null);
                    }
                } catch (Exception e) {
                    // Bad JSON ends up here, and the raw body text becomes the message. An
                    // exception thrown by onAnyFailure inside the try ends up here too, so the
                    // hook can run twice.
                    Log.e(TAG, "convert json fail: e = " + e);
                    onAnyFailure(json, null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from reading the error body without declaring them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
