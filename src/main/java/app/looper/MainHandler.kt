/*
 * Builds a dispatcher on the main looper, preferring an asynchronous Handler obtained by
 * reflection and falling back to a plain Handler.
 */
@file:JvmName("MainHandler")

package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

// Dispatcher on the main looper, or null if it could not be created.
@JvmField
val mainHandler: MainDispatcher? = runCatching {
    // Any exception while building the handler or dispatcher leaves mainHandler null, so callers
    // must handle that case.
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    return if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, the static createAsync factory is invoked reflectively with a
            // null receiver.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).run {
                invoke(null, looper)
            } as Handler
        } else {
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                )
                // Below API 28, the three-argument constructor is called with a null callback and
                // async set to true.
                return ctor.newInstance(looper, null, true)
            } catch (ex: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                Handler(looper)
            }
        }
    } else {
        Handler(looper)
    }
}
