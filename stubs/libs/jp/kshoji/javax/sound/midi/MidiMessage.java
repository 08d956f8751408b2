// Replacement written for this project from the app's calls, standing in for the javax.sound.midi port
// for Android (jp.kshoji.javax.sound.midi), which no registry serves.
package jp.kshoji.javax.sound.midi;

/** A MIDI message as its bytes (status byte first). */
public abstract class MidiMessage {
    protected byte[] data;

    protected MidiMessage(byte[] data) {
        this.data = data;
    }
}
