/*
 * Shows the column of pitch rows for one instrument layout and reports taps on them. The inflated
 * layout holds a NoteView for every pitch. setNoteType hides the current set and shows only the
 * views for the given type, keeping them in a list ordered top row first; getPitchAt,
 * notifyNotePressed and TapListener all index rows in that order. setNoteForm marks which of those
 * pitches are on for one step. Touches go to a GestureDetector whose TapListener turns a single
 * tap into a step and a row and calls the OnNotePressListener with longTap false, while
 * notifyNotePressed calls it with longTap true.
 */
package com.torvofen.muro.talrevex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.NotePitch;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.SequencesKt;

public final class NoteFormView extends LinearLayout {
    /**
     * Created in the constructor with a TapListener bound to this view; it is fed every touch
     * event.
     */
    private final GestureDetector gestureDetector;
    /**
     * Visible note views, top row first. setNoteType replaces the whole list, which keeps row
     * indexes aligned with what is on screen.
     */
    private List<NoteView> noteViews;
    /**
     * May be null; both callers check for null before using it.
     */
    private OnNotePressListener notePressListener;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent( MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view, so the detector sees the up event that completes a tap. The
        // detector's own result is ignored.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    public final void setNoteForm( HashSet<NotePitch> noteSet) {
        Intrinsics.checkNotNullParameter(noteSet, "noteSet");
        Iterator<NoteView> iterator = this.noteViews.iterator();
        while (iterator.hasNext()) {
            NoteView noteView = iterator.next();
            // Each visible view is enabled exactly when its pitch is in the set. An empty set
            // disables every row, and pitches with no visible view are ignored.
            noteView.setEnable(noteSet.contains(noteView.getPitch()));
        }
    }

    public final void setNoteType( String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        Iterator<NoteView> iterator = this.noteViews.iterator();
        while (iterator.hasNext()) {
            // Hiding every view of the old type first means a view shown for the previous type but
            // absent from the new one stays gone; the build call below makes the new set visible
            // again.
            iterator.next().setVisibility(View.GONE);
        }

        List<NoteView> list;
        // The lists built here hold 20, 30, 30, 20, 40 and 15 ids in case order; an unknown type
        // falls back to the same list as GI20.
        switch (type) {
        case "GI20": {
            list = this.buildDefaultNotes();
            break;
        }
        case "GI30": {
            list = this.buildGi30Notes();
            break;
        }
        case "GI30F": {
            list = this.buildGi30FNotes();
            break;
        }
        case "WG20": {
            list = this.buildWg20Notes();
            break;
        }
        case "MB40": {
            list = this.buildMb40Notes();
            break;
        }
        case "K15": {
            list = this.buildK15Notes();
            break;
        }
        default: {
            list = this.buildDefaultNotes();
            break;
        }
        }

        this.noteViews = list;
    }

    public NoteFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // The layout must be inflated before any build call, because the build methods find their
        // NoteViews by id among this view's children.
        View.inflate(context, R.layout.view_note_form, this);
        // Starting with the default list lets getPitchAt and taps work before setNoteType is
        // called.
        this.noteViews = this.buildDefaultNotes();
        this.gestureDetector = new GestureDetector(context, new TapListener(context, this));
    }

    private List<NoteView> buildDefaultNotes() {
        // The ids run from the highest pitch to the lowest, so index 0 is the top row. toList maps
        // the sequence eagerly, and that is when each view is made visible.
        return SequencesKt.toList(SequencesKt.map(SequencesKt.sequenceOf(new Integer[]{R.id.note_a5, R.id.note_g5, R.id.note_f5, R.id.note_e5, R.id.note_d5, R.id.note_c5, R.id.note_b4, R.id.note_a4, R.id.note_g4, R.id.note_f4, R.id.note_e4, R.id.note_d4, R.id.note_c4, R.id.note_b3, R.id.note_a3, R.id.note_g3, R.id.note_f3, R.id.note_e3, R.id.note_d3, R.id.note_c3}), (Function1<Integer, NoteView>) it -> showDefaultNote(this, it)));
    }

    private List<NoteView> buildGi30Notes() {
        // Thirty ids, high to low, which become rows 0 to 29.
        return SequencesKt.toList(SequencesKt.map(SequencesKt.sequenceOf(new Integer[]{R.id.note_e5, R.id.note_d5, R.id.note_c5, R.id.note_b4, R.id.note_a4s, R.id.note_a4, R.id.note_g4s, R.id.note_g4, R.id.note_f4s, R.id.note_f4, R.id.note_e4, R.id.note_d4s, R.id.note_d4, R.id.note_c4s, R.id.note_c4, R.id.note_b3, R.id.note_a3s, R.id.note_a3, R.id.note_g3s, R.id.note_g3, R.id.note_f3s, R.id.note_f3, R.id.note_e3, R.id.note_d3, R.id.note_c3, R.id.note_b2, R.id.note_a2, R.id.note_g2, R.id.note_d2, R.id.note_c2}), (Function1<Integer, NoteView>) it -> showGi30Note(this, it)));
    }

    private List<NoteView> buildGi30FNotes() {
        return SequencesKt.toList(SequencesKt.map(SequencesKt.sequenceOf(new Integer[]{R.id.note_a5, R.id.note_g5, R.id.note_f5, R.id.note_e5, R.id.note_d5s, R.id.note_d5, R.id.note_c5s, R.id.note_c5, R.id.note_b4, R.id.note_a4s, R.id.note_a4, R.id.note_g4s, R.id.note_g4, R.id.note_f4s, R.id.note_f4, R.id.note_e4, R.id.note_d4s, R.id.note_d4, R.id.note_c4s, R.id.note_c4, R.id.note_b3, R.id.note_a3s, R.id.note_a3, R.id.note_g3, R.id.note_f3, R.id.note_e3, R.id.note_d3, R.id.note_c3, R.id.note_g2, R.id.note_f2}), (Function1<Integer, NoteView>) it -> showGi30FNote(this, it)));
    }

    private List<NoteView> buildK15Notes() {
        return SequencesKt.toList(SequencesKt.map(SequencesKt.sequenceOf(new Integer[]{R.id.note_c5, R.id.note_b4, R.id.note_a4, R.id.note_g4, R.id.note_f4, R.id.note_e4, R.id.note_d4, R.id.note_c4, R.id.note_b3, R.id.note_a3, R.id.note_g3, R.id.note_f3, R.id.note_e3, R.id.note_d3, R.id.note_c3}), (Function1<Integer, NoteView>) it -> showK15Note(this, it)));
    }

    private List<NoteView> buildMb40Notes() {
        // Forty ids, the longest list, so row 39 is the lowest row any type shows.
        return SequencesKt.toList(SequencesKt.map(SequencesKt.sequenceOf(new Integer[]{R.id.note_c6, R.id.note_b5, R.id.note_a5s, R.id.note_a5, R.id.note_g5s, R.id.note_g5, R.id.note_f5s, R.id.note_f5, R.id.note_e5, R.id.note_d5s, R.id.note_d5, R.id.note_c5s, R.id.note_c5, R.id.note_b4, R.id.note_a4s, R.id.note_a4, R.id.note_g4s, R.id.note_g4, R.id.note_f4s, R.id.note_f4, R.id.note_e4, R.id.note_d4s, R.id.note_d4, R.id.note_c4s, R.id.note_c4, R.id.note_b3, R.id.note_a3s, R.id.note_a3, R.id.note_g3s, R.id.note_g3, R.id.note_f3s, R.id.note_f3, R.id.note_e3, R.id.note_d3s, R.id.note_d3, R.id.note_c3, R.id.note_b2, R.id.note_a2, R.id.note_g2, R.id.note_f2}), (Function1<Integer, NoteView>) it -> showMb40Note(this, it)));
    }

    private List<NoteView> buildWg20Notes() {
        return SequencesKt.toList(SequencesKt.map(SequencesKt.sequenceOf(new Integer[]{R.id.note_a5, R.id.note_g5, R.id.note_f5, R.id.note_e5, R.id.note_d5, R.id.note_c5, R.id.note_a4s, R.id.note_a4, R.id.note_g4, R.id.note_f4, R.id.note_e4, R.id.note_d4, R.id.note_c4, R.id.note_a3s, R.id.note_a3, R.id.note_g3, R.id.note_f3, R.id.note_e3, R.id.note_d3, R.id.note_c3}), (Function1<Integer, NoteView>) it -> showWg20Note(this, it)));
    }

    /**
     * TapListener reads the list through this static accessor. It returns whichever list is
     * current, so callers should read it on each tap, because setNoteType replaces it.
     */
    public static final List getNoteViews(NoteFormView view) {
        return view.noteViews;
    }

    public final OnNotePressListener getNotePressListener() {
        return this.notePressListener;
    }

    public final void setNotePressListener( OnNotePressListener listener) {
        this.notePressListener = listener;
    }

    /**
     * largest notes at the top
     */
    public final NotePitch getPitchAt(int row) {
        // Throws IndexOutOfBoundsException for a row outside the visible list, for example row 20
        // with the default 20 rows.
        return this.noteViews.get(row).getPitch();
    }

    /**
     * Unlike a tap, this path reports longTap as true and passes the beat through unchanged.
     */
    public final void notifyNotePressed(int beat, int row) {
        OnNotePressListener listener = this.notePressListener;
        if (listener != null) {
            listener.onPressNote(beat, this.noteViews.get(row).getPitch(), true);
        }
    }

    /**
     * Each show helper looks up one id, requires the view to exist and be a NoteView, and makes it
     * visible as a side effect of building the list.
     */
    private static final NoteView showDefaultNote(NoteFormView this$0, int it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.findViewById(it);
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return (NoteView)view;
    }

    private static final NoteView showGi30Note(NoteFormView this$0, int it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.findViewById(it);
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return (NoteView)view;
    }

    private static final NoteView showGi30FNote(NoteFormView this$0, int it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.findViewById(it);
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return (NoteView)view;
    }

    private static final NoteView showMb40Note(NoteFormView this$0, int it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.findViewById(it);
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return (NoteView)view;
    }

    private static final NoteView showK15Note(NoteFormView this$0, int it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.findViewById(it);
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return (NoteView)view;
    }

    private static final NoteView showWg20Note(NoteFormView this$0, int it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view = this$0.findViewById(it);
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        return (NoteView)view;
    }


    public interface OnNotePressListener {
        /**
         * Receives the step index, the pitch of the pressed row and whether the press counts as
         * long.
         */
        void onPressNote(int noteindex, NotePitch pitch, boolean longTap);

        final class OnNotePressListenerKt {
            /**
             * Calls onPressNote the way Kotlin does for a call that omits defaulted arguments. Bit
             * 4 of mask marks longTap as omitted and replaces it with false, and a non-null local
             * throws UnsupportedOperationException.
             */
            public static void onPressNote(OnNotePressListener listener, int beat, NotePitch pitch, boolean longTap, int mask, Object local) {
                if (local != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPressNote");
                } else {
                    if ((mask & 4) != 0) {
                        longTap = false;
                    }

                    listener.onPressNote(beat, pitch, longTap);
                }
            }
        }
    }
}
