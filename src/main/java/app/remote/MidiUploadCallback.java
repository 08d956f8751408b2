/*
 * Handles the Retrofit reply to a MIDI conversion upload. A successful reply's body is streamed
 * into a new file in the app cache directory, and that File goes to onSuccess. An HTTP error
 * becomes a message, preferring the getMessage value of a BaseResponse parsed from the error body.
 * Transport failures pass their exception message. Every failure path logs under the
 * MuroRemoteDataSource tag before it calls onFailure.
 */
package app.remote;

import android.content.Context;
import android.util.Log;

import com.torvofen.muro.talrevex.api.EndPointGeneratorKt;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MidiUploadCallback implements Callback<ResponseBody> {

    final Context context;
    final Function1<File, Unit> onSuccess;
    final Function1<String, Unit> onFailure;


    MidiUploadCallback(Context context, Function1<? super File, Unit> onSuccess, Function1<? super String, Unit> onFailure) {
        this.context = context;
        this.onSuccess = (Function1<File, Unit>) onSuccess;
        this.onFailure = (Function1<String, Unit>) onFailure;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        Log.e("MuroRemoteDataSource", "Upload error", throwable);
        this.onFailure.invoke(throwable.getMessage());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            if (response.isSuccessful()) {
                // Save the converted MIDI data into the cache directory
                File file = new File(this.context.getCacheDir(), "converted_" + System.currentTimeMillis() + ".mid");
                ResponseBody body = response.body();
                if (body != null) {
                    InputStream stream = body.byteStream();
                    if (stream != null) {
                        // Try-with-resources closes both the body stream and the file even when
                        // the copy throws; copyTo moves the bytes in 8192-byte chunks.
                        try (InputStream input = stream; FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            ByteStreamsKt.copyTo(input, fileOutputStream, 8192);
                        }
                    }
                }
                this.onSuccess.invoke(file);
                return;
            }
            ResponseBody errorBody = response.errorBody();
            String errorText = null;
            if (errorBody != null) {
                // string() consumes the error body, so it is read once and the same text serves
                // for both parsing and the fallback.
                errorText = errorBody.string();
            }
            // Prefer the server's message when the error body is a BaseResponse
            String serverMessage;
            // A parse problem falls back to the raw text. A plain-text body such as Bad Gateway
            // makes Gson throw, and a null errorText makes fromJson return null so getMessage
            // throws. Both cases leave serverMessage null, and errorText, possibly null, is
            // reported as it is.
            try {
                serverMessage = EndPointGeneratorKt.getGsonX().fromJson(errorText, BaseResponse.class).getMessage();
            } catch (Throwable parseError) {
                serverMessage = null;
            }
            if (serverMessage != null) {
                errorText = serverMessage;
            }
            Log.e("MuroRemoteDataSource", "Upload failed: " + errorText);
            this.onFailure.invoke(errorText);
        } catch (IOException e) {
            // IOExceptions from the copy or from reading the error body are logged and reported
            // through the failure callback.
            Log.e("MuroRemoteDataSource", "Upload error", e);
            this.onFailure.invoke(e.getMessage());
        }
    }
}
