// Replacement written for this project from the app's calls, standing in for the MIDI file library
// (com.leff.midi), which no registry serves.
package com.leff.midi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A standard MIDI file: resolution (ticks per quarter note) and tracks. Written as format 0 with
 * one track, format 1 with more.
 */
public class MidiFile {
    private int mResolution;
    private final List<MidiTrack> mTracks = new ArrayList<>();

    /** Resolution 480, no tracks. */
    public MidiFile() {
        this(480, new ArrayList<>());
    }

    public MidiFile(int resolution, List<MidiTrack> tracks) {
        mResolution = resolution;
        mTracks.addAll(tracks);
    }

    public MidiFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            read(in);
        }
    }

    /** Reads the file from the stream; the stream is not closed. */
    public MidiFile(InputStream input) throws IOException {
        read(input);
    }

    public int getResolution() {
        return mResolution;
    }

    public int getTrackCount() {
        return mTracks.size();
    }

    public List<MidiTrack> getTracks() {
        return mTracks;
    }

    public void writeToFile(File file) throws IOException {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6});
            int format = mTracks.size() > 1 ? 1 : 0;
            for (int value : new int[]{format, mTracks.size(), mResolution}) {
                out.write(value >> 8);
                out.write(value & 0xFF);
            }
            for (MidiTrack track : mTracks) {
                track.writeToFile(out);
            }
        }
    }

    private void read(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(input));
        // A stream that does not begin with MThd throws an IOException here, unlike the library
        // this stands in for, which prints a message and returns a file with no tracks.
        if (!chunkId(in).equals("MThd")) {
            throw new IOException("Not a MIDI file");
        }
        int headerLength = in.readInt();
        if (headerLength < 6) {
            throw new IOException("MIDI header too short");
        }
        in.readUnsignedShort(); // format
        int trackCount = in.readUnsignedShort();
        int division = in.readUnsignedShort();
        if ((division & 0x8000) != 0) {
            throw new IOException("SMPTE time division is not supported");
        }
        mResolution = division;
        in.readFully(new byte[headerLength - 6]);
        while (mTracks.size() < trackCount) {
            String id = chunkId(in);
            int length = in.readInt();
            if (length < 0) {
                throw new IOException("Bad chunk length");
            }
            byte[] data = new byte[length];
            in.readFully(data);
            // Chunks other than MTrk are skipped.
            if (id.equals("MTrk")) {
                mTracks.add(new MidiTrack(data));
            }
        }
    }

    private static String chunkId(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        return new String(id, "ISO-8859-1");
    }
}
