/*
 * Adds grid item insets: left and right gaps share out the width left over by two items as three
 * equal spaces, and each item gets bottom spacing. The constructor computes the gaps once from
 * Resources. getItemOffsets chooses the side gaps by adapter-position parity, and adds a top gap
 * from the span index supplied by getSpanIndex.
 */
package app.packages;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

public final class SimpleGridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int columnWidth;
    private final int halfColumnWidth;
    private final int spacing;

    public SimpleGridSpacingDecoration(int i, Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.spacing = i;
        // Example: a 1080 px screen with 450 px items leaves 180 px, which gives 60 here and 30
        // for the half. Integer division drops the remainder.
        this.columnWidth = (resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(R.dimen.item_my_package_width) * 2)) / 3;
        this.halfColumnWidth = this.columnWidth / 2;
    }

    /**
     * Returns the span index from the GridLayoutManager's SpanSizeLookup, or null when another
     * layout manager is in use.
     */
    private final Integer getSpanIndex(RecyclerView recyclerView, int i) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            return Integer.valueOf(gridLayoutManager.getSpanSizeLookup().getSpanIndex(i, gridLayoutManager.getSpanCount()));
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        Integer spanIndex = getSpanIndex(recyclerView, childAdapterPosition);
        // Top spacing goes only to span 0, so a non-grid layout manager gets no top inset at all.
        if (spanIndex != null && spanIndex.intValue() == 0) {
            rect.top = this.spacing;
        }
        // Even positions: left 60, right 30 in the example above; odd positions are mirrored. An
        // unplaced view's -1 gives -1 % 2 = -1 and takes the odd branch.
        if (childAdapterPosition % 2 == 0) {
            rect.left = this.columnWidth;
            rect.right = this.halfColumnWidth;
        } else {
            rect.left = this.halfColumnWidth;
            rect.right = this.columnWidth;
        }
        rect.bottom = this.spacing;
    }
}
