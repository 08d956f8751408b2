// Replacement written for this project from the app's calls, standing in for the MIDI file library
// (com.leff.midi), which no registry serves.
package com.leff.midi.event;

import java.io.IOException;
import java.io.OutputStream;

/** An event at an absolute tick of a track; the delta is the distance to the previous event. */
public abstract class MidiEvent implements Comparable<MidiEvent> {
    protected long mTick;
    protected long mDelta;

    public MidiEvent(long tick, long delta) {
        mTick = tick;
        mDelta = delta;
    }

    public long getTick() {
        return mTick;
    }

    /** Set by MidiTrack when the event is placed in a track. */
    public void setDelta(long delta) {
        mDelta = delta;
    }

    /** Bytes of the event after its delta time. */
    protected abstract int getEventSize();

    /** Bytes of the event as stored in a track, delta time included. */
    public int getSize() {
        return variableLengthSize(mDelta) + getEventSize();
    }

    /** Writes the delta time; subclasses append the event's own bytes. */
    public void writeToFile(OutputStream out) throws IOException {
        int shift = 7 * (variableLengthSize(mDelta) - 1);
        for (; shift > 0; shift -= 7) {
            out.write((int) ((mDelta >> shift) & 0x7F) | 0x80);
        }
        out.write((int) (mDelta & 0x7F));
    }

    @Override
    public int compareTo(MidiEvent other) {
        return Long.compare(mTick, other.mTick);
    }

    private static int variableLengthSize(long value) {
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }
}
