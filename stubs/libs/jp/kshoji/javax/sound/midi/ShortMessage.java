// Replacement written for this project from the app's calls, standing in for the javax.sound.midi port
// for Android (jp.kshoji.javax.sound.midi), which no registry serves.
package jp.kshoji.javax.sound.midi;

/** A channel message of up to two data bytes. */
public class ShortMessage extends MidiMessage {
    /** A note-on for middle C on channel 0 at velocity 64 until setMessage is called. */
    public ShortMessage() {
        super(new byte[]{(byte) 0x90, 60, 64});
    }

    /** command 0x80..0xE0 (low nibble ignored), channel 0..15, data 0..127; otherwise IllegalArgumentException. */
    public void setMessage(int command, int channel, int data1, int data2) {
        if (command < 0x80 || command > 0xEF || channel < 0 || channel > 15
                || data1 < 0 || data1 > 127 || data2 < 0 || data2 > 127) {
            throw new IllegalArgumentException("Invalid short message: command=" + command
                    + " channel=" + channel + " data1=" + data1 + " data2=" + data2);
        }
        data = new byte[]{(byte) ((command & 0xF0) | channel), (byte) data1, (byte) data2};
    }

    public int getCommand() {
        return data[0] & 0xF0;
    }

    public int getChannel() {
        return data[0] & 0x0F;
    }

    public int getData1() {
        return data[1];
    }

    public int getData2() {
        return data[2];
    }
}
