package app.ui;

import android.graphics.Point;
import android.view.View;

public final class ItemDragShadowBuilder extends View.DragShadowBuilder {
    public ItemDragShadowBuilder(View view) {
        super(view);
    }

    // The shadow is the full view, touched at the middle of its bottom edge.
    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        int width = this.getView().getWidth();
        int height = this.getView().getHeight();
        if (outShadowSize != null) {
            outShadowSize.set(width, height);
        }

        if (outShadowTouchPoint != null) {
            // A 200×80 view gives a touch point of (100, 80).
            outShadowTouchPoint.set(width / 2, height);
        }

    }
}
