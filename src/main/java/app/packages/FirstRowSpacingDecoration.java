/*
 * Adds item offsets to a grid in which the first three adapter positions are treated apart from
 * the rest. The constructor derives the side gaps once from the screen width and an item-width
 * dimension. getItemOffsets then uses the adapter position, and the span index from getSpanIndex,
 * to choose each inset. A layout manager that is not a GridLayoutManager never gets a top inset.
 */
package app.packages;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.R;

public final class FirstRowSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int columnWidth;
    private final int halfColumnWidth;
    private final int spacing;

    public FirstRowSpacingDecoration(int i, Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.spacing = i;
        // Screen width minus two item widths, split into three gaps. Example: 1080 px wide with
        // 450 px items leaves 180, so this is 60 and the half is 30. A left item (60, 30) beside a
        // right item (30, 60) then uses exactly 60+30+30+60 = 180. Integer division drops any
        // remainder.
        this.columnWidth = (resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(R.dimen.item_my_package_width) * 2)) / 3;
        this.halfColumnWidth = this.columnWidth / 2;
    }

    /**
     * Gives the item's column within its row for a GridLayoutManager, or null for any other layout
     * manager, so the caller skips the top inset.
     */
    private final Integer getSpanIndex(RecyclerView recyclerView, int i) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            return Integer.valueOf(gridLayoutManager.getSpanSizeLookup().getSpanIndex(i, gridLayoutManager.getSpanCount()));
        }
        return null;
    }

    // Positions 0 and 2 get no offsets, position 1 only horizontal ones.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition != 0) {
            if (childAdapterPosition != 1) {
                if (childAdapterPosition != 2) {
                    // Only positions from 3 onward reach this grid logic, and so does
                    // RecyclerView.NO_POSITION (-1).
                    Integer spanIndex = getSpanIndex(recyclerView, childAdapterPosition);
                    if (spanIndex != null && spanIndex.intValue() == 0) {
                        // Top spacing is set only for span 0; for other spans top keeps whatever
                        // value the Rect already had.
                        rect.top = this.spacing;
                    }
                    // Odd positions take the wide gap on the left, so in the example position 3
                    // gets left 60 and right 30, and position 4 the reverse. For -1, Java gives -1
                    // % 2 = -1, so it takes the else branch.
                    if (childAdapterPosition % 2 == 1) {
                        rect.left = this.columnWidth;
                        rect.right = this.halfColumnWidth;
                    } else {
                        rect.left = this.halfColumnWidth;
                        rect.right = this.columnWidth;
                    }
                    rect.bottom = this.spacing;
                    return;
                }
            } else {
                // Position 1 gets the same horizontal pair as later odd positions, but zero top
                // and bottom.
                rect.top = 0;
                rect.left = this.columnWidth;
                rect.right = this.halfColumnWidth;
                rect.bottom = 0;
                return;
            }
        }
        rect.top = 0;
        rect.left = 0;
        rect.right = 0;
        rect.bottom = 0;
    }
}
