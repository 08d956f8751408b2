/*
 * Emits values into a CoroutineLiveData on the main thread, running each emit in the given context
 * plus Dispatchers.Main.immediate and clearing the target's source before setting its value.
 */
package androidx.lifecycle

import android.annotation.SuppressLint
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LiveDataScopeImpl<T>(
        var target: CoroutineLiveData<T>,
        context: CoroutineContext
) : LiveDataScope<T> {
    private val coroutineContext = context + Dispatchers.Main.immediate

    @SuppressLint("NullSafeMutableLiveData")
    override suspend fun emit(value: T) {
        withContext(coroutineContext) {
            target.clearSource()
            target.value = value
        }
    }
}
