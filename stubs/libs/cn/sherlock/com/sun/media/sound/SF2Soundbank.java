// Replacement written for this project from the app's calls, standing in for the SoundFont synthesizer
// library (cn.sherlock.com.sun.media.sound), which no registry serves. Plain stand-in: it makes no
// sound and records the notes it is asked to play.
package cn.sherlock.com.sun.media.sound;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A SoundFont 2 bank. Only the file header (RIFF ... sfbk) is read and checked. */
public class SF2Soundbank {
    public SF2Soundbank(InputStream in) throws IOException {
        byte[] header = new byte[12];
        new DataInputStream(in).readFully(header);
        String riff = new String(header, 0, 4, "ISO-8859-1");
        String form = new String(header, 8, 4, "ISO-8859-1");
        if (!riff.equals("RIFF") || !form.equals("sfbk")) {
            throw new IOException("Not a SoundFont 2 file");
        }
    }
}
