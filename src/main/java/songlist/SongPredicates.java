/*
 * Holds one shared Function1 that returns false for every song; SongAdapter uses it as the default
 * for its draft and playing checks.
 */
package songlist;

import com.torvofen.muro.talrevex.api.SongSimple;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SongPredicates {
    private static final Function1<SongSimple, Boolean> rejectAllPredicate = SongPredicates::rejectAll;

    private static final boolean rejectAll(SongSimple song) {
        // A null song throws here instead of returning false.
        Intrinsics.checkNotNullParameter(song, "it");
        return false;
    }

    public static final Function1<SongSimple, Boolean> getRejectAllPredicate() {
        return rejectAllPredicate;
    }
}
