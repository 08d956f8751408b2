/*
 * Creates sets from arrays and builders; the builders reject null elements and drop duplicates,
 * and the class holds the table-sizing and probing rules they share. Factories route by count:
 * zero gives the shared w() set, one gives y(), and more go through b_2. b_2 keeps elements in add
 * order in an array and indexes them in a power-of-two table, probed linearly from q_2.a of each
 * hash code. When a probe run exceeds u() of the table size, the elements move to a_2, which
 * tracks membership in a separate Set. Serialization keeps only the element array.
 */
package com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect;

import java.io.Serializable;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Set;

public abstract class v_2<E> extends s_2<E> implements Set<E> {
    private transient u_2<E> n;

    /**
     * Reinserts the first i2 elements of objArr into a fresh table of size i. i must be a power of
     * two so that i - 1 masks the index, and it must exceed i2, or the probe loop never finds a
     * free slot. Each element steps forward from q_2.a of its hash until it meets null.
     */
    static Object[] A(int i, Object[] objArr, int i2) {
        Object[] objArr2 = new Object[i];
        int i3 = i - 1;
        for (int i5 = 0; i5 < i2; i5++) {
            Object obj = objArr[i5];
            int hash = q_2.a(obj.hashCode());
            while (true) {
                int i6 = hash & i3;
                if (objArr2[i6] == null) {
                    objArr2[i6] = obj;
                    break;
                }
                hash++;
            }
        }
        return objArr2;
    }

    /**
     * Picks a power-of-two table size whose load stays at most 0.7. For i = 4, highestOneBit(3) =
     * 2 is doubled to 4; 2.8 is under 4, so the size doubles to 8, where 5.6 suffices.
     */
    static int k(int i) {
        int max = Math.max(i, 2);
        boolean z = true;
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            int i2 = highestOneBit << 1;
            while (i2 * 0.7d < max) {
                i2 <<= 1;
            }
            return i2;
        }
        // Above the first bound the size is fixed at 2^30, and counts of 2^30 or more fail with
        // "collection too large".
        if (max >= 1073741824) {
            z = false;
        }
        com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkArgument(z, "collection too large");
        return 1073741824;
    }

    /**
     * Reads only the first i entries, and with two or more checkNotNull rejects nulls. builder is
     * reassigned after each add because b_2.a can return an a_2 copy, and e() may switch it again.
     */
    private static <E> v_2<E> l(int i, Object... objArr) {
        if (i != 0) {
            if (i != 1) {
                d_2 builder = new b_2(4);
                for (int i2 = 0; i2 < i; i2++) {
                    builder = builder.a(com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkNotNull(objArr[i2]));
                }
                return builder.e().c();
            }
            return y((E) objArr[0]);
        }
        return w();
    }

    /**
     * Passes a clone to l(), so later writes to eArr cannot reach the build; with two or more
     * elements, a null throws.
     */
    public static <E> v_2<E> p(E[] eArr) {
        int length = eArr.length;
        if (length != 0) {
            return length != 1 ? l(eArr.length, (Object[]) eArr.clone()) : y(eArr[0]);
        } else {
            return w();
        }
    }

    /**
     * Reports whether any run of consecutive non-null slots is longer than u(objArr.length). It
     * checks the run from slot 0 first, then that run joined with any run wrapping in from the
     * end, then each run in between.
     */
    static boolean r(Object[] objArr) {
        int maxProbeDistance = u(objArr.length);
        int i = 0;
        while (i < objArr.length && objArr[i] != null) {
            int i2 = i + 1;
            if (i2 > maxProbeDistance) {
                return true;
            }
            i = i2;
        }
        int length = objArr.length;
        while (true) {
            length--;
            if (length <= i || objArr[length] == null) {
                for (int i3 = i + 1; i3 < length; i3++) {
                    int i4 = 0;
                    while (i3 < length && objArr[i3] != null) {
                        i4++;
                        if (i4 > maxProbeDistance) {
                            return true;
                        }
                        i3++;
                    }
                }
                return false;
            } else if (objArr.length - 1 - length + i > maxProbeDistance) {
                return true;
            }
        }
    }

    /**
     * Duplicates among the arguments collapse in the builder, so the result can hold fewer than
     * three elements.
     */
    public static <E> v_2<E> z(E e, E e2, E e3) {
        return l(3, e, e2, e3);
    }

    /**
     * Builds the q() list on the first call and returns that same list afterwards.
     */
    @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.s_2
    public u_2<E> d() {
        u_2<E> asList = this.n;
        if (asList == null) {
            asList = q();
            this.n = asList;
        }
        return asList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Differing hash codes settle inequality early only when both sets report s() true, which
        // needs a subclass override; all other cases go to k0_2.a.
        if (!(obj instanceof v_2) || !s() || !((v_2) obj).s() || hashCode() == obj.hashCode()) {
            return k0_2.a(this, obj);
        }
        return false;
    }

    v_2() {
    }

    /**
     * Gives the probe limit as 12 per bit of the table size, so 8 slots give 36. UNNECESSARY
     * rounding makes a size that is not a power of two throw ArithmeticException.
     */
    static int u(int i) {
        return com.google.firebase.crashlytics.buildtools.reloc.com.google.common.math.IntMath.log2(i, RoundingMode.UNNECESSARY) * 12;
    }

    public static <E> v_2<E> w() {
        return (v_2<E>) j0_2.s;
    }

    public static <E> v_2<E> y(E e) {
        return new n0_2(e);
    }

    @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.s_2
    public abstract o0_2<E> iterator();

    @Override
    public int hashCode() {
        return k0_2.b(this);
    }

    u_2<E> q() {
        return new g0_2(this, toArray());
    }

    boolean s() {
        return false;
    }

    /**
     * Serializes only toArray() through c_2, whose readResolve rebuilds with p(), so zero or one
     * element comes back as w() or y().
     */
    @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.s_2
    Object writeReplace() {
        return new c_2(toArray());
    }

    /**
     * Serves as the fallback builder once probing runs too long: elements keep their order in a,
     * while the Set from k0_2.c answers membership and rejects duplicates.
     */
    private static final class a_2<E> extends d_2<E> {
        private final Set<Object> c;

        a_2(d_2<E> builder) {
            super(builder);
            this.c = k0_2.c(this.b);
            for (int i = 0; i < this.b; i++) {
                this.c.add(this.a[i]);
            }
        }

        @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.v_2.d_2
        d_2<E> a(E e) {
            com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkNotNull(e);
            if (this.c.add(e)) {
                b(e);
            }
            return this;
        }

        @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.v_2.d_2
        v_2<E> c() {
            int i = this.b;
            if (i == 0) {
                return v_2.w();
            }
            if (i != 1) {
                return new z_2(this.c, u_2.l(this.a, this.b));
            }
            return v_2.y(this.a[0]);
        }
    }

    /**
     * c is the hash table, d the probe limit from u(), e the element count that triggers growth,
     * and f the sum of added hash codes, which wraps on overflow.
     */
    private static final class b_2<E> extends d_2<E> {
        private int f;
        private Object[] c;
        private int d;
        private int e;

        /**
         * For i = 4 this gives 8 slots, d = u(8) = 36 and e = (int) 5.6 = 5.
         */
        b_2(int i) {
            super(i);
            int chooseTableSize = v_2.k(i);
            this.c = new Object[chooseTableSize];
            this.d = v_2.u(chooseTableSize);
            this.e = (int) (chooseTableSize * 0.7d);
        }

        @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.v_2.d_2
        d_2<E> a(E element) {
            com.google.firebase.crashlytics.buildtools.reloc.com.google.common.base.Preconditions.checkNotNull(element);
            int hashCode = element.hashCode();
            int hash = q_2.a(hashCode);
            int length = this.c.length - 1;
            for (int i = hash; i - hash < this.d; i++) {
                Object[] objArr = this.c;
                int i2 = i & length;
                Object obj = objArr[i2];
                if (obj == null) {
                    b(element);
                    this.c[i2] = element;
                    this.f += hashCode;
                    // b() has already appended to a, which f() rehashes from. With 8 slots, the
                    // sixth element makes the count 6 > 5, so the table grows to 16 slots with d =
                    // 48 and e = 11.
                    f(this.b);
                    return this;
                } else if (obj.equals(element)) {
                    return this;
                }
            }
            // All d probed slots hold other elements, so the elements are copied into an a_2 and
            // the new one is added there; callers must keep the returned builder.
            return new a_2(this).a(element);
        }

        @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.v_2.d_2
        v_2<E> c() {
            int i = this.b;
            if (i == 0) {
                return v_2.w();
            }
            if (i != 1) {
                E[] eArr = this.a;
                Object[] copyOf = i == eArr.length ? eArr : Arrays.copyOf(eArr, i);
                Object[] objArr = this.c;
                return new j0_2<>(copyOf, this.f, objArr, objArr.length - 1);
            }
            return v_2.y(this.a[0]);
        }

        /**
         * Shrinks an oversized table first. b_2(100) starts with 256 slots; with only 3 elements
         * k(3) = 8, and 16 < 256, so the elements are rehashed into 8 slots. r() then sends any
         * table with a long run to a_2.
         */
        @Override // com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.v_2.d_2
        d_2<E> e() {
            int chooseTableSize = v_2.k(this.b);
            if (chooseTableSize * 2 < this.c.length) {
                this.c = v_2.A(chooseTableSize, this.a, this.b);
            }
            return v_2.r(this.c) ? new a_2(this) : this;
        }

        /**
         * Growth stops at 2^30 slots; A() reinserts from a, and d and e are recomputed for the new
         * size.
         */
        void f(int i) {
            Object[] objArr;
            if (i > this.e && (objArr = this.c).length < 1073741824) {
                int length = objArr.length * 2;
                this.c = v_2.A(length, this.a, this.b);
                this.d = v_2.u(length);
                this.e = (int) (length * 0.7d);
            }
        }
    }

    private static abstract class d_2<E> {
        E[] a;
        int b;

        d_2(int i) {
            this.a = (E[]) new Object[i];
            this.b = 0;
        }

        private void d(int i) {
            E[] eArr = this.a;
            if (i > eArr.length) {
                this.a = (E[]) Arrays.copyOf(eArr, s_2.a_2.a(eArr.length, i));
            }
        }

        abstract d_2<E> a(E e);

        abstract v_2<E> c();

        /**
         * Appends with no duplicate check, so both subclasses check before calling it.
         */
        final void b(E e) {
            d(this.b + 1);
            E[] eArr = this.a;
            int i = this.b;
            this.b = i + 1;
            eArr[i] = e;
        }

        d_2<E> e() {
            return this;
        }

        d_2(d_2<E> other) {
            this.a = (E[]) Arrays.copyOf(other.a, other.a.length);
            this.b = other.b;
        }
    }

    private static class c_2 implements Serializable {
        final Object[] m;

        c_2(Object[] objArr) {
            this.m = objArr;
        }

        Object readResolve() {
            return v_2.p(this.m);
        }
    }
}
