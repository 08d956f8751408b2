package app.remote;

import android.content.Context;
import android.net.Uri;

import ce.p_2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import okio.d_2;
import okio.l_2;

import ue.a0_2;
import ue.u_2;

import zd.b_2;

/** Request body that streams the content behind a uri. */
public final class LocalUriRequestBody extends a0_2 {
    final String mediaType;
    final Context context;
    final Uri uri;
    LocalUriRequestBody(String mediaType, Context context, Uri uri) {
        this.mediaType = mediaType;
        this.context = context;
        this.uri = uri;
    }

    /**
     * Each call opens a fresh stream from the content resolver, so writing the body again reads
     * the uri again.
     */
    @Override public void g(d_2 sink) throws IOException {
        p_2.f(sink, "sink");
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        // A null stream becomes FileNotFoundException with the uri in its message.
        if (inputStream == null) {
            throw new FileNotFoundException("Cannot open input stream for uri=" + uri);
        }
        try {
            sink.V(l_2.h(inputStream));
        } catch (Throwable th) {
            // The original throwable is rethrown after b_2.a is given the stream and that
            // throwable.
            try {
                throw th;
            } finally {
                b_2.a(inputStream, th);
            }
        }
        // On success, the same call runs with null.
        b_2.a(inputStream, null);
    }

    @Override public u_2 b() {
        return u_2.d(mediaType);
    }
}
