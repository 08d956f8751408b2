/*
 * Converts elapsed MIDI ticks into beat and bar positions. advance collects tick amounts until
 * they reach a per-beat interval, which comes from the time signature's meter and the resolution,
 * and then steps the beat within the bar. The constructor calls setRhythm, so the interval exists
 * before the first advance.
 */
package metronome;

import com.leff.midi.event.MidiEvent;
import com.leff.midi.event.meta.TimeSignature;

public class Metronome extends MidiEvent {
    private TimeSignature rhythm;
    private int beatIndex;
    private double accumulator;
    private int tickInterval;
    private int resolution;
    private int barCount;

    public Metronome(TimeSignature rhythm, int resolution) {
        super(0, 0);
        this.resolution = resolution;
        setRhythm(rhythm);
        barCount = 1;
    }

    public void setSubdivision(int subdivision) {
        // other values scale the interval in proportion to 24
        switch(subdivision) {
            case 12:
                this.tickInterval = (resolution / 2);
                break;
            case 24:
                this.tickInterval = resolution;
                break;
            case 48:
                this.tickInterval = resolution * 2;
                break;
            case 96:
                this.tickInterval = resolution * 4;
                break;
            default:
                // Example: resolution 480 and meter 36 give 480*36/24 = 720 ticks per beat;
                // multiplying first can overflow int for very large inputs.
                this.tickInterval = resolution * subdivision / 24;
                break;
        }
    }

    public void setRhythm(TimeSignature rhythm) {
        this.rhythm = rhythm;
        beatIndex = 0;
        setSubdivision(rhythm.getMeter());
    }

    public boolean advance(double tickAmount) {
        accumulator += tickAmount;
        if (accumulator >= tickInterval) {
            // One call reports at most one beat: with interval 480 and an empty accumulator,
            // advance(1000) returns true once and keeps 40.
            accumulator = accumulator % tickInterval;
            beatIndex = (beatIndex + 1) % rhythm.getNumerator();
            if (beatIndex == 0) {
                barCount++;
            }
            return true;
        }
        return false;
    }

    @Override
    protected int getEventSize() {
        return 0;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public int compareTo(MidiEvent m) {
        return 0;
    }

    public int beatNumber() {
        return beatIndex + 1;
    }

    @Override
    public String toString() {
        return "Metronome: " +  barCount + "\t" + beatNumber();
    }
}
