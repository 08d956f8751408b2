package metronome;

/**
 * Converts between milliseconds and MIDI ticks at a tempo given in microseconds per quarter note
 * (mpqn) and a resolution given in ticks per quarter note.
 */
public final class MetronomeUtils {
    private MetronomeUtils() {
    }

    /** Ticks elapsed in ms milliseconds; at 500000 mpqn and resolution 480, 1000 ms is 960 ticks. */
    public static double msToTicks(long ms, int mpqn, int resolution) {
        return ms * 1000.0 * resolution / mpqn;
    }

    /** Milliseconds that ticks last; at 500000 mpqn and resolution 480, 960 ticks is 1000 ms. */
    public static long ticksToMs(long ticks, int mpqn, int resolution) {
        return ticks * mpqn / resolution / 1000;
    }
}
