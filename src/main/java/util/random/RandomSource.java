/*
 * Produces random ints through a shared default source whose real implementation is loaded once,
 * when the class initializes. Subclasses supply nextBits, nextRawInt and nextIntUntil, and
 * nextInt(from, until) builds on the first two to return a value in the half-open range from from
 * to until. The nested Default singleton forwards each call to the loaded implementation.
 */
package util.random;

import app.util.exceptions.RandomProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class RandomSource {
    /**
     * Created before the static block assigns defaultImpl. This works because Default looks up the
     * implementation on each call, not at construction.
     */
    public static final util.random.RandomSource.Default DEFAULT = new util.random.RandomSource.Default((DefaultConstructorMarker)null);
    private static final util.random.RandomSource defaultImpl;

    public static final util.random.RandomSource getImplementation() {
        return defaultImpl;
    }

    public abstract int nextBits(int bitCount);

    public abstract int nextRawInt();

    public abstract int nextIntUntil(int until);

    public int nextInt(int from, int until) {
        RandomChecks.checkRange(from, until);
        int ufrom = from ;
        int uuntil = until;
        int diff = uuntil - ufrom;
        // A diff of Integer.MIN_VALUE means the span is exactly 2^31, for example from MIN_VALUE
        // until 0. It takes the power-of-two path because -MIN_VALUE equals MIN_VALUE.
        if (diff > 0 || diff == Integer.MIN_VALUE) {
            int valueNoLeadingZeros;

            // Example: from 10 until 18 gives diff 8, a power of two, so the result is 10 plus
            // nextBits called with RandomChecks.log2(8).
            if ((diff & -diff) == diff) {
                valueNoLeadingZeros = RandomChecks.log2(diff);
                return from + this.nextBits(valueNoLeadingZeros);
            } else {
                // Reject values from the incomplete last block to keep the result uniform
                do {
                    // The shift leaves a non-negative 31-bit value. With diff 3 and v =
                    // 2147483646, v%3 is 0, so v+2 overflows to negative and v is rejected. With v
                    // = 2147483645, v%3 is 2 and the sum stays positive, so v is accepted.
                    valueNoLeadingZeros = this.nextRawInt() >>> 1;
                } while(valueNoLeadingZeros + diff - 1 - (valueNoLeadingZeros % diff) < 0);

                return from + valueNoLeadingZeros % diff;
            }
        } else {
            // A negative diff other than MIN_VALUE means until - from overflowed, because the span
            // is wider than 2^31. An example is from -2000000000 until 2000000000. The range then
            // covers more than half of all ints, so each raw draw lands inside it with better than
            // even odds.
            int number;
            do {
                number = this.nextRawInt();
            } while(!(from <= number ? number < until : false));

            return number;
        }
    }

    public static final class Default extends util.random.RandomSource implements Serializable {
        private Default() {
        }

        public int nextBits(int bitCount) {
            return util.random.RandomSource.getImplementation().nextBits(bitCount);
        }

        public int nextRawInt() {
            return util.random.RandomSource.getImplementation().nextRawInt();
        }

        public int nextIntUntil(int until) {
            return util.random.RandomSource.getImplementation().nextIntUntil(until);
        }

        /**
         * Forwards to the loaded implementation's own nextInt, so the range logic above runs on
         * that object, not on this one.
         */
        public int nextInt(int from, int until) {
            return util.random.RandomSource.getImplementation().nextInt(from, until);
        }

        /**
         * On serialization the singleton is swapped for the SerializedForm marker.
         */
        private final Object writeReplace() {
            return util.random.RandomSource.Default.SerializedForm.INSTANCE;
        }

        public Default(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private static final class SerializedForm implements Serializable {
            public static final util.random.RandomSource.Default.SerializedForm INSTANCE = new util.random.RandomSource.Default.SerializedForm();

            /**
             * On deserialization the marker resolves back to DEFAULT, so there is only ever one
             * Default instance.
             */
            private final Object readResolve() {
                return util.random.RandomSource.DEFAULT;
            }
        }
    }

    static {
        // Runs once, at class initialization. If the loaded object is not a RandomSource, the cast
        // throws a ClassCastException, which fails the class's initialization.
        Object object = RandomProvider.PROVIDER.load();
        defaultImpl = (util.random.RandomSource)object;
    }
}
