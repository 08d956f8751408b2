/*
 * Supplies a java.util.Random taken from a RandomHolder, checked as non-null and cast on each
 * call.
 */
package util.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class PlatformRandom extends RandomBase {

    private final RandomHolder randomHolder = new RandomHolder();

    @Override
    public Random getRandom() {
        Object object = randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(object, "get(...)");
        return (Random) object;
    }
}
