/*
 * Adapts v_2 to subclasses that expose elements by position through get(i) and size(). The list
 * view from q() reads those two methods, and iterator() and g() delegate to that view, so
 * traversal follows index order.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Spliterator;
import java.util.function.Consumer;

abstract class x_2<E> extends v_2<E> {
    @Override // java.lang.Iterable
    public void forEach(Consumer<? super E> consumer) {
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkNotNull(consumer);
        // Reads size once, so get must answer every index from 0 to size - 1.
        int size = size();
        for (int i = 0; i < size; i++) {
            consumer.accept(get(i));
        }
    }

    @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.s_2
    int g(Object[] objArr, int i) {
        return d().g(objArr, i);
    }

    abstract E get(int i);

    @Override // java.lang.Iterable, com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.v_2
    public o0_2<E> iterator() {
        return d().iterator();
    }

    @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.v_2
    u_2<E> q() {
        return new r_2<E>() {
            @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.r_2
            s_2<E> A() {
                return x_2.this;
            }

            @Override // java.util.List
            public E get(int i) {
                return x_2.this.get(i);
            }

            @Override
            public int size() {
                return x_2.this.size();
            }
        };
    }

    /**
     * Splits over the same index range that forEach walks, reading elements through get.
     */
    @Override // java.lang.Iterable, java.util.Set
    public Spliterator<E> spliterator() {
        return m_2.a(size(), 1297, this::get);
    }
}
