// Replacement written for this project from the app's calls, standing in for the javax.sound.midi port
// for Android (jp.kshoji.javax.sound.midi), which no registry serves.
package jp.kshoji.javax.sound.midi;

/** Takes MIDI messages; timeStamp -1 means "now". */
public interface Receiver {
    void send(MidiMessage message, long timeStamp);
}
