/*
 * Writes a successful download body to the output file and reports that file to onSuccess. For an
 * unsuccessful response it reads the error body, takes the message field from it when it parses as
 * BaseResponse JSON, and falls back to the raw body text for onError. IOExceptions raised in
 * onResponse go through onFailure, which passes the exception's message on. Other throwables are
 * rethrown from onResponse.
 */
package app.remote;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.EndPointGeneratorKt;
import com.torvofen.muro.talrevex.api.objs.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import retrofit2.Response;

import okhttp3.ResponseBody;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class FileDownloadCallback implements Callback<ResponseBody> {
    final Function1<String, Unit> $onError;
    final Function1<File, Unit> $onSuccess;
    final File $output;

    FileDownloadCallback(Function1<? super File, Unit> $onSuccess, File $output, Function1<? super String, Unit> $onError) {
        this.$onSuccess = (Function1<File, Unit>) $onSuccess;
        this.$output = $output;
        this.$onError = (Function1<String, Unit>) $onError;
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            // Only 2xx responses reach the copy step; all others go to the error-body handling
            // below.
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    InputStream input = responseBody.byteStream();
                    // When the body or its stream is null nothing is written, yet onSuccess below
                    // still receives output.
                    if (input != null) {
                        Throwable th = null;
                        try {
                            // FileOutputStream without append truncates the file, so any earlier
                            // content of output is replaced.
                            FileOutputStream fos = new FileOutputStream(this.$output);
                            Throwable th2 = null;
                            try {
                                // Copies in 8192-byte chunks until the stream ends; a read or
                                // write IOException leaves the file partly written and ends in
                                // onFailure.
                                ByteStreamsKt.copyTo(input, fos, 8192);
                            } catch (Throwable e) {
                                th2 = e;
                                throw e;
                            } finally {
                                // closeFinally closes fos and, when th2 is set, adds a failure
                                // from close as suppressed to th2 instead of hiding it.
                                CloseableKt.closeFinally(fos, th2);
                            }
                        } catch (Throwable e) {
                            th = e;
                            throw e;
                        } finally {
                            // The input stream is closed after the file stream, whether or not the
                            // copy succeeded.
                            CloseableKt.closeFinally(input, th);
                        }
                    }
                }
                this.$onSuccess.invoke(this.$output);
                return;
            }
            ResponseBody errorBody = response.errorBody();
            // string() reads the whole error body; an IOException here also ends in onFailure.
            String errorString = errorBody != null ? errorBody.string() : null;
            Log.e("MuroRemoteDataSource", "response.errorBody()?.string() = " + errorString);
            // Read the server's message from the error body; a parse failure yields no message.
            Object result;
            try {
                Result.Companion companion = Result.Companion;
                // With a null errorString Gson returns null, so getMessage throws and the catch
                // records a Failure.
                result = EndPointGeneratorKt.getGsonX().fromJson(errorString, BaseResponse.class).getMessage();
            } catch (Throwable th) {
                Result.Companion companion = Result.Companion;
                result = ResultKt.createFailure(th);
            }
            // A missing body, unparsable JSON or a null message all leave message null. In that
            // case onError gets the raw error body, which may be null.
            String message = (String) (!(result instanceof Result.Failure) ? result : null);
            this.$onError.invoke(message != null ? message : errorString);
        } catch (Throwable error) {
            // An IOException while reading or writing is reported as a failed download; other
            // exceptions leave onResponse unchanged and unwrapped.
            if (error instanceof IOException) {
                // onFailure passes only error.getMessage() to onError, which may be null.
                onFailure(call, error);
                return;
            }
            // sneakyThrow always throws, so this throw is never reached and only ends the
            // statement.
            throw sneakyThrow(error);
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Throwable.getMessage() can be null, so onError may receive null.
        this.$onError.invoke(t.getMessage());
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
