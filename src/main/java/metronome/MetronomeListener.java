package metronome;

import ba.d_2;

/**
 * Callbacks for running and mute state changes, and for each tick with its time.
 */
public interface MetronomeListener {
    void onRunningChanged(boolean isRunning);
    void onMuteChanged(boolean isMuted);
    void onTick(d_2 m, long now);
}
