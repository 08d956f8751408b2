/*
 * Supplies an OkHttp request body whose bytes are read from a content uri through the Context's
 * ContentResolver at write time, with the media type parsed from a string.
 */
package app.remote;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import kotlin.io.CloseableKt;

/** Request body that streams the content behind a uri. */
public final class LocalUriRequestBody extends RequestBody {
    final String mediaType;
    final Context context;
    final Uri uri;
    LocalUriRequestBody(String mediaType, Context context, Uri uri) {
        this.mediaType = mediaType;
        this.context = context;
        this.uri = uri;
    }

    @Override public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // A fresh stream is opened on every writeTo, so the uri must stay readable until sending
        // finishes.
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null; that is turned into FileNotFoundException so the
        // failure surfaces as an IOException.
        if (inputStream == null) {
            throw new FileNotFoundException("Cannot open input stream for uri=" + uri);
        }
        try {
            sink.writeAll(Okio.source(inputStream));
        } catch (Throwable th) {
            // The original throwable is rethrown after CloseableKt.closeFinally is given the stream and that
            // throwable.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(inputStream, th);
            }
        }
        CloseableKt.closeFinally(inputStream, null);
    }

    @Override public MediaType contentType() {
        // MediaType.parse returns null for an unparseable string, leaving the body without a
        // content type.
        return MediaType.parse(mediaType);
    }
}
