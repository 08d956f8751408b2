// Replacement written for this project from the app's calls, standing in for the SoundFont synthesizer
// library (cn.sherlock.com.sun.media.sound), which no registry serves. Plain stand-in: it makes no
// sound and records the notes it is asked to play.
package cn.sherlock.com.sun.media.sound;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.kshoji.javax.sound.midi.MidiChannel;
import jp.kshoji.javax.sound.midi.MidiMessage;
import jp.kshoji.javax.sound.midi.Receiver;
import jp.kshoji.javax.sound.midi.ShortMessage;

public class SoftSynthesizer {
    /** One note-on the synthesizer received (velocity 0 included), with the channel's program then. */
    public static final class PlayedNote {
        public final int channel;
        public final int note;
        public final int velocity;
        public final int program;
        public final long timeStamp;
        public final long timeMillis;

        PlayedNote(int channel, int note, int velocity, int program, long timeStamp) {
            this.channel = channel;
            this.note = note;
            this.velocity = velocity;
            this.program = program;
            this.timeStamp = timeStamp;
            this.timeMillis = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "PlayedNote(channel=" + channel + ", note=" + note + ", velocity=" + velocity
                    + ", program=" + program + ")";
        }
    }

    /** Every note-on received through getReceiver(), in order. */
    public final List<PlayedNote> playedNotes = Collections.synchronizedList(new ArrayList<>());

    private final int[] programs = new int[16];
    private final MidiChannel[] channels = new MidiChannel[16];
    private volatile boolean open;
    private SF2Soundbank soundbank;

    private final Receiver receiver = (message, timeStamp) -> {
        if (!open) {
            throw new IllegalStateException("Synthesizer is not open");
        }
        if (message instanceof ShortMessage) {
            ShortMessage m = (ShortMessage) message;
            if (m.getCommand() == 0x90) {
                playedNotes.add(new PlayedNote(m.getChannel(), m.getData1(), m.getData2(), programs[m.getChannel()], timeStamp));
            } else if (m.getCommand() == 0xC0) {
                programs[m.getChannel()] = m.getData1();
            }
        }
    };

    public SoftSynthesizer() {
        for (int i = 0; i < channels.length; i++) {
            int channel = i;
            channels[i] = program -> programs[channel] = program;
        }
    }

    public void open() {
        open = true;
    }

    /** After this the receiver takes no more messages. */
    public void close() {
        open = false;
    }

    /** Takes the bank's instruments (the stand-in only keeps the bank). */
    public boolean loadAllInstruments(SF2Soundbank soundbank) {
        this.soundbank = soundbank;
        return true;
    }

    public MidiChannel[] getChannels() {
        return channels.clone();
    }

    public Receiver getReceiver() {
        return receiver;
    }
}
