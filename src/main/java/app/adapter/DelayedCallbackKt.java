package app.adapter;

import android.os.Handler;
import android.os.Looper;

import od.r_2;

public final class DelayedCallbackKt {
    /**
     * The callback always runs on the main thread after delayMillis, whatever thread calls this;
     * nothing is returned for cancelling it.
     */
    public static final void postDelayed(long delayMillis, final be.a_2<r_2> callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> postDelayed$lambda$0(callback), delayMillis);
    }

    private static final void postDelayed$lambda$0(be.a_2 callback) {
        callback.b();
    }
}
