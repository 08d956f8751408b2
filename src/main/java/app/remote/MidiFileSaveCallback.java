/*
 * Writes a successful download body to the file given as folder and reports that file to
 * onSuccess. An unsuccessful or empty response gives onError "save midi file fail". An IOException
 * while writing, or a transport failure, gives "download midi file fail". Other throwables are
 * rethrown.
 */
package app.remote;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;

import retrofit2.Response;

import okhttp3.ResponseBody;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class MidiFileSaveCallback implements Callback<ResponseBody> {
    /**
     * Opened directly by FileOutputStream, so it must be a file path; a directory makes the open
     * fail with an IOException that ends in onFailure.
     */
    final File $folder;
    final Function1<String, Unit> $onError;
    final Function1<File, Unit> $onSuccess;

    MidiFileSaveCallback(Function1<? super String, Unit> $onError, Function1<? super File, Unit> $onSuccess, File $folder) {
        this.$onError = (Function1<String, Unit>) $onError;
        this.$onSuccess = (Function1<File, Unit>) $onSuccess;
        this.$folder = $folder;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Unsuccessful responses count as having no body, so they reach the save-fail message
            // without their error body being read.
            Response<ResponseBody> body = response.isSuccessful() ? response : null;
            ResponseBody responseBody = body == null ? null : body.body();
            if (responseBody != null) {
                Function1<File, Unit> onSuccess = this.$onSuccess;
                File mainFile = this.$folder;
                InputStream input = responseBody.byteStream();
                Throwable th = null;
                try {
                    FileOutputStream fos = new FileOutputStream(mainFile);
                    Throwable th2 = null;
                    try {
                        // A null stream throws NullPointerException, which is not an IOException
                        // and so leaves onResponse.
                        Intrinsics.checkNotNull(input);
                        // The stream truncates the file first, so an existing file is replaced by
                        // the new bytes.
                        ByteStreamsKt.copyTo(input, fos, 8192);
                    } catch (Throwable e) {
                        th2 = e;
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(fos, th2);
                    }
                } catch (Throwable e) {
                    th = e;
                    throw e;
                } finally {
                    // The input is closed after the file stream, on both success and failure.
                    CloseableKt.closeFinally(input, th);
                }
                // onSuccess gets the same File object that was written.
                onSuccess.invoke(mainFile);
                return;
            }
            // This message is only used when no body was available; copy errors use the one in
            // onFailure.
            this.$onError.invoke("save midi file fail");
        } catch (Throwable error) {
            // An IOException while the body is copied is reported as a failed download; other
            // exceptions escape onResponse unchanged.
            if (error instanceof IOException) {
                onFailure(call, error);
                return;
            }
            throw sneakyThrow(error);
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // The throwable and its message are dropped; onError always gets this fixed text.
        this.$onError.invoke("download midi file fail");
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the given throwable is rethrown as it is.
        throw (T) thrown;
    }
}
