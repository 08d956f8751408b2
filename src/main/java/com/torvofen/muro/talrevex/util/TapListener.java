/*
 * Converts a single tap on a NoteFormView into a step and a row, using the same 12dp step width
 * and 36dp row height that NoteFormScrollView draws with, and reports that row's pitch to the
 * view's listener.
 */
package com.torvofen.muro.talrevex.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class TapListener extends GestureDetector.SimpleOnGestureListener {
    final Context context;
    final NoteFormView view;


    @Override
    public boolean onSingleTapUp( MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        float x = e.getX();
        float y = e.getY();
        float density = context.getResources().getDisplayMetrics().density;
        // Truncation picks the step whose cell the tap falls in. For x = 110dp the step is 110 /
        // 12 = 9, and y = 80dp gives row 2.
        int beat = (int)(x / ((((float)0x30)) * density / (((float)4))));
        int row = (int)(y / ((((float)0x24)) * density));
        NoteFormView.OnNotePressListener notePressListener = view.getNotePressListener();
        if (notePressListener != null) {
            NoteFormView.OnNotePressListener.OnNotePressListenerKt.onPressNote(notePressListener, beat,
                    ((NoteView) NoteFormView.getNoteViews(view).get(row)).getPitch(), false, 4, null);
        }
        // Returning false leaves the tap unconsumed as far as the detector is concerned;
        // NoteFormView ignores this result anyway.
        return false;
    }

    TapListener(Context context, NoteFormView view) {
        super();
        this.context = context;
        this.view = view;
    }

}
