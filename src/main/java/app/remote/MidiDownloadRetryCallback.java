/*
 * Each response either writes its body to output or, when unsuccessful or empty, asks
 * downloadMidiFileByHashCode to try again with the same song id, file, callbacks and a count one
 * lower. A transport failure and an IOException while copying both end in onFailure with a fixed
 * message and no retry. Other throwables are rethrown from onResponse.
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

/**
 * Saves a downloaded body to output. If the response is unsuccessful or has no body, it retries
 * through downloadMidiFileByHashCode with one retry fewer until the count reaches zero.
 */
public final class MidiDownloadRetryCallback implements Callback<ResponseBody> {
    /**
     * Passed unchanged to each retry; this response's bytes go to $output instead.
     */
    final File $file;
    final Function1<String, Unit> $onError;
    final Function1<File, Unit> $onSuccess;
    final File $output;
    /**
     * Retries still allowed; zero means the next empty or unsuccessful response ends in
     * downloadFail.
     */
    final int $retryCount;
    final String $songId;

    MidiDownloadRetryCallback(Function1<? super String, Unit> $onError, int $retryCount, String $songId, File $file, Function1<? super File, Unit> $onSuccess, File $output) {
        this.$onError = (Function1<String, Unit>) $onError;
        this.$retryCount = $retryCount;
        this.$songId = $songId;
        this.$file = $file;
        this.$onSuccess = (Function1<File, Unit>) $onSuccess;
        this.$output = $output;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // An unsuccessful response is treated like a missing body, so its error body is never
            // read and it goes to the retry branch.
            Response<ResponseBody> body = response.isSuccessful() ? response : null;
            ResponseBody responseBody = body == null ? null : body.body();
            int retryCount = this.$retryCount;
            String songId = this.$songId;
            File file = this.$file;
            Function1<File, Unit> onSuccess = this.$onSuccess;
            Function1<String, Unit> onError = this.$onError;
            File output = this.$output;
            if (responseBody != null) {
                InputStream input = responseBody.byteStream();
                Throwable th = null;
                try {
                    FileOutputStream fos = new FileOutputStream(output);
                    Throwable th2 = null;
                    try {
                        // A null stream throws NullPointerException here; that is not an
                        // IOException, so it escapes onResponse instead of reaching onFailure.
                        Intrinsics.checkNotNull(input);
                        // The file stream truncates output, so a retry overwrites what an earlier
                        // attempt wrote.
                        ByteStreamsKt.copyTo(input, fos, 8192);
                    } catch (Throwable e) {
                        th2 = e;
                        throw e;
                    } finally {
                        // closeFinally closes fos and attaches any failure from close as
                        // suppressed to th2 when th2 is set.
                        CloseableKt.closeFinally(fos, th2);
                    }
                } catch (Throwable e) {
                    th = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(input, th);
                }
                // onSuccess receives output, not $file.
                onSuccess.invoke(output);
                return;
            }
            // downloadMidiFileByHashCode receives retryCount - 1, so 2 becomes 1. At 0, onError
            // receives "downloadFail" instead.
            if (retryCount > 0) {
                // Song id, file and both callbacks are passed through unchanged, so only the count
                // changes between attempts.
                MuroRemoteDataSource.INSTANCE.downloadMidiFileByHashCode(songId, file, retryCount - 1, onSuccess, onError);
            } else {
                onError.invoke("downloadFail");
            }
        } catch (Throwable error) {
            // An IOException while the body is copied is reported as a failed download, with no
            // retry; other exceptions are rethrown unchanged.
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
        // The throwable is ignored and no retry follows, so a network failure ends the download on
        // the first attempt.
        this.$onError.invoke("download midi file fail");
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the original throwable, checked or not, is thrown unchanged.
        throw (T) thrown;
    }
}
