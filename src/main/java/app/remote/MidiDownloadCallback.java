/*
 * Writes a Retrofit download body to a file and reports the outcome through two function values. A
 * transport failure, a status outside 2xx or a null body each produce an error string. A completed
 * copy passes the file to the success function. The body is streamed in 8192-byte chunks, and both
 * streams are closed whether or not the copy succeeds.
 */
package app.remote;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.ByteStreamsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.io.CloseableKt;

/**
 * Saves a downloaded response body into $file. Exactly one of $onSuccess or $onError runs, unless
 * writing the file throws something other than an IOException.
 */
public final class MidiDownloadCallback implements Callback<ResponseBody> {
    final /* synthetic */ File $file;
    final /* synthetic */ Function1<String, Unit> $onError;
    final /* synthetic */ Function1<File, Unit> $onSuccess;

    MidiDownloadCallback(Function1<? super String, Unit> $onError, Function1<? super File, Unit> $onSuccess, File $file) {
        this.$onError = (Function1<String, Unit>) $onError;
        this.$onSuccess = (Function1<File, Unit>) $onSuccess;
        this.$file = $file;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Every transport failure, and every IOException routed here from onResponse, yields the
        // same fixed message; the throwable itself is not passed on.
        this.$onError.invoke("download midi file fail");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Clearing the response for a non-2xx status sends it down the same path as a missing
        // body, which ends in the "save midi file fail" error.
        if (!response.isSuccessful()) {
            response = null;
        }
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                Function1<File, Unit> itemCallback = this.$onSuccess;
                File file = this.$file;
                InputStream input = body.byteStream();
                Throwable inputError = null;
                try {
                    // Opening the stream creates the file or truncates an existing one. An
                    // IOException here, such as a missing parent directory, is caught by the outer
                    // handler and reported through onFailure.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    Throwable outputError = null;
                    try {
                        Intrinsics.checkNotNull(input);
                        ByteStreamsKt.copyTo(input, fileOutputStream, 8192);
                    } catch (Throwable th) {
                        outputError = th;
                        throw th;
                    } finally {
                        // closeFinally closes the file stream. If the copy already threw, a close
                        // error is added as suppressed instead of replacing the original.
                        CloseableKt.closeFinally(fileOutputStream, outputError);
                    }
                } catch (Throwable th) {
                    inputError = th;
                    // An IOException from the copy, write or close is reported as a failed
                    // download; other errors propagate out of onResponse.
                    if (th instanceof IOException) {
                        onFailure(call, th);
                        return;
                    }
                    throw rethrow(th);
                } finally {
                    CloseableKt.closeFinally(input, inputError);
                }
                // The success function runs only after both streams have been closed in the
                // finally blocks, so the file it receives is fully written.
                itemCallback.invoke(file);
                return;
            }
        }
        this.$onError.invoke("save midi file fail");
    }

    // Rethrows any throwable without declaring it, as the Kotlin caller expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
