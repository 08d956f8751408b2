/*
 * Backs the set built by v_2.a_2: contains queries the Set o, while get and size read the list p,
 * so the two must hold the same elements.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.util.Set;

final class z_2<E> extends x_2<E> {
    private final Set<?> o;
    private final u_2<E> p;

    z_2(Set<?> set, u_2<E> list) {
        this.o = set;
        this.p = list;
    }

    @Override // java.util.Collection, java.util.Set
    public boolean contains(Object obj) {
        return this.o.contains(obj);
    }

    @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.x_2
    E get(int i) {
        return this.p.get(i);
    }

    @Override
    public int size() {
        return this.p.size();
    }
}
