package com.torvofen.muro.talrevex.home.mycompose.compose;

import app.adapter.NotePitch;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Undo and redo steps of the composer. A step is the list of note actions one edit made;
 * ComposeViewModel replays a step as it is for redo and inverted, in reverse order, for undo.
 */
public final class EditHistory {
    private final ArrayDeque<ArrayList<EditAction>> undoSteps = new ArrayDeque<>();
    private final ArrayDeque<ArrayList<EditAction>> redoSteps = new ArrayDeque<>();

    /** Pushes one undo step; a new edit drops the steps that could be redone. */
    public final void record(ArrayList<EditAction> actions) {
        undoSteps.push(actions);
        redoSteps.clear();
    }

    /** The last step made, now redoable, or null when there is nothing to undo. */
    public final ArrayList<EditAction> undo() {
        ArrayList<EditAction> actions = undoSteps.poll();
        if (actions != null) {
            redoSteps.push(actions);
        }
        return actions;
    }

    /** The last step undone, now undoable again, or null when there is nothing to redo. */
    public final ArrayList<EditAction> redo() {
        ArrayList<EditAction> actions = redoSteps.poll();
        if (actions != null) {
            undoSteps.push(actions);
        }
        return actions;
    }

    /** Switches one pitch on (enabled) or off in one grid column. */
    public static final class EditAction {
        private final int columnIndex;
        private final NotePitch pitch;
        private final boolean enabled;

        public EditAction(int columnIndex, NotePitch pitch, boolean enabled) {
            this.columnIndex = columnIndex;
            this.pitch = pitch;
            this.enabled = enabled;
        }

        public final int getColumnIndex() {
            return columnIndex;
        }

        public final NotePitch getPitch() {
            return pitch;
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }
}
