// Replacement written for this project from the app's calls, standing in for the javax.sound.midi port
// for Android (jp.kshoji.javax.sound.midi), which no registry serves.
package jp.kshoji.javax.sound.midi;

/** One of a synthesizer's 16 channels. */
public interface MidiChannel {
    void programChange(int program);
}
