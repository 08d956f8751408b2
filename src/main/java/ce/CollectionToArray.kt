/*
 * Copies a collection into an array by following its iterator, using size only as a first guess.
 * Both variants fill in iteration order, trim the array when the iterator ends early and grow it
 * when the iterator yields more; the typed variant fills the caller's array when it is large
 * enough.
 */
package ce

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<Any?>.toArray(): Array<Any?> {
    val size = size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val it = iterator()
    if (!it.hasNext()) {
        return EMPTY_ARRAY
    }
    var i = 0
    var r = arrayOfNulls<Any>(size)
    while (true) {
        r[i++] = it.next()
        if (i >= r.size) {
            if (!it.hasNext()) {
                return r
            }
            // The collection yielded more elements than its size reported: grow the array by about half.
            val newSize = i * 3 + 1 ushr 1
            // For example i = 10 gives (30 + 1) ushr 1 = 15; when newSize is not above i, the
            // array is capped at 2147483645 slots, and an OutOfMemoryError is thrown once i has
            // already reached that cap.
            if (newSize <= i) {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                r = r.copyOf(2147483645)
            } else {
                r = r.copyOf(newSize)
            }
        } else if (!it.hasNext()) {
            // The iterator ran out early, so the array is trimmed to the i elements read.
            return r.copyOf(i) as Array<Any?>
        }
    }
}

fun<T> Collection<T>.toArray(a: Array<T?>): Array<T?> {
    val size = size

    var r = if (a.size >= size) a else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<T?>

    if (size == 0) {
        if (a.isNotEmpty()) {
            a[0] = null
        }
        return a
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (a.isNotEmpty()) {
            a[0] = null
        }
        return a
    }
    var i = 0
    while (true) {
        r[i++] = it.next()
        if (i >= r.size) {
            if (!it.hasNext()) {
                return r
            }
            // The collection yielded more elements than its size reported: grow the array by about half.
            val newSize = i * 3 + 1 ushr 1
            if (newSize <= i) {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                r = r.copyOf(2147483645)
            } else {
                r = r.copyOf(newSize)
            }
        } else if (!it.hasNext()) {
            // An in-place fill ends with a null after the last element.
            if (r === a) {
                a[i] = null
                return a
            }
            return r.copyOf(i)
        }
    }
}
