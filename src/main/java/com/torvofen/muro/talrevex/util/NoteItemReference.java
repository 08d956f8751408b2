/*
 * Shows a subset of a fixed row of pitch label TextViews, which are inflated from
 * item_note_reference, picking the subset from a string type code. setNoteType is the entry point.
 * It first calls hideAll over all 60 labels from c2 to b6, sharps included, and then one show
 * method turns that type's labels back on. Each show and hide method walks a list of view ids,
 * finds each one among this view's children and changes only its visibility. The labels' text and
 * order therefore come from the layout, and every listed id must exist there as a TextView.
 */
package com.torvofen.muro.talrevex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

import java.util.List;

import java.util.Arrays;

/**
 * Row of note reference labels. {@link #setNoteType(String)} hides all labels
 * (visibility 8 = gone) and then shows (visibility 0 = visible) the set that
 * belongs to the given type. Unknown types fall back to the GI20 set.
 */
public final class NoteItemReference extends LinearLayout {
    /**
     * Both arguments must be non-null, so building the view from code with null attrs throws.
     * Inflating with this as the root attaches the layout's views as children, which is what lets
     * findViewById in the other methods reach the labels.
     */
    public NoteItemReference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        View.inflate(context, R.layout.item_note_reference, this);
    }

    /**
     * Shows 20 labels, the natural notes c3 to a5 with no sharps. It never hides anything, so it
     * depends on hideAll having run first.
     */
    private final void showGi20() {
        final List ids = Arrays.asList(R.id.note_ref_a5, R.id.note_ref_g5, R.id.note_ref_f5, R.id.note_ref_e5, R.id.note_ref_d5, R.id.note_ref_c5, R.id.note_ref_b4, R.id.note_ref_a4, R.id.note_ref_g4, R.id.note_ref_f4, R.id.note_ref_e4, R.id.note_ref_d4, R.id.note_ref_c4, R.id.note_ref_b3, R.id.note_ref_a3, R.id.note_ref_g3, R.id.note_ref_f3, R.id.note_ref_e3, R.id.note_ref_d3, R.id.note_ref_c3);
        for (Object element : ids) {
            // Arrays.asList boxes each int id, so the raw List yields Objects that are unboxed
            // back to int here; list order has no effect on the result.
            final int id = ((Number)element).intValue();
            final TextView textView = (TextView)this.findViewById(id);
            // An id missing from the inflated layout makes findViewById return null, which throws
            // here rather than at setVisibility.
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows 30 labels: the naturals c3 to e5, the sharps f3s, g3s, a3s, c4s, d4s, f4s, g4s and
     * a4s, plus c2, d2, g2, a2 and b2.
     */
    private final void showGi30() {
        final List ids = Arrays.asList(R.id.note_ref_e5, R.id.note_ref_d5, R.id.note_ref_c5, R.id.note_ref_b4, R.id.note_ref_a4s, R.id.note_ref_a4, R.id.note_ref_g4s, R.id.note_ref_g4, R.id.note_ref_f4s, R.id.note_ref_f4, R.id.note_ref_e4, R.id.note_ref_d4s, R.id.note_ref_d4, R.id.note_ref_c4s, R.id.note_ref_c4, R.id.note_ref_b3, R.id.note_ref_a3s, R.id.note_ref_a3, R.id.note_ref_g3s, R.id.note_ref_g3, R.id.note_ref_f3s, R.id.note_ref_f3, R.id.note_ref_e3, R.id.note_ref_d3, R.id.note_ref_c3, R.id.note_ref_b2, R.id.note_ref_a2, R.id.note_ref_g2, R.id.note_ref_d2, R.id.note_ref_c2);
        for (Object element : ids) {
            final int id = ((Number)element).intValue();
            final TextView textView = (TextView)this.findViewById(id);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows 30 labels: the naturals c3 to a5, the sharps a3s, c4s, d4s, f4s, g4s, a4s, c5s and
     * d5s, plus f2 and g2.
     */
    private final void showGi30f() {
        final List ids = Arrays.asList(R.id.note_ref_a5, R.id.note_ref_g5, R.id.note_ref_f5, R.id.note_ref_e5, R.id.note_ref_d5s, R.id.note_ref_d5, R.id.note_ref_c5s, R.id.note_ref_c5, R.id.note_ref_b4, R.id.note_ref_a4s, R.id.note_ref_a4, R.id.note_ref_g4s, R.id.note_ref_g4, R.id.note_ref_f4s, R.id.note_ref_f4, R.id.note_ref_e4, R.id.note_ref_d4s, R.id.note_ref_d4, R.id.note_ref_c4s, R.id.note_ref_c4, R.id.note_ref_b3, R.id.note_ref_a3s, R.id.note_ref_a3, R.id.note_ref_g3, R.id.note_ref_f3, R.id.note_ref_e3, R.id.note_ref_d3, R.id.note_ref_c3, R.id.note_ref_g2, R.id.note_ref_f2);
        for (Object element : ids) {
            final int id = ((Number)element).intValue();
            final TextView textView = (TextView)this.findViewById(id);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows 15 labels, the naturals c3 to c5.
     */
    private final void showK15() {
        final List ids = Arrays.asList(R.id.note_ref_c5, R.id.note_ref_b4, R.id.note_ref_a4, R.id.note_ref_g4, R.id.note_ref_f4, R.id.note_ref_e4, R.id.note_ref_d4, R.id.note_ref_c4, R.id.note_ref_b3, R.id.note_ref_a3, R.id.note_ref_g3, R.id.note_ref_f3, R.id.note_ref_e3, R.id.note_ref_d3, R.id.note_ref_c3);
        for (Object element : ids) {
            final int id = ((Number)element).intValue();
            final TextView textView = (TextView)this.findViewById(id);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows 20 labels: the naturals c3 to a5 except b3 and b4, plus a3s and a4s.
     */
    private final void showWg20() {
        final List ids = Arrays.asList(R.id.note_ref_a5, R.id.note_ref_g5, R.id.note_ref_f5, R.id.note_ref_e5, R.id.note_ref_d5, R.id.note_ref_c5, R.id.note_ref_a4s, R.id.note_ref_a4, R.id.note_ref_g4, R.id.note_ref_f4, R.id.note_ref_e4, R.id.note_ref_d4, R.id.note_ref_c4, R.id.note_ref_a3s, R.id.note_ref_a3, R.id.note_ref_g3, R.id.note_ref_f3, R.id.note_ref_e3, R.id.note_ref_d3, R.id.note_ref_c3);
        for (Object element : ids) {
            final int id = ((Number)element).intValue();
            final TextView textView = (TextView)this.findViewById(id);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows 40 labels: every natural and sharp from c3 to c6 except c3s, plus f2, g2, a2 and b2.
     * It is public, but calling it directly skips hideAll, so labels left over from an earlier
     * type stay visible.
     */
    public final void showMb40() {
        final List ids = Arrays.asList(R.id.note_ref_c6, R.id.note_ref_b5, R.id.note_ref_a5s, R.id.note_ref_a5, R.id.note_ref_g5s, R.id.note_ref_g5, R.id.note_ref_f5s, R.id.note_ref_f5, R.id.note_ref_e5, R.id.note_ref_d5s, R.id.note_ref_d5, R.id.note_ref_c5s, R.id.note_ref_c5, R.id.note_ref_b4, R.id.note_ref_a4s, R.id.note_ref_a4, R.id.note_ref_g4s, R.id.note_ref_g4, R.id.note_ref_f4s, R.id.note_ref_f4, R.id.note_ref_e4, R.id.note_ref_d4s, R.id.note_ref_d4, R.id.note_ref_c4s, R.id.note_ref_c4, R.id.note_ref_b3, R.id.note_ref_a3s, R.id.note_ref_a3, R.id.note_ref_g3s, R.id.note_ref_g3, R.id.note_ref_f3s, R.id.note_ref_f3, R.id.note_ref_e3, R.id.note_ref_d3s, R.id.note_ref_d3, R.id.note_ref_c3, R.id.note_ref_b2, R.id.note_ref_a2, R.id.note_ref_g2, R.id.note_ref_f2);
        for (Object element : ids) {
            final int id = ((Number)element).intValue();
            final TextView textView = (TextView)this.findViewById(id);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideAll() {
        // These 60 ids form a superset of every show list, so any earlier set is cleared. GONE
        // also frees each label's space in the row.
        final List ids = Arrays.asList(R.id.note_ref_b6, R.id.note_ref_a6s, R.id.note_ref_a6, R.id.note_ref_g6s, R.id.note_ref_g6, R.id.note_ref_f6s, R.id.note_ref_f6, R.id.note_ref_e6, R.id.note_ref_d6s, R.id.note_ref_d6, R.id.note_ref_c6s, R.id.note_ref_c6, R.id.note_ref_b5, R.id.note_ref_a5s, R.id.note_ref_a5, R.id.note_ref_g5s, R.id.note_ref_g5, R.id.note_ref_f5s, R.id.note_ref_f5, R.id.note_ref_e5, R.id.note_ref_d5s, R.id.note_ref_d5, R.id.note_ref_c5s, R.id.note_ref_c5, R.id.note_ref_b4, R.id.note_ref_a4s, R.id.note_ref_a4, R.id.note_ref_g4s, R.id.note_ref_g4, R.id.note_ref_f4s, R.id.note_ref_f4, R.id.note_ref_e4, R.id.note_ref_d4s, R.id.note_ref_d4, R.id.note_ref_c4s, R.id.note_ref_c4, R.id.note_ref_b3, R.id.note_ref_a3s, R.id.note_ref_a3, R.id.note_ref_g3s, R.id.note_ref_g3, R.id.note_ref_f3s, R.id.note_ref_f3, R.id.note_ref_e3, R.id.note_ref_d3s, R.id.note_ref_d3, R.id.note_ref_c3s, R.id.note_ref_c3, R.id.note_ref_b2, R.id.note_ref_a2s, R.id.note_ref_a2, R.id.note_ref_g2s, R.id.note_ref_g2, R.id.note_ref_f2s, R.id.note_ref_f2, R.id.note_ref_e2, R.id.note_ref_d2s, R.id.note_ref_d2, R.id.note_ref_c2s, R.id.note_ref_c2);
        for (Object element : ids) {
            final int id = ((Number)element).intValue();
            final TextView textView = (TextView)this.findViewById(id);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The type is matched case-sensitively with String equality, so "gi20" or an empty string
     * reaches the fallback. Every case returns right after its show call, so only the default path
     * reaches the last line. For example, "K15" hides 60 labels and then shows 15.
     */
    public final void setNoteType(final String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // This must run before the show call, because the show methods only set labels visible;
        // without it, the previous type's labels would stay on.
        this.hideAll();
        switch (type) {
            case "K15":
                this.showK15();
                return;
            case "GI20":
                this.showGi20();
                return;
            case "GI30":
                this.showGi30();
                return;
            case "MB40":
                this.showMb40();
                return;
            case "WG20":
                this.showWg20();
                return;
            case "GI30F":
                this.showGi30f();
                return;
            default:
                break;
        }
        this.showGi20();
    }
}
