// Replacement written for this project from the app's calls, standing in for the MIDI file library
// (com.leff.midi), which no registry serves.
package com.leff.midi.event.meta;

import com.leff.midi.event.MidiEvent;

import java.io.IOException;
import java.io.OutputStream;

/** Set-tempo meta event (FF 51 03): microseconds per quarter note. */
public class Tempo extends MidiEvent {
    private final int mMpqn;

    public Tempo(long tick, long delta, int mpqn) {
        super(tick, delta);
        mMpqn = mpqn;
    }

    public int getMpqn() {
        return mMpqn;
    }

    public float getBpm() {
        return 60000000f / mMpqn;
    }

    @Override
    protected int getEventSize() {
        return 6;
    }

    @Override
    public void writeToFile(OutputStream out) throws IOException {
        super.writeToFile(out);
        out.write(0xFF);
        out.write(0x51);
        out.write(3);
        out.write((mMpqn >> 16) & 0xFF);
        out.write((mMpqn >> 8) & 0xFF);
        out.write(mMpqn & 0xFF);
    }
}
