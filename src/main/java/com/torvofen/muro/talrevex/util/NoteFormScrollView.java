/*
 * Draws a scrolling grid of composed notes: each list entry is one step holding the set of pitches
 * sounded at that step, and each pitch becomes a filled rectangle whose column comes from the
 * step's position and whose row comes from a pitch index chosen by the view model's melody type.
 * setNoteFormList and setHighlight only store state and invalidate, so onDraw repaints everything
 * from the fields. setViewModel must run before the first draw, because onDraw reads the melody
 * type and the paused flag through getViewModel. While playback is paused, a translucent band over
 * whole bars is drawn on top of the notes.
 */
package com.torvofen.muro.talrevex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.adapter.NotePitch;
import app.adapter.EnumMappingKt;


import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.mycompose.compose.ComposeViewModel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NoteFormScrollView extends View {

    public static final Companion Companion = new Companion();

    /**
     * Read only through getViewModel, which throws UninitializedPropertyAccessException while this
     * is still null.
     */
    public ComposeViewModel viewModel;
    /**
     * One entry per step, four steps per beat; it starts as an empty list so onDraw can run before
     * any data arrives.
     */
    private List<? extends HashSet<NotePitch>> noteFormList;
    /**
     * Both are set in onMeasure; height also gives the highlight band its bottom edge and feeds
     * getNoteWidth on the next measure pass.
     */
    private int width;
    private int height;
    /**
     * These are bar indexes, not pixels; onDraw multiplies them by the bar width.
     */
    private int highlightStart;
    private int highlightEnd;

    private final Paint notePaint;
    private final Paint highlightPaint;
    private final float noteHeight;

    public static final class Companion {
        private Companion() {
        }
    }


    public NoteFormScrollView(Context context, AttributeSet attr) {
        super(context, attr);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(attr, "attrs");
        this.noteFormList = CollectionsKt.emptyList();
        Paint paint = new Paint();
        paint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
        this.notePaint = paint;
        Paint highlight = new Paint();
        highlight.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));
        // Alpha 50 of 255 keeps the highlight translucent, so the notes under it stay visible.
        highlight.setAlpha(50);
        this.highlightPaint = highlight;
        // Index 0 below is the first attribute of the NoteFormScrollView styleable; 120 px is used
        // when the layout does not set it, and the finally block recycles the array even if
        // reading fails.
        TypedArray array = context.getTheme().obtainStyledAttributes(attr, R.styleable.NoteFormScrollView, 0, 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
        float dimension;
        try {
            dimension = array.getDimension(0, 120.0f);
        } finally {
            array.recycle();
        }
        this.noteHeight = dimension;
    }

    public final void setNoteFormList( List<? extends HashSet<NotePitch>> changedNoteFormList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changedNoteFormList, "changedNoteFormList");
        this.noteFormList = changedNoteFormList;
        // Every change, including an empty list, triggers a redraw.
        this.invalidate();
    }

    public final void setHighlight(int startBeat, int endBeat) {
        this.highlightStart = startBeat;
        this.highlightEnd = endBeat;
        this.invalidate();
    }

    @SuppressLint({"DrawAllocation"})
    @Override
    protected void onDraw( Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // a beat is 48dp wide and split into four steps, a pitch row is 36dp high
        float beatWidth = (((float)0x30)) * density;
        float rowHeight = (((float)0x24)) * density;
        int position = 0;
        Iterator<? extends HashSet<NotePitch>> iterator = this.noteFormList.iterator();
        while (iterator.hasNext()) {
            int melodyNumber = position + 1;
            HashSet<NotePitch> noteSet = iterator.next();
            // Step p lands at x = (p / 4) * 48dp + (p % 4) * 12dp + 2dp, which is 12p dp plus a
            // 2dp inset; for p = 9 that is 96 + 12 + 2 = 110dp, and TapListener's x / 12dp maps a
            // tap there back to step 9.
            float beatX = (((float)(position / 4))) * beatWidth;
            float noteX = (((float)(position % 4))) * (beatWidth / (((float)4)));
            float cellX = beatX + noteX + (((float)2)) * density;
            // An empty set is a rest: no rectangle is drawn, but position still advances, so later
            // steps keep their columns.
            if (!noteSet.isEmpty()) {
                Iterator<NotePitch> pitches = noteSet.iterator();
                while (pitches.hasNext()) {
                    NotePitch pitch = pitches.next();
                    int index = 0;
                    // The row depends on the melody type, so each type has its own index function;
                    // GI20 and any unknown type share indexOfA.
                    switch (getViewModel().getMelodyType()) {
                        case "WG20": {
                            index = EnumMappingKt.indexOfF(pitch);
                            break;
                        }
                        case "MB40": {
                            index = EnumMappingKt.indexOfE(pitch);
                            break;
                        }
                        case "K15": {
                            index = EnumMappingKt.indexOfD(pitch);
                            break;
                        }
                        case "GI30F": {
                            index = EnumMappingKt.indexOfC(pitch);
                            break;
                        }
                        case "GI30": {
                            index = EnumMappingKt.indexOfB(pitch);
                            break;
                        }
                        case "GI20":
                        default: {
                            index = EnumMappingKt.indexOfA(pitch);
                            break;
                        }
                    }
                    // The 2dp offset here and the 4dp trimmed from the bottom leave a gap between
                    // vertically neighbouring cells.
                    float cellY = (((float)index)) * rowHeight + ((float)2) * density;
                    // Each cell is a full beat wide less 4dp: the four steps in which a tap
                    // finds the note.
                    canvas.drawRect(new RectF(cellX, cellY, cellX + beatWidth - (((float)4)) * density, cellY + rowHeight - (((float)4)) * density), this.notePaint);
                }
            }
            // position ends up equal to the number of entries visited, so the column math above
            // always uses the entry's list index.
            position = melodyNumber;
        }
        // The highlight is drawn only while get() on the paused-state holder returns true.
        if (this.getViewModel().getIsPlaybackPaused().get() ) {
            // The band spans whole bars of four beats (192dp at density 1). With start 1 and end 2
            // it runs from x = 192 to 192 + 2 * 192 = 576, over the full measured height.
            float barWidth = beatWidth * ((float)4);
            canvas.drawRect(new RectF(((float)this.highlightStart) * barWidth, 0.0f, barWidth + ((float)this.highlightEnd) * barWidth, ((float)this.height)), this.highlightPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred sizes come from the height stored by the previous pass and from the
        // current measured height. On a first pass both are 0, so only an exact spec from the
        // parent gives the view a nonzero size.
        int noteWidth = this.getNoteWidth();
        int measuredHeight = this.getMeasuredHeight();
        this.width = View.resolveSizeAndState(noteWidth, widthMeasureSpec, 1);
        this.height = View.resolveSizeAndState(measuredHeight, heightMeasureSpec, 1);
        this.setMeasuredDimension(this.width, this.height);
    }

    public final void setViewModel( ComposeViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    private int getNoteWidth() {
        return this.height / 20;
    }

    /**
     * This throws if setViewModel has not run yet. onDraw calls it for every drawn pitch and once
     * more for the paused check.
     */
    public final ComposeViewModel getViewModel() {
        ComposeViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return viewModel;
    }


}
