/*
 * Provides static helpers over iterators: adding an iterator's elements to a collection, comparing
 * two iterators element by element, and building iterators over an array slice or a single value.
 * Slice iterators with no elements share one empty b_2 instance.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class y_2 {
    /**
     * Returns true if any add changed the collection; the iterator is drained to the end either
     * way.
     */
    public static <T> boolean a(Collection<T> collection, Iterator<? extends T> it) {
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkNotNull(collection);
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkNotNull(it);
        boolean z = false;
        while (it.hasNext()) {
            z |= collection.add(it.next());
        }
        return z;
    }

    /**
     * False as soon as one iterator runs out first or a pair fails Objects.equal; true only when both
     * end together.
     */
    public static boolean b(Iterator<?> it, Iterator<?> it2) {
        while (it.hasNext()) {
            if (!it2.hasNext()) {
                return false;
            }
            if (!com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Objects.equal(it.next(), it2.next())) {
                return false;
            }
        }
        return !it2.hasNext();
    }

    /**
     * Builds an iterator over the i2 elements of tArr from offset i, handing i3 to a_2 along with
     * the length. The checks require 0 <= i <= i + i2 <= tArr.length and 0 <= i3 <= i2. For tArr
     * of length 5 with i = 1 and i2 = 3, the elements are tArr[1] to tArr[3].
     */
    static <T> p0_2<T> e(T[] tArr, int i, int i2, int i3) {
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkArgument(i2 >= 0);
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkPositionIndexes(i, i + i2, tArr.length);
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkPositionIndex(i3, i2);
        if (i2 == 0) {
            return c();
        }
        return new b_2(tArr, i, i2, i3);
    }

    static <T> p0_2<T> c() {
        return (p0_2<T>) b_2.q;
    }

    @SafeVarargs
    public static <T> o0_2<T> d(T... tArr) {
        return e(tArr, 0, tArr.length, 0);
    }

    public static <T> o0_2<T> f(final T t) {
        return new o0_2<T>() {
            // m flips on the first next(), so a second call throws NoSuchElementException.
            boolean m;

            @Override // java.util.Iterator
            public boolean hasNext() {
                return !this.m;
            }

            @Override // java.util.Iterator
            public T next() {
                if (!this.m) {
                    this.m = true;
                    return t;
                }
                throw new NoSuchElementException();
            }
        };
    }

    private static final class b_2<T> extends a_2<T> {
        /**
         * Shared iterator over an empty array, which c() returns.
         */
        static final p0_2<Object> q = new b_2(new Object[0], 0, 0, 0);
        private final T[] o;
        private final int p;

        b_2(T[] tArr, int i, int i2, int i3) {
            super(i2, i3);
            this.o = tArr;
            this.p = i;
        }

        /**
         * Maps a position onto the array: with p = 1, b(2) reads o[3].
         */
        @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.a_2
        protected T b(int i) {
            return this.o[this.p + i];
        }
    }
}
