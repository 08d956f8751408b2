/*
 * Draws vertical grid lines behind a RecyclerView's items. For each attached child it paints a
 * line at the child's x position across the list's full height. Adapter positions that are
 * multiples of spanCount get a 3-pixel paint and all others a 1-pixel one, both in the color given
 * at construction.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridLineDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final Paint linePaint;
    private final Paint boundaryPaint;

    public GridLineDecoration(int spanCount, int color) {
        this.spanCount = spanCount;
        Paint thickPaint = new Paint();
        thickPaint.setColor(color);
        thickPaint.setStrokeWidth(3.0F);
        this.boundaryPaint = thickPaint;
        Paint thinPaint = new Paint();
        thinPaint.setColor(color);
        thinPaint.setStrokeWidth(1.0F);
        this.linePaint = thinPaint;
    }

    // Draws a vertical line at the left edge of each child; every spanCount-th line is thicker.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();

        for (int i = 0; i <= childCount; ++i) {
            View child = parent.getChildAt(i);
            if (child != null) {
                // spanCount must be non-zero or the modulo throws; with spanCount 4, positions 0,
                // 4 and 8 get the thick line.
                Paint paint = parent.getChildAdapterPosition(child) % this.spanCount == 0 ? this.boundaryPaint : this.linePaint;
                c.drawLine(child.getX(), 0.0F, child.getX(), (float) parent.getHeight(), paint);
            }
        }

    }
}
