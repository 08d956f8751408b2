// Replacement written for this project from the app's calls, standing in for the MIDI file library
// (com.leff.midi), which no registry serves.
package com.leff.midi.util;

import com.leff.midi.event.MidiEvent;

/** Told when playback of MIDI events starts, for each event, and when it stops. */
public interface MidiEventListener {
    void onStart(boolean fromBeginning);

    void onEvent(MidiEvent event, long ms);

    void onStop(boolean finished);
}
