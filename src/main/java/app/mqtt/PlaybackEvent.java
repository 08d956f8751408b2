/*
 * Describes playback commands and their outcomes as value objects, one nested subclass per kind of
 * event. Most of them carry a string field named hashCode, and some add songId, duration or a
 * position. Each data-carrying event defines value equality: equals compares every field,
 * hashCode() combines the field hashes with the factor 31, and toString prints the class name and
 * fields. Stop and Idle carry no data, and each has exactly one instance, compared by identity.
 * SeekTo is the only data-carrying event with no hashCode string.
 */
package app.mqtt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The no-argument constructor is private, and the public one needs a marker argument; every
 * subclass shown calls super(null).
 */
public abstract class PlaybackEvent {
    public static final class Prepare extends PlaybackEvent {

        /**
         * Prepare is the only event that carries songId and duration, holding the same four values
         * a PlaybackContext needs.
         */
        private final String songId;

        private final String hashCode;

        private final long duration;

        private final long position;

        /**
         * Unlike PlaybackContext, the null checks run before any field is assigned; duration and
         * position are not range-checked.
         */
        public Prepare(String songId, String hashCode, long duration, long position) {
            super(null);
            Intrinsics.checkNotNullParameter(songId, "songId");
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.songId = songId;
            this.hashCode = hashCode;
            this.duration = duration;
            this.position = position;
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
         * A null argument fails the instanceof test and returns false. The strings are compared by
         * value through Intrinsics.areEqual and the longs with ==, so equality matches field for
         * field.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.Prepare)) {
                return false;
            }

            PlaybackEvent.Prepare other = (PlaybackEvent.Prepare) obj;
            if (!Intrinsics.areEqual(this.songId, other.songId)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            if (this.duration != other.duration) {
                return false;
            }

            if (this.position != other.position) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            // Uses the 31-multiplier chain over songId, hashCode, duration and position, wrapping
            // on int overflow. Long.hashCode(v) is (int)(v ^ (v >>> 32)), which is just v for
            // small non-negative values. Example: songId "a" (97), hashCode "b" (98), duration 3
            // and position 4 give ((97*31+98)*31+3)*31+4 = 2984002. Equal objects always produce
            // equal results, because every field used here is also checked by equals.
            return (((this.songId.hashCode() * 31 + this.hashCode.hashCode()) * 31 + Long.hashCode(this.duration)) * 31) + Long.hashCode(this.position);
        }

        public String toString() {
            return "Prepare(songId=" + this.songId + ", hashCode=" + this.hashCode + ", duration=" + this.duration + ", position=" + this.position + ")";
        }
    }

    /**
     * Exposes no getter, so its string can be reached only through equals, hashCode() and
     * toString.
     */
    public static final class PrepareBusy extends PlaybackEvent {

        private final String hashCode;

        public PrepareBusy(String hashCode) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.PrepareBusy)) {
                return false;
            }

            PlaybackEvent.PrepareBusy other = (PlaybackEvent.PrepareBusy) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            // Returns the string's own hash, so PrepareBusy("x") and PrepareSuccess("x") hash
            // alike but are not equal, since equals requires the same class.
            return this.hashCode.hashCode();
        }

        public String toString() {
            return "PrepareBusy(hashCode=" + this.hashCode + ")";
        }
    }

    /**
     * Like Play and Pause, this carries only the hashCode string; equality and hashing depend on
     * it alone.
     */
    public static final class PrepareSuccess extends PlaybackEvent {

        private final String hashCode;

        public PrepareSuccess(String hashCode) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.PrepareSuccess)) {
                return false;
            }

            PlaybackEvent.PrepareSuccess other = (PlaybackEvent.PrepareSuccess) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return hashCode.hashCode();
        }

        public String toString() {
            return "PrepareSuccess(hashCode=" + this.hashCode + ")";
        }
    }

    /**
     * Like PrepareBusy, this has no getter for its string.
     */
    public static final class PrepareFailure extends PlaybackEvent {

        private final String hashCode;

        public PrepareFailure(String hashCode) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.PrepareFailure)) {
                return false;
            }

            PlaybackEvent.PrepareFailure other = (PlaybackEvent.PrepareFailure) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return this.hashCode.hashCode();
        }

        public String toString() {
            return "PrepareFailure(hashCode=" + this.hashCode + ")";
        }
    }

    /**
     * Carries only hashCode; the position is reported later by PlaySuccess.
     */
    public static final class Play extends PlaybackEvent {

        private final String hashCode;

        public Play(String hashCode) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.Play)) {
                return false;
            }

            PlaybackEvent.Play other = (PlaybackEvent.Play) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return hashCode.hashCode();
        }

        public String toString() {
            return "Play(hashCode=" + this.hashCode + ")";
        }
    }

    /**
     * Pairs the hashCode string with the position the operation reports.
     */
    public static final class PlaySuccess extends PlaybackEvent {

        private final String hashCode;

        private final long position;

        public PlaySuccess(String hashCode, long position) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
            this.position = position;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public final long getPosition() {
            return position;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.PlaySuccess)) {
                return false;
            }

            PlaybackEvent.PlaySuccess other = (PlaybackEvent.PlaySuccess) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            if (this.position != other.position) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            // Example: hashCode "b" (98) and position 4 give 98*31 + 4 = 3042; a position of -1
            // contributes 0, because Long.hashCode(-1) is 0.
            return this.hashCode.hashCode() * 31 + Long.hashCode(this.position);
        }

        public String toString() {
            return "PlaySuccess(hashCode=" + this.hashCode + ", position=" + this.position + ")";
        }
    }

    /**
     * Same shape as Play: a single string that drives equals, hashCode() and toString.
     */
    public static final class Pause extends PlaybackEvent {

        private final String hashCode;

        public Pause(String hashCode) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.Pause)) {
                return false;
            }

            PlaybackEvent.Pause other = (PlaybackEvent.Pause) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return this.hashCode.hashCode();
        }

        public String toString() {
            return "Pause(hashCode=" + this.hashCode + ")";
        }
    }

    /**
     * Same layout and hash formula as PlaySuccess, so PlaySuccess("b", 4) and PauseSuccess("b", 4)
     * share a hash but are unequal.
     */
    public static final class PauseSuccess extends PlaybackEvent {

        private final String hashCode;

        private final long position;

        public PauseSuccess(String hashCode, long position) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
            this.position = position;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public final long getPosition() {
            return position;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.PauseSuccess)) {
                return false;
            }

            PlaybackEvent.PauseSuccess other = (PlaybackEvent.PauseSuccess) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            if (this.position != other.position) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return this.hashCode.hashCode() * 31 + Long.hashCode(this.position);
        }

        public String toString() {
            return "PauseSuccess(hashCode=" + this.hashCode + ", position=" + this.position + ")";
        }
    }

    /**
     * Has no fields and no equals override, so identity comparison with INSTANCE is the only test;
     * the private constructor stops any other instance.
     */
    public static final class Stop extends PlaybackEvent {
        public static final PlaybackEvent.Stop INSTANCE = new PlaybackEvent.Stop();

        private Stop() {
            super(null);
        }
    }

    /**
     * A distinct type from PlaybackContext.Idle despite the same simple name, so code that uses
     * both must qualify at least one of them.
     */
    public static final class Idle extends PlaybackEvent {
        public static final PlaybackEvent.Idle INSTANCE = new PlaybackEvent.Idle();

        private Idle() {
            super(null);
        }
    }

    /**
     * The only data-carrying event keyed by position alone, with no hashCode string, so two SeekTo
     * events at the same position are equal whatever track they came from.
     */
    public static final class SeekTo extends PlaybackEvent {

        private final long position;

        public SeekTo(long position) {
            super(null);
            this.position = position;
        }

        public final long getPosition() {
            return position;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.SeekTo)) {
                return false;
            }

            PlaybackEvent.SeekTo other = (PlaybackEvent.SeekTo) obj;
            if (this.position != other.position) {
                return false;
            }

            return true;
        }

        /**
         * For a position within 0 to Integer.MAX_VALUE, the hash equals the position itself.
         */
        public int hashCode() {
            return Long.hashCode(this.position);
        }

        public String toString() {
            return "SeekTo(position=" + this.position + ")";
        }
    }

    /**
     * Like Play and Pause, this carries only the hashCode string.
     */
    public static final class End extends PlaybackEvent {

        private final String hashCode;

        public End(String hashCode) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.End)) {
                return false;
            }

            PlaybackEvent.End other = (PlaybackEvent.End) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return hashCode.hashCode();
        }

        public String toString() {
            return "End(hashCode=" + this.hashCode + ")";
        }
    }

    /**
     * Same hashCode-plus-position layout and hash formula as PlaySuccess and PauseSuccess.
     */
    public static final class EndSuccess extends PlaybackEvent {

        private final String hashCode;

        private final long position;

        public EndSuccess(String hashCode, long position) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
            this.position = position;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public final long getPosition() {
            return position;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.EndSuccess)) {
                return false;
            }

            PlaybackEvent.EndSuccess other = (PlaybackEvent.EndSuccess) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            if (this.position != other.position) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return this.hashCode.hashCode() * 31 + Long.hashCode(this.position);
        }

        public String toString() {
            return "EndSuccess(hashCode=" + this.hashCode + ", position=" + this.position + ")";
        }
    }

    /**
     * Carries only the hashCode string, compared by value in equals.
     */
    public static final class ResetAndContinue extends PlaybackEvent {

        private final String hashCode;

        public ResetAndContinue(String hashCode) {
            super(null);
            Intrinsics.checkNotNullParameter(hashCode, "hashCode");
            this.hashCode = hashCode;
        }

        public final String getHashCode() {
            return hashCode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof PlaybackEvent.ResetAndContinue)) {
                return false;
            }

            PlaybackEvent.ResetAndContinue other = (PlaybackEvent.ResetAndContinue) obj;
            if (!Intrinsics.areEqual(this.hashCode, other.hashCode)) {
                return false;
            }

            return true;
        }

        public int hashCode() {
            return this.hashCode.hashCode();
        }

        public String toString() {
            return "ResetAndContinue(hashCode=" + this.hashCode + ")";
        }
    }

    /**
     * Because this is private, new subclasses can reach it only through the marker constructor
     * below.
     */
    private PlaybackEvent() {
    }

    /**
     * The marker is ignored.
     */
    public PlaybackEvent(DefaultConstructorMarker marker) {
        this();
    }
}
