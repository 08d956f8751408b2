/*
 * Models one track's playback as an immutable snapshot of song id, a string called hashCode,
 * duration and position, with the nested subclass naming the playback phase. A phase change is
 * made by a to* method, which copies songId, hashCode and duration into a new instance of the
 * target phase and takes the position from the caller. Nothing is mutated, so a caller must keep
 * the returned object in place of the old one. The static to* overloads take a bit mask, so a
 * caller can leave the position out and keep the current one. Empty is a shared instance holding
 * empty strings and zeros.
 */
package app.mqtt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declares no equals or hashCode(), so two contexts with identical fields are unequal unless they
 * are the same instance.
 */
public abstract class PlaybackContext {
    private final long duration;

    /**
     * A String field, separate from Object.hashCode(): getHashCode returns this string, and
     * hashCode() is left as the inherited identity hash.
     */
    private final String hashCode;

    private final long position;

    private final String songId;

    /**
     * Stores the values unchecked, with no range check on duration or position; the null checks
     * live in each phase constructor.
     */
    private PlaybackContext(String songId, String hashCode, long duration, long position) {
        this.songId = songId;
        this.hashCode = hashCode;
        this.duration = duration;
        this.position = position;
    }

    /**
     * The marker argument is ignored, and every subclass shown passes null for it.
     */
    public PlaybackContext(String songId, String hashCode, long duration, long position, DefaultConstructorMarker marker) {
        this(songId, hashCode, duration, position);
    }

    public final long getDuration() {
        return duration;
    }

    public final String getHashCode() {
        return hashCode;
    }

    public final long getPosition() {
        return position;
    }

    public final String getSongId() {
        return songId;
    }

    /**
     * Each phase subclass adds no state; the subclass type alone is the phase.
     */
    public static final class WillPlay extends PlaybackContext {

        public WillPlay(String songId, String hashCode, long duration, long position) {
            // The null checks run after super has stored the fields, but a null songId or hashCode
            // still throws before the object reaches the caller.
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class Playing extends PlaybackContext {

        public Playing(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class WillPause extends PlaybackContext {

        public WillPause(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class Paused extends PlaybackContext {

        public Paused(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class WillEnd extends PlaybackContext {

        public WillEnd(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    /**
     * Ended is built by toEnded; unlike most phases, it has no static mask overload.
     */
    public static final class Ended extends PlaybackContext {

        public Ended(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    /**
     * WillPrepare is the only phase with no to* method here, so it can be made only through its
     * constructor.
     */
    public static final class WillPrepare extends PlaybackContext {

        public WillPrepare(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class Prepared extends PlaybackContext {

        public Prepared(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class Resetting extends PlaybackContext {

        public Resetting(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class Idle extends PlaybackContext {

        public Idle(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    public static final class ResetOk extends PlaybackContext {

        public ResetOk(String songId, String hashCode, long duration, long position) {
            super(songId, hashCode, duration, position, null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
        }
    }

    /**
     * Empty is the only phase that skips the null checks, passing empty strings and zero duration
     * and position straight to the base constructor.
     */
    public static final class Empty extends PlaybackContext {
        /**
         * The constructor is private, so this is the only Empty instance and can be compared by
         * identity.
         */
        public static final PlaybackContext.Empty INSTANCE = new PlaybackContext.Empty();

        private Empty() {
            super("", "", 0L, 0L, null);
        }
    }

    /**
     * Example: a Playing("s1", "h1", 180000, 42000) context with toPrepared(0) gives
     * Prepared("s1", "h1", 180000, 0); the original is unchanged.
     */
    public final Prepared toPrepared(long position) {
        return new Prepared(songId, hashCode, duration, position);
    }

    /**
     * If marker is non-null, it throws UnsupportedOperationException before reading anything. If
     * bit 0 of mask is set, the position argument is discarded and the context's own position is
     * used; all other bits are ignored. Example: a context at 5000 with position 0 and mask 1
     * gives Idle at 5000, and with mask 0 gives Idle at 0.
     */
    public static Idle toIdle(PlaybackContext context, long position, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toIdle");
        }

        if ((mask & 1) != 0) {
            position = context.position;
        }

        return context.toIdle(position);
    }

    /**
     * Like the other instance to* methods, this accepts any long position, including negatives or
     * values past duration.
     */
    public final Idle toIdle(long position) {
        return new Idle(songId, hashCode, duration, position);
    }

    /**
     * This builds ResetOk; its static overload below carries the same position rule.
     */
    public final ResetOk toResetOk(long position) {
        return new ResetOk(songId, hashCode, duration, position);
    }

    public final WillPause toWillPause(long position) {
        return new WillPause(songId, hashCode, duration, position);
    }

    public final Paused toPaused(long position) {
        return new Paused(songId, hashCode, duration, position);
    }

    public final WillPlay toWillPlay(long position) {
        return new WillPlay(songId, hashCode, duration, position);
    }

    public final Playing toPlaying(long position) {
        return new Playing(songId, hashCode, duration, position);
    }

    public final Ended toEnded(long position) {
        return new Ended(songId, hashCode, duration, position);
    }

    /**
     * Moves to Resetting with the caller's position; a caller that wants to keep the current
     * position uses the static overload with mask bit 0 set.
     */
    public final Resetting toResetting(long position) {
        return new Resetting(songId, hashCode, duration, position);
    }

    /**
     * Uses the same marker and mask rules as the static toIdle.
     */
    public static Resetting toResetting(PlaybackContext context, long position, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toResetting");
        }

        if ((mask & 1) != 0) {
            position = context.position;
        }

        return context.toResetting(position);
    }

    /**
     * Uses the same marker and mask rules as the static toIdle, then delegates to toWillPause.
     */
    public static WillPause toWillPause(PlaybackContext context, long position, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toWillPause");
        }

        if ((mask & 1) != 0) {
            position = context.position;
        }

        return context.toWillPause(position);
    }

    /**
     * Uses the same marker and mask rules as the static toIdle, then delegates to toWillPlay.
     */
    public static WillPlay toWillPlay(PlaybackContext context, long position, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toWillPlay");
        }

        if ((mask & 1) != 0) {
            position = context.position;
        }

        return context.toWillPlay(position);
    }

    /**
     * Uses the same marker and mask rules as the static toIdle, then delegates to toResetOk.
     */
    public static ResetOk toResetOk(PlaybackContext context, long position, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toResetOK");
        }

        if ((mask & 1) != 0) {
            position = context.position;
        }

        return context.toResetOk(position);
    }

    /**
     * Uses the same marker and mask rules as the static toIdle, then delegates to toPrepared.
     */
    public static Prepared toPrepared(PlaybackContext context, long position, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toPrepared");
        }

        if ((mask & 1) != 0) {
            position = context.position;
        }

        return context.toPrepared(position);
    }

    /**
     * Moves to WillEnd, keeping songId, hashCode and duration.
     */
    public final WillEnd toWillEnd(long position) {
        return new WillEnd(songId, hashCode, duration, position);
    }

    /**
     * Uses the same marker and mask rules as the static toIdle, then delegates to toWillEnd.
     */
    public static WillEnd toWillEnd(PlaybackContext context, long position, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toWillEnd");
        }

        if ((mask & 1) != 0) {
            position = context.position;
        }

        return context.toWillEnd(position);
    }
}
