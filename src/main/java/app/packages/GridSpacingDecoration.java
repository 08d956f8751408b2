/*
 * Gives every grid item horizontal insets that split the width left over by two items into three
 * equal gaps, plus vertical spacing. getItemOffsets picks the left and right values from the
 * adapter position's parity, and the top inset from the span index that getSpanIndex reads. The
 * constructor precomputes all three values from Resources.
 */
package app.packages;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int columnWidth;
    private final int halfColumnWidth;
    private final int spacing;

    public GridSpacingDecoration(int i, Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.spacing = i;
        // (widthPixels − 2 × item width) / 3 with integer division. For example, 1080 and 450 give
        // 60, and halfColumnWidth is then 30.
        this.columnWidth = (resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(R.dimen.item_my_package_width) * 2)) / 3;
        this.halfColumnWidth = this.columnWidth / 2;
    }

    /**
     * Null when the RecyclerView's layout manager is not a GridLayoutManager, which suppresses the
     * top inset.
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
        // Only span 0 gets a top inset, so without a grid manager items get bottom spacing alone.
        if (spanIndex != null && spanIndex.intValue() == 0) {
            rect.top = this.spacing;
        }
        // Even positions get the wide gap on the left and odd positions on the right. A view with
        // no adapter position (-1) gives -1 % 2 = -1 and takes the odd branch.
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
