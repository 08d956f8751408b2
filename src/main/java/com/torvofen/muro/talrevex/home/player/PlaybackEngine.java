/*
 * Plays a MIDI file in real time on a background thread. Each pass of the loop turns the elapsed
 * wall-clock milliseconds into ticks at the current tempo, advances a Metronome, and drains from
 * each track cursor every event due by the new tick position. Each event then goes to the
 * listeners registered for its class. Tempo and TimeSignature events also change the engine's own
 * tempo and metronome rhythm as they pass. update and seek move the cursors to a millisecond time,
 * reset rewinds everything to zero, and start and stop control the loop through the shared
 * volatile running flag.
 */
package com.torvofen.muro.talrevex.home.player;

import com.leff.midi.event.MidiEvent;

import com.leff.midi.MidiFile;
import com.leff.midi.MidiTrack;

import com.leff.midi.event.meta.TimeSignature;
import com.leff.midi.event.meta.Tempo;

import metronome.Metronome;
import metronome.MetronomeListener;
import metronome.MetronomeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PlaybackEngine {
    private MidiFile source;
    /**
     * Maps an event class to the listeners that hear it; MidiEvent.class acts as a catch-all that
     * every dispatched event also reaches.
     */
    private HashMap<Class<? extends MidiEvent>, List<MetronomeListener>> listeners;
    /**
     * Inverse of listeners; its key set gives each distinct listener once, for the start and stop
     * notices.
     */
    private HashMap<MetronomeListener, List<Class<? extends MidiEvent>>> listenerReverse;
    /**
     * Volatile because start, stop and reset write it on the caller's thread while the loop thread
     * reads it.
     */
    private volatile boolean running;
    private Thread loopThread;
    private long time;//milis
    private int resolution;
    private Metronome queue;
    private TrackCursor[] tracks;
    /**
     * Playback position in ticks; it is a double because each pass adds a fractional tick count.
     */
    private double beat;
    /**
     * Microseconds per quarter note, as carried by MIDI Tempo events; 500000 is 120 beats per
     * minute.
     */
    private int tempo;

    /**
     * Walks one track's events in order; next is the earliest event not yet returned and is null
     * once the track is used up.
     */
    private class TrackCursor {
        private MidiTrack track;
        private Iterator<MidiEvent> iterator;
        private ArrayList<MidiEvent> pending;
        private MidiEvent next;

        public TrackCursor(MidiTrack midiTrack) {
            this.track = midiTrack;
            iterator = midiTrack.getEvents().iterator();
            this.pending = new ArrayList<>();
            // An empty track leaves next null, so hasEvent is false from the start.
            if (iterator.hasNext()) {
                next = iterator.next();
            }
        }

        /**
         * Returns every event whose getTick() is at or below beat. The same pending list is cleared and
         * reused on each call, so the caller must finish with it before calling again.
         */
        public ArrayList<MidiEvent> takeDue(double beat) {
            pending.clear();
            // Example: with events at ticks 0, 480 and 960 and beat 500, this returns the first
            // two and leaves next at 960.
            while (next != null && next.getTick() <= beat) {
                pending.add(next);
                if (iterator.hasNext()) {
                    next = iterator.next();
                } else {
                    next = null;
                }
            }
            return pending;
        }

        // Moving backwards restarts the track from its first event.
        public void seek(double beat, boolean isAhead) {
            pending.clear();
            // Moving ahead keeps the current position, since the events still to come all lie
            // later in the list.
            if (!isAhead) {
                iterator = track.getEvents().iterator();
                next = iterator.hasNext() ? iterator.next() : null;
            }
            // Stops at the first event whose getTick() is not below beat, so an event exactly at beat is
            // still returned by the next takeDue.
            while (next != null && next.getTick() < beat) {
                if (iterator.hasNext()) {
                    next = iterator.next();
                } else {
                    next = null;
                    break;
                }
            }
        }

        public void clearPending() {
            pending.clear();
        }

        public boolean hasEvent() {
            return next != null;
        }
    }

    public PlaybackEngine(MidiFile source) {
        this.source = source;
        // Starting tempo until a Tempo is dispatched or loadInitialTempo finds one.
        this.tempo = 500000;
        resolution = source.getResolution();
        listeners = new HashMap<>();
        listenerReverse = new HashMap<>();
        // The Metronome is itself a MidiEvent and is dispatched to listeners like any track event.
        queue = new Metronome(new TimeSignature(), resolution);

        // Builds the track cursors; without this call tracks would still be null.
        reset();
    }

    private void runLoop() {


        // Passes less than 8 ms after the last one sleep for the rest instead of advancing.
        final long threshold = 8;
        long last = System.currentTimeMillis();

        // True when starting from under one tick, which is reported to listeners through
        // onMuteChanged.
        boolean wasStopped = beat < 1;
        boolean checkPendingEvents = true;
        // True only when playback ended because every track ran out of events.
        boolean completed = false;

        notifyStart(wasStopped);

        while (running) {
            // Cleared on every pass and set again only if some track still has events after this
            // pass.
            checkPendingEvents = false;
            long now = System.currentTimeMillis();
            long millis = now - last;
            if (millis < threshold) {
                try {
                    // An interrupt is ignored; the loop simply checks running again.
                    Thread.sleep(threshold - millis);
                } catch (Exception e) {
                }
            } else {
                double nextMillis = MetronomeUtils.msToTicks(millis, tempo, resolution);
                if (nextMillis < 1) {
                    // last is not moved here, so the elapsed time keeps growing until it is worth
                    // at least one tick.
                    continue;
                }

                // When advance returns true, the Metronome is dispatched as an event ahead of this
                // pass's track events.
                if (queue.advance(nextMillis)) {
                    dispatchEvent(queue);
                }

                // Both advance by the same elapsed span, so a Tempo dispatched in this pass only
                // affects how later passes convert time.
                time += millis;
                beat += nextMillis;

                for (int t = 0; t < tracks.length; t++) {
                    TrackCursor cursor = tracks[t];
                    if (cursor.hasEvent()) {
                        // The returned list is the cursor's reused buffer, so it is fully
                        // dispatched before that cursor is asked again.
                        ArrayList<MidiEvent> events = cursor.takeDue(beat);
                        for (MidiEvent event : events) {
                            dispatchEvent(event);
                        }
                        if (cursor.hasEvent()) {
                            checkPendingEvents = true;
                        }
                    }
                }

                if (!checkPendingEvents) {
                    // No track has any event left, so playback ends on its own.
                    completed = true;
                    break;
                } else {
                    last = now;
                }
            }
        }

        // Also cleared here so isRunning reads false after a natural end, not only after stop().
        running = false;
        // Listeners learn whether the run ended by running out of events (true) or through stop()
        // or reset() (false).
        notifyStop(completed);
    }

    private void notifyListeners(MidiEvent event, Class<? extends MidiEvent> c) {
        List<MetronomeListener> list = listeners.get(c);
        if (list == null) return;
        // Listeners receive the elapsed milliseconds in time, not a tick count.
        long tick = time;
        for (MetronomeListener l : list) {
            l.onTick(event, tick);
        }
    }

    public void flushTracks() {
        for (int id = 0; id < tracks.length; id++) {
            tracks[id].clearPending();
        }
    }


    /**
     * A Tempo changes the tempo for all later conversions. Every event goes first to
     * listeners of its exact class, then to those registered for MidiEvent, so a listener
     * registered for both hears it twice.
     */
    protected void dispatchEvent(MidiEvent event) {
        if (event.getClass().equals(Tempo.class)) {
            tempo = ((Tempo) event).getMpqn();
        } else if (event.getClass().equals(TimeSignature.class)) {
            // Checked before setRhythm: if the metronome was past its first beat, it is dispatched
            // again once the new rhythm is set.
            boolean restart = queue.beatNumber() != 1;
            queue.setRhythm((TimeSignature) event);
            if (restart) {
                dispatchEvent(queue);
            }
        }

        Class<? extends MidiEvent> type = event.getClass();
        notifyListeners(event, type);
        notifyListeners(event, MidiEvent.class);
    }

    protected void notifyStart(boolean wasStopped) {
        // Iterating the reverse map's keys notifies each listener once, however many classes it
        // registered for.
        for (MetronomeListener l : listenerReverse.keySet()) {
            l.onMuteChanged(wasStopped);
        }
    }

    protected void notifyStop(boolean checkPendingEvents) {
        for (MetronomeListener l : listenerReverse.keySet()) {
            l.onRunningChanged(checkPendingEvents);
        }
    }

    /**
     * No duplicate check: registering the same listener and class twice makes it hear each such
     * event twice.
     */
    public void addListener(MetronomeListener l, Class<? extends MidiEvent> c) {
        List<MetronomeListener> list = listeners.get(c);
        if (list == null) {
            list = new ArrayList<>();
            list.add(l);
            listeners.put(c, list);
        } else {
            list.add(l);
        }

        List<Class<? extends MidiEvent>> classList = listenerReverse.get(l);
        if (classList == null) {
            classList = new ArrayList<>();
            classList.add(c);
            listenerReverse.put(l, classList);
        } else {
            classList.add(c);
        }
    }

    public void reset() {
        // Clearing running ends a loop in progress at its next check; this method does not wait
        // for that thread.
        running = false;
        beat = 0;
        time = 0;
        queue.setRhythm(new TimeSignature());
        List<MidiTrack> midiTracks = source.getTracks();
        // Allocated once from the file's track count, while every reset replaces each cursor with
        // a new one at the track start.
        if (tracks == null) {
            tracks = new TrackCursor[midiTracks.size()];
        }
        for (int i = 0; i < midiTracks.size(); i++) {
            tracks[i] = new TrackCursor(midiTracks.get(i));
        }
    }

    public void update(long time) {
        // Example: at time 2000, update(1500) gives isAhead false, so every cursor restarts and
        // skips forward to the new tick position.
        boolean isAhead = time >= this.time;
        this.time = time;

        // The whole time is converted at the current tempo.
        beat = MetronomeUtils.msToTicks(time, tempo, resolution);

        for (int t = 0; t < tracks.length; t++) {
            TrackCursor cursor = tracks[t];
            if (!isAhead || cursor.hasEvent()) {
                cursor.seek(beat, isAhead);
            }
        }
    }

    /**
     * Unlike update, this always moves forward from each cursor's current position, then empties
     * every pending list.
     */
    public void seek(long time) {
        this.time = time;
        beat = MetronomeUtils.msToTicks(time, tempo, resolution);
        for (int t = 0; t < tracks.length; t++) {
            TrackCursor cursor = tracks[t];
            if (cursor.hasEvent()) {
                cursor.seek(beat, true);
            }
        }

        flushTracks();
    }

    /**
     * Synchronized so two callers cannot both start a loop thread.
     */
    public synchronized void start() {
        if (running) return;
        // Waits for the earlier loop to finish so two loops never run at once; the join is skipped
        // on the loop thread itself, which could not wait for itself.
        if (loopThread != null && loopThread != Thread.currentThread()) {
            try {
                loopThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without starting a thread.
                Thread.currentThread().interrupt();
                return;
            }
        }
        running = true;
        loopThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runLoop();
            }
        });
        loopThread.start();
    }

    public void loadInitialTempo() {
        // Reads only the first track and takes its first Tempo. Without one, the tempo is
        // left unchanged.
        Iterator<MidiEvent> iterator = tracks[0].track.getEvents().iterator();
        for (MidiEvent next = iterator.next(); next != null; ) {
            if (next.getClass().equals(Tempo.class)) {
                tempo = ((Tempo) next).getMpqn();
                break;
            }
            if (iterator.hasNext()) {
                next = iterator.next();
            } else {
                break;
            }
        }
    }

    /**
     * Both maps are cleared together so they stay inverses of each other.
     */
    public void clearListeners() {
        listeners.clear();
        listenerReverse.clear();
    }

    public long getTime() {
        return time;
    }

    public double getBeat() {
        return beat;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public long toTicks(long millis) {
        // Converts with MetronomeUtils.ticksToMs at the current tempo and resolution.
        return MetronomeUtils.ticksToMs(millis, tempo, resolution);
    }
}
