/*
 * Draws a note cell as a thin strip along its bottom edge, coloring it by the musical pitch that
 * getPitch derives from the view's own id. The constructor resolves the paint colors once from
 * color resources and reads a dimension attribute into radius. Because onDraw calls getPitch on
 * every draw, changing the view's id changes the strip color at the next redraw. setEnable stores
 * a flag and requests a redraw.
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

import androidx.core.content.ContextCompat;

import app.adapter.NotePitch;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

/**
 * View that represents a single note.
 *
 */
public final class NoteView extends View {
    /**
     * Companion holds nothing but constructors and is created once, when the class loads.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The paints are built once per view in the constructor and reused on every draw, which avoids
     * allocating them inside onDraw.
     */
    private final Paint grayPaint;
    private final Paint darkGrayPaint;
    private final Paint primaryPaint;
    /**
     * Holds pixels read from styleable index 0, or 20 when the attribute is absent. It is final,
     * so it is fixed after construction.
     */
    private final float radius;
    /**
     * Starts false, the default for a boolean field, until setEnable is called.
     */
    private boolean enabled;

    /**
     * Maps the view id set in the layout to one NotePitch, covering every natural and sharp from
     * C2 to B6; for example, a view with id note_a4s returns A4S.
     */
    public final NotePitch getPitch() {
        switch (this.getId()) {
            case R.id.note_c2: {
                return NotePitch.C2;
            }
            case R.id.note_c2s: {
                return NotePitch.C2S;
            }
            case R.id.note_d2: {
                return NotePitch.D2;
            }
            case R.id.note_d2s: {
                return NotePitch.D2S;
            }
            case R.id.note_e2: {
                return NotePitch.E2;
            }
            case R.id.note_f2: {
                return NotePitch.F2;
            }
            case R.id.note_f2s: {
                return NotePitch.F2S;
            }
            case R.id.note_g2: {
                return NotePitch.G2;
            }
            case R.id.note_g2s: {
                return NotePitch.G2S;
            }
            case R.id.note_a2: {
                return NotePitch.A2;
            }
            case R.id.note_a2s: {
                return NotePitch.A2S;
            }
            case R.id.note_b2: {
                return NotePitch.B2;
            }
            case R.id.note_c3: {
                return NotePitch.C3;
            }
            case R.id.note_c3s: {
                return NotePitch.C3S;
            }
            case R.id.note_d3: {
                return NotePitch.D3;
            }
            case R.id.note_d3s: {
                return NotePitch.D3S;
            }
            case R.id.note_e3: {
                return NotePitch.E3;
            }
            case R.id.note_f3: {
                return NotePitch.F3;
            }
            case R.id.note_f3s: {
                return NotePitch.F3S;
            }
            case R.id.note_g3: {
                return NotePitch.G3;
            }
            case R.id.note_g3s: {
                return NotePitch.G3S;
            }
            case R.id.note_a3: {
                return NotePitch.A3;
            }
            case R.id.note_a3s: {
                return NotePitch.A3S;
            }
            case R.id.note_b3: {
                return NotePitch.B3;
            }
            case R.id.note_c4: {
                return NotePitch.C4;
            }
            case R.id.note_c4s: {
                return NotePitch.C4S;
            }
            case R.id.note_d4: {
                return NotePitch.D4;
            }
            case R.id.note_d4s: {
                return NotePitch.D4S;
            }
            case R.id.note_e4: {
                return NotePitch.E4;
            }
            case R.id.note_f4: {
                return NotePitch.F4;
            }
            case R.id.note_f4s: {
                return NotePitch.F4S;
            }
            case R.id.note_g4: {
                return NotePitch.G4;
            }
            case R.id.note_g4s: {
                return NotePitch.G4S;
            }
            case R.id.note_a4: {
                return NotePitch.A4;
            }
            case R.id.note_a4s: {
                return NotePitch.A4S;
            }
            case R.id.note_b4: {
                return NotePitch.B4;
            }
            case R.id.note_c5: {
                return NotePitch.C5;
            }
            case R.id.note_c5s: {
                return NotePitch.C5S;
            }
            case R.id.note_d5: {
                return NotePitch.D5;
            }
            case R.id.note_d5s: {
                return NotePitch.D5S;
            }
            case R.id.note_e5: {
                return NotePitch.E5;
            }
            case R.id.note_f5: {
                return NotePitch.F5;
            }
            case R.id.note_f5s: {
                return NotePitch.F5S;
            }
            case R.id.note_g5: {
                return NotePitch.G5;
            }
            case R.id.note_g5s: {
                return NotePitch.G5S;
            }
            case R.id.note_a5: {
                return NotePitch.A5;
            }
            case R.id.note_a5s: {
                return NotePitch.A5S;
            }
            case R.id.note_b5: {
                return NotePitch.B5;
            }
            case R.id.note_c6: {
                return NotePitch.C6;
            }
            case R.id.note_c6s: {
                return NotePitch.C6S;
            }
            case R.id.note_d6: {
                return NotePitch.D6;
            }
            case R.id.note_d6s: {
                return NotePitch.D6S;
            }
            case R.id.note_e6: {
                return NotePitch.E6;
            }
            case R.id.note_f6: {
                return NotePitch.F6;
            }
            case R.id.note_f6s: {
                return NotePitch.F6S;
            }
            case R.id.note_g6: {
                return NotePitch.G6;
            }
            case R.id.note_g6s: {
                return NotePitch.G6S;
            }
            case R.id.note_a6: {
                return NotePitch.A6;
            }
            case R.id.note_a6s: {
                return NotePitch.A6S;
            }
            case R.id.note_b6: {
                return NotePitch.B6;
            }
            // Any other id, including a view that has no id, yields C2, so that view draws the
            // dark strip.
            default: {
                return NotePitch.C2;
            }
        }
    }

    /**
     * Lint warns about allocating in onDraw because a new RectF is made on each draw, and this
     * annotation only silences that warning.
     */
    @SuppressLint({ "DrawAllocation" })
    @Override
    protected void onDraw(final Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The strip spans the full width and the bottom 4 px. For example, a view 48 wide and 100
        // tall gives left 0, top 96, right 48, bottom 100. A view shorter than 4 px gets a
        // negative top, so the strip fills it.
        final RectF line = new RectF(0.0f, this.getHeight() - 4.0f, (float)this.getWidth(), (float)this.getHeight());
        // Only the natural C pitches C2 through C6 use the dark paint. Every other pitch,
        // including sharps such as C4S, falls to the gray paint.
        switch (this.getPitch()) {
            case C2 -> canvas.drawRect(line, darkGrayPaint);
            case C4, C5, C6, C3 -> canvas.drawRect(line, darkGrayPaint);
            default -> canvas.drawRect(line, grayPaint);
        }
    }

    /**
     * This is the two-argument constructor that layout inflation uses, and attrs must be non-null.
     * The paints must be set here because onDraw reads them as soon as the view is first drawn.
     */
    public NoteView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.primaryPaint = new Paint();
        this.grayPaint = new Paint();
        this.darkGrayPaint = new Paint();
        this.primaryPaint.setColor((int)ContextCompat.getColor(context, R.color.colorPrimary));
        this.grayPaint.setColor((int)ContextCompat.getColor(context, R.color.bgGray));
        this.darkGrayPaint.setColor((int)ContextCompat.getColor(context, R.color.bgDarkGray));
        // Index 0 of R.styleable.NoteView is read as a dimension, defaulting to 20 when the attribute is
        // absent.
        final TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoteView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
        // getDimension converts the attribute's unit to pixels using display metrics, but it
        // returns the 20 default as-is, without conversion.
        try {
            this.radius = array.getDimension(0, 20.0f);
        }
        finally {
            // Recycling inside finally hands the TypedArray back even if the read throws. The
            // array must not be touched after this call.
            array.recycle();
        }
    }

    /**
     * invalidate only schedules a redraw, so onDraw runs later on the UI thread. Like any
     * invalidate, it must be called from that thread.
     */
    public final void setEnable(final boolean enabled) {
        this.enabled = enabled;
        this.invalidate();
    }

    /**
     * Returns the last value passed to setEnable, or false if it was never called.
     */
    public final boolean getEnable() {
        return this.enabled;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The static Companion field calls this with null; the marker argument is ignored, and the
         * call just delegates to the private constructor.
         */
        public Companion(final DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
