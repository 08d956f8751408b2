/*
 * Callbacks for running and mute changes and for each tick event.
 */
package metronome;

import com.leff.midi.event.MidiEvent;

public interface MetronomeListener {
    void onRunningChanged(boolean isRunning);
    void onMuteChanged(boolean isMuted);
    void onTick(MidiEvent m, long now);
}
