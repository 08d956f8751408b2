// Replacement written for this project from the app's calls, standing in for the MIDI file library
// (com.leff.midi), which no registry serves.
package com.leff.midi;

import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Tempo;
import com.leff.midi.event.meta.TimeSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One track: its events in tick order. Read from a file it keeps note on/off, tempo and time
 * signature events; other events are skipped (their time still counts toward the track length).
 */
public class MidiTrack {
    private final List<MidiEvent> mEvents = new ArrayList<>();
    // Tick of the end-of-track event, when read from a file.
    private long mEndTick;

    public MidiTrack() {
    }

    /** Parses the data of an MTrk chunk (running status allowed). */
    MidiTrack(byte[] data) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        long tick = 0;
        int status = 0;
        while (in.available() > 0) {
            tick += readVariableLength(in);
            int b = readByte(in);
            if (b == 0xFF) {
                int type = readByte(in);
                byte[] d = readBytes(in, (int) readVariableLength(in));
                if (type == 0x2F) {
                    break;
                } else if (type == 0x51 && d.length == 3) {
                    insertEvent(new Tempo(tick, 0, ((d[0] & 0xFF) << 16) | ((d[1] & 0xFF) << 8) | (d[2] & 0xFF)));
                } else if (type == 0x58 && d.length == 4) {
                    insertEvent(new TimeSignature(tick, 0, d[0] & 0xFF, 1 << (d[1] & 0x1F), d[2] & 0xFF, d[3] & 0xFF));
                }
            } else if (b == 0xF0 || b == 0xF7) {
                readBytes(in, (int) readVariableLength(in));
            } else {
                int data1;
                if (b < 0x80) {
                    if (status == 0) {
                        throw new IOException("Data byte without a status byte");
                    }
                    data1 = b;
                } else if (b < 0xF0) {
                    status = b;
                    data1 = readByte(in);
                } else {
                    throw new IOException("Unexpected status byte " + Integer.toHexString(b));
                }
                int type = status & 0xF0;
                int data2 = type == 0xC0 || type == 0xD0 ? 0 : readByte(in);
                if (type == 0x90) {
                    insertEvent(new NoteOn(tick, status & 0x0F, data1, data2));
                } else if (type == 0x80) {
                    insertEvent(new NoteOff(tick, status & 0x0F, data1, data2));
                }
            }
        }
        mEndTick = tick;
    }

    public List<MidiEvent> getEvents() {
        return Collections.unmodifiableList(mEvents);
    }

    /** Tick of the last event, or of the end of the track when that is later. */
    public long getLengthInTicks() {
        long last = mEvents.isEmpty() ? 0 : mEvents.get(mEvents.size() - 1).getTick();
        return Math.max(last, mEndTick);
    }

    /** Places the event after every event with the same or an earlier tick. */
    public void insertEvent(MidiEvent event) {
        int i = mEvents.size();
        while (i > 0 && mEvents.get(i - 1).getTick() > event.getTick()) {
            i--;
        }
        event.setDelta(event.getTick() - (i > 0 ? mEvents.get(i - 1).getTick() : 0));
        if (i < mEvents.size()) {
            MidiEvent next = mEvents.get(i);
            next.setDelta(next.getTick() - event.getTick());
        }
        mEvents.add(i, event);
    }

    /** Writes the MTrk chunk, ending with an end-of-track event (no running status). */
    void writeToFile(OutputStream out) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (MidiEvent event : mEvents) {
            event.writeToFile(body);
        }
        long last = mEvents.isEmpty() ? 0 : mEvents.get(mEvents.size() - 1).getTick();
        long end = getLengthInTicks();
        new EndOfTrack(end, end - last).writeToFile(body);
        out.write(new byte[]{'M', 'T', 'r', 'k'});
        int length = body.size();
        out.write(new byte[]{(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
        body.writeTo(out);
    }

    private static long readVariableLength(ByteArrayInputStream in) throws IOException {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            int b = readByte(in);
            value = (value << 7) | (b & 0x7F);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IOException("Variable-length number longer than 4 bytes");
    }

    private static int readByte(ByteArrayInputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException("Track data ends inside an event");
        }
        return b;
    }

    private static byte[] readBytes(ByteArrayInputStream in, int length) throws IOException {
        if (length > in.available()) {
            throw new EOFException("Track data ends inside an event");
        }
        byte[] bytes = new byte[length];
        in.read(bytes, 0, length);
        return bytes;
    }

    /** FF 2F 00, written after the last event. */
    private static final class EndOfTrack extends MidiEvent {
        EndOfTrack(long tick, long delta) {
            super(tick, delta);
        }

        @Override
        protected int getEventSize() {
            return 3;
        }

        @Override
        public void writeToFile(OutputStream out) throws IOException {
            super.writeToFile(out);
            out.write(0xFF);
            out.write(0x2F);
            out.write(0);
        }
    }
}
