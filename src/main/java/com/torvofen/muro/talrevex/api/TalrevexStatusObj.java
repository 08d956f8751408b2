/*
 * Pairs a non-null TalrevexStatus with a time and an optional song hash code; only the time can
 * change after construction.
 */
package com.torvofen.muro.talrevex.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TalrevexStatusObj {
    private long time;
    private final TalrevexStatus status;
    private final String songHashcode;

    public TalrevexStatusObj(TalrevexStatus status, long time, String songHashcode) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.time = time;
        this.songHashcode = songHashcode;
    }

    public final TalrevexStatus getStatus() {
        return this.status;
    }

    public final long getTime() {
        return this.time;
    }

    /**
     * Bit 2 of mask defaults time to 0, and bit 4 defaults songHashcode to null, so mask 6 keeps
     * only the status.
     */
    public /* synthetic */ TalrevexStatusObj(TalrevexStatus talrevexStatus, long time, String songHashcode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(talrevexStatus, (mask & 2) != 0 ? 0L : time, (mask & 4) != 0 ? null : songHashcode);
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final String getSongHashcode() {
        return this.songHashcode;
    }
}
