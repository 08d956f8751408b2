// Replacement written for this project from the app's calls, standing in for the MIDI file library
// (com.leff.midi), which no registry serves.
package com.leff.midi.event.meta;

import com.leff.midi.event.MidiEvent;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Time-signature meta event (FF 58 04): numerator, denominator (stored in the file as a power of
 * two), MIDI clocks per metronome click (meter) and 32nd notes per quarter note (division).
 */
public class TimeSignature extends MidiEvent {
    private final int mNumerator;
    private final int mDenominator;
    private final int mMeter;
    private final int mDivision;

    /** 4/4, a click every quarter note (24 clocks), 8 32nd notes per quarter. */
    public TimeSignature() {
        this(0, 0, 4, 4, 24, 8);
    }

    /** denominator is the real one (4 for x/4). */
    public TimeSignature(long tick, long delta, int numerator, int denominator, int meter, int division) {
        super(tick, delta);
        mNumerator = numerator;
        mDenominator = denominator;
        mMeter = meter;
        mDivision = division;
    }

    public int getNumerator() {
        return mNumerator;
    }

    public int getRealDenominator() {
        return mDenominator;
    }

    public int getMeter() {
        return mMeter;
    }

    @Override
    protected int getEventSize() {
        return 7;
    }

    @Override
    public void writeToFile(OutputStream out) throws IOException {
        super.writeToFile(out);
        out.write(0xFF);
        out.write(0x58);
        out.write(4);
        out.write(mNumerator);
        out.write(31 - Integer.numberOfLeadingZeros(Math.max(1, mDenominator)));
        out.write(mMeter);
        out.write(mDivision);
    }
}
