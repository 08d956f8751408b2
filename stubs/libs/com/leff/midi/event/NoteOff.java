// Replacement written for this project from the app's calls, standing in for the MIDI file library
// (com.leff.midi), which no registry serves.
package com.leff.midi.event;

import java.io.IOException;
import java.io.OutputStream;

/** Note-off channel event (status 0x8n). */
public class NoteOff extends MidiEvent {
    private final int mChannel;
    private final int mNoteValue;
    private final int mVelocity;

    public NoteOff(long tick, int channel, int note, int velocity) {
        super(tick, 0);
        mChannel = channel & 0x0F;
        mNoteValue = note & 0x7F;
        mVelocity = velocity & 0x7F;
    }

    @Override
    protected int getEventSize() {
        return 3;
    }

    @Override
    public void writeToFile(OutputStream out) throws IOException {
        super.writeToFile(out);
        out.write(0x80 | mChannel);
        out.write(mNoteValue);
        out.write(mVelocity);
    }
}
