package app.adapter;

import android.net.Uri;
import android.util.Log;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;
import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.NoteOff;
import com.leff.midi.event.NoteOn;
import com.leff.midi.event.meta.Tempo;
import com.leff.midi.event.meta.TimeSignature;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Builds MIDI files from the composer's note grid and measures them. A grid column lasts a 16th of
 * a quarter note (RESOLUTION / 16 ticks), the step ComposeViewModel.loadMidiFile reads back.
 */
public final class MidiUtils {
    private static final String TAG = "MidiUtils";
    private static final int RESOLUTION = 480;
    private static final int TICKS_PER_COLUMN = RESOLUTION / 16;
    private static final int VELOCITY = 127;

    private MidiUtils() {
    }

    /**
     * One track: tempo and time signature at tick 0, then each column's notes, each note ending
     * where the next column starts. timeSignature is "numerator/denominator"; anything else is
     * taken as 4/4.
     */
    public static MidiFile createMidiFile(float bpm, String timeSignature, List<? extends Set<NotePitch>> noteGrid) {
        MidiTrack track = new MidiTrack();
        track.insertEvent(new Tempo(0, 0, Math.round(60000000f / bpm)));
        int numerator = 4;
        int denominator = 4;
        String[] parts = timeSignature == null ? new String[0] : timeSignature.split("/");
        if (parts.length == 2) {
            try {
                numerator = Integer.parseInt(parts[0].trim());
                denominator = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "bad time signature " + timeSignature);
            }
        }
        track.insertEvent(new TimeSignature(0, 0, numerator, denominator, 24, 8));
        for (int column = 0; column < noteGrid.size(); column++) {
            long tick = (long) column * TICKS_PER_COLUMN;
            for (NotePitch pitch : noteGrid.get(column)) {
                track.insertEvent(new NoteOn(tick, 0, pitch.getNoteNumber(), VELOCITY));
                track.insertEvent(new NoteOff(tick + TICKS_PER_COLUMN, 0, pitch.getNoteNumber(), 0));
            }
        }
        List<MidiTrack> tracks = new ArrayList<>();
        tracks.add(track);
        return new MidiFile(RESOLUTION, tracks);
    }

    /** Writes the file as compose.mid in dir; null when it cannot be written. */
    public static Uri exportToFile(MidiFile midiFile, File dir) {
        File file = new File(dir, "compose.mid");
        try {
            midiFile.writeToFile(file);
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.e(TAG, "export failed", e);
            return null;
        }
    }

    /** Length of the longest track in ticks; 0 for a file with no events after tick 0. */
    public static int getTotalTicks(MidiFile midiFile) {
        long ticks = 0;
        for (MidiTrack track : midiFile.getTracks()) {
            ticks = Math.max(ticks, track.getLengthInTicks());
        }
        return (int) ticks;
    }

    /** Number of sounding notes: note-on events with a velocity above 0. */
    public static int getNoteCount(MidiFile midiFile) {
        int count = 0;
        for (MidiTrack track : midiFile.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof NoteOn && ((NoteOn) event).getVelocity() > 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
