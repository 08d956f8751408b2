package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A standard MIDI file read into events with absolute ticks: timing, notes, one-tempo rewrite. */
final class Midi {
    static final int TEMPO = 0x51, END_OF_TRACK = 0x2F;

    /** status 0xFF: data = meta type then payload; 0xF0/0xF7: sysex payload; else channel data bytes. */
    static final class Event {
        long tick;
        final int status;
        final byte[] data;

        Event(long tick, int status, byte[] data) {
            this.tick = tick;
            this.status = status;
            this.data = data;
        }

        boolean isMeta(int type) {
            return status == 0xFF && (data[0] & 0xFF) == type;
        }
    }

    final int format, division;
    final List<List<Event>> tracks = new ArrayList<>();
    private final byte[] b;
    private int pos;

    private Midi(int format, int division) {
        this.format = format;
        this.division = division;
        this.b = null;
    }

    private Midi(byte[] b) {
        this.b = b;
        if (b.length < 14 || !"MThd".equals(new String(b, 0, 4, StandardCharsets.ISO_8859_1))) {
            throw BackendServer.fail(400, "not a standard MIDI file");
        }
        pos = 4;
        int headLen = (int) u32();
        format = u16();
        int count = u16();
        division = u16();
        pos = 8 + headLen;
        while (tracks.size() < count && pos + 8 <= b.length) {
            String id = new String(b, pos, 4, StandardCharsets.ISO_8859_1);
            pos += 4;
            int len = (int) u32();
            int end = pos + len;
            if (end > b.length) {
                throw BackendServer.fail(400, "truncated MIDI chunk");
            }
            if (id.equals("MTrk")) {
                tracks.add(readTrack(end));
            }
            pos = end;
        }
        if (tracks.isEmpty()) {
            throw BackendServer.fail(400, "MIDI file has no track");
        }
    }

    static Midi parse(byte[] data) {
        try {
            return new Midi(data);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw BackendServer.fail(400, "malformed MIDI file");
        }
    }

    private List<Event> readTrack(int end) {
        List<Event> events = new ArrayList<>();
        long tick = 0;
        int running = 0;
        while (pos < end) {
            tick += varLen();
            int status = b[pos] & 0xFF;
            if (status >= 0x80) {
                pos++;
            } else if (running == 0) {
                throw BackendServer.fail(400, "MIDI data byte without status");
            } else {
                status = running;
            }
            byte[] data;
            if (status == 0xFF) {
                int type = b[pos++] & 0xFF;
                int len = (int) varLen();
                data = new byte[len + 1];
                data[0] = (byte) type;
                System.arraycopy(b, pos, data, 1, len);
                pos += len;
            } else if (status == 0xF0 || status == 0xF7) {
                int len = (int) varLen();
                data = java.util.Arrays.copyOfRange(b, pos, pos + len);
                pos += len;
            } else {
                int n = (status & 0xF0) == 0xC0 || (status & 0xF0) == 0xD0 ? 1 : 2;
                data = java.util.Arrays.copyOfRange(b, pos, pos + n);
                pos += n;
                running = status;
            }
            Event e = new Event(tick, status, data);
            events.add(e);
            if (e.isMeta(END_OF_TRACK)) {
                break;
            }
        }
        return events;
    }

    private int u16() {
        int v = ((b[pos] & 0xFF) << 8) | (b[pos + 1] & 0xFF);
        pos += 2;
        return v;
    }

    private long u32() {
        long v = ((long) (b[pos] & 0xFF) << 24) | ((b[pos + 1] & 0xFF) << 16) | ((b[pos + 2] & 0xFF) << 8) | (b[pos + 3] & 0xFF);
        pos += 4;
        return v;
    }

    private long varLen() {
        long v = 0;
        int c;
        do {
            c = b[pos++] & 0xFF;
            v = (v << 7) | (c & 0x7F);
        } while ((c & 0x80) != 0);
        return v;
    }

    /** tick -> microseconds per quarter note, from the tempo events of all tracks (default 120 bpm). */
    private TreeMap<Long, Integer> tempos() {
        TreeMap<Long, Integer> map = new TreeMap<>();
        map.put(0L, 500_000);
        for (List<Event> t : tracks) {
            for (Event e : t) {
                if (e.isMeta(TEMPO) && e.data.length >= 4) {
                    map.put(e.tick, ((e.data[1] & 0xFF) << 16) | ((e.data[2] & 0xFF) << 8) | (e.data[3] & 0xFF));
                }
            }
        }
        return map;
    }

    /** The time of a tick in microseconds under the given tempo map. */
    private double micros(long tick, TreeMap<Long, Integer> tempos) {
        if ((division & 0x8000) != 0) {
            int fps = -(byte) (division >> 8);
            return tick * 1e6 / (fps * (division & 0xFF));
        }
        double us = 0;
        long at = 0;
        int tempo = 500_000;
        for (Map.Entry<Long, Integer> e : tempos.entrySet()) {
            if (e.getKey() >= tick) {
                break;
            }
            us += (e.getKey() - at) * (double) tempo / division;
            at = e.getKey();
            tempo = e.getValue();
        }
        return us + (tick - at) * (double) tempo / division;
    }

    double seconds() {
        long last = 0;
        for (List<Event> t : tracks) {
            for (Event e : t) {
                last = Math.max(last, e.tick);
            }
        }
        return micros(last, tempos()) / 1e6;
    }

    /** Every sounding note as {seconds, key}, in time order. */
    List<double[]> notes() {
        TreeMap<Long, Integer> tempos = tempos();
        List<double[]> out = new ArrayList<>();
        for (List<Event> t : tracks) {
            for (Event e : t) {
                if ((e.status & 0xF0) == 0x90 && (e.data[1] & 0xFF) > 0) {
                    out.add(new double[]{micros(e.tick, tempos) / 1e6, e.data[0] & 0x7F});
                }
            }
        }
        out.sort((x, y) -> Double.compare(x[0], y[0]));
        return out;
    }

    /**
     * The same music with one tempo: the first tempo is kept, every event is moved to the tick
     * that plays at its old time under that tempo, and the other tempo changes are dropped.
     */
    Midi singleTempo() {
        Midi out = new Midi(format, division);
        TreeMap<Long, Integer> tempos = tempos();
        int tempo = tempos.get(0L);
        for (List<Event> t : tracks) {
            List<Event> nt = new ArrayList<>();
            for (Event e : t) {
                if (!e.isMeta(TEMPO)) {
                    long tick = (division & 0x8000) != 0 ? e.tick : Math.round(micros(e.tick, tempos) * division / tempo);
                    nt.add(new Event(tick, e.status, e.data));
                }
            }
            out.tracks.add(nt);
        }
        if ((division & 0x8000) == 0) {
            out.tracks.get(0).add(0, new Event(0, 0xFF, new byte[]{TEMPO, (byte) (tempo >> 16), (byte) (tempo >> 8), (byte) tempo}));
        }
        return out;
    }

    byte[] write() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.writeBytes("MThd".getBytes(StandardCharsets.ISO_8859_1));
        o.writeBytes(new byte[]{0, 0, 0, 6, 0, (byte) format, (byte) (tracks.size() >> 8), (byte) tracks.size(),
                (byte) (division >> 8), (byte) division});
        for (List<Event> t : tracks) {
            ByteArrayOutputStream tr = new ByteArrayOutputStream();
            long tick = 0;
            boolean ended = false;
            for (Event e : t) {
                writeVarLen(tr, e.tick - tick);
                tick = e.tick;
                tr.write(e.status);
                if (e.status == 0xFF) {
                    tr.write(e.data[0]);
                    writeVarLen(tr, e.data.length - 1);
                    tr.write(e.data, 1, e.data.length - 1);
                } else if (e.status == 0xF0 || e.status == 0xF7) {
                    writeVarLen(tr, e.data.length);
                    tr.writeBytes(e.data);
                } else {
                    tr.writeBytes(e.data);
                }
                ended = e.isMeta(END_OF_TRACK);
            }
            if (!ended) {
                tr.writeBytes(new byte[]{0, (byte) 0xFF, END_OF_TRACK, 0});
            }
            o.writeBytes("MTrk".getBytes(StandardCharsets.ISO_8859_1));
            int n = tr.size();
            o.writeBytes(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
            o.writeBytes(tr.toByteArray());
        }
        return o.toByteArray();
    }

    private static void writeVarLen(ByteArrayOutputStream o, long v) {
        int shift = 28;
        while (shift > 0 && (v >> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            o.write((int) (((v >> shift) & 0x7F) | 0x80));
        }
        o.write((int) (v & 0x7F));
    }
}
