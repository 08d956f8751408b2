/*
 * Runs a callback on the main thread once delayMillis have passed.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;

public final class DelayedCallbackKt {
    public static final void postDelayed(long delayMillis, final kotlin.jvm.functions.Function0<Unit> callback) {
        // A new main-looper Handler is made on every call; the delay counts on the uptime clock.
        new Handler(Looper.getMainLooper()).postDelayed(() -> postDelayed$lambda$0(callback), delayMillis);
    }

    private static final void postDelayed$lambda$0(kotlin.jvm.functions.Function0 callback) {
        callback.invoke();
    }
}
