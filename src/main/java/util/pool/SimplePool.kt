/*
 * Keeps released objects in a fixed-size array used as a stack, so acquire returns the most
 * recently released one; nothing here locks.
 */
package util.pool

/**
 * Simple (non-synchronized) pool of objects.
 */
open class SimplePool<T : Any> constructor(maxPoolSize: Int) : Pool<T> {
    private val pool: Array<Any?>
    private var size = 0

    /** Constructor. */
    init {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Checks identity, not equals, so an equal but distinct object can still be released.
     */
    private operator fun contains(instance: T): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        return if (size > 0) {
            @Suppress("UNCHECKED_CAST")
            val result = pool[size - 1] as T

            // Clearing the slot stops the pool keeping a handed-out object alive.
            pool[size - 1] = null
            size--

            result
        } else {
            null
        }
    }

    override fun release(instance: T): Boolean {
        if (contains(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        // When full, the instance is dropped and false returned.
        if (size < pool.size) {
            pool[size] = instance
            size++

            return true
        }
        return false
    }
}
