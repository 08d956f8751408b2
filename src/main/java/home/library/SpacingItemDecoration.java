/*
 * Adds fixed gaps around each RecyclerView item: the full spacing above and below, half on the
 * right, and on the left the full spacing for position 0 and half for every other item.
 */
package home.library;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int halfSpacing;

    /**
     * Half uses integer division, so an odd value rounds down: 15 gives 7.
     */
    public SpacingItemDecoration(int i) {
        this.spacing = i;
        this.halfSpacing = i / 2;
    }

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, @NotNull RecyclerView recyclerView, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // the first item gets the full spacing on its left, the others half
        int spacing = recyclerView.getChildAdapterPosition(view) == 0 ? this.spacing : this.halfSpacing;
        // With spacing 16, neighbours sit 8 + 8 = 16 apart, matching the 16 before the first item,
        // while the last item keeps only 8 on its right. A view with no adapter position, -1 while
        // it is being removed, gets half like any later item.
        rect.top = this.spacing;
        rect.left = spacing;
        rect.right = this.halfSpacing;
        rect.bottom = this.spacing;
    }
}
