/*
 * Gives each RecyclerView item fixed margins: full spacing above and below, half on the right, and
 * on the left full spacing for adapter position 0 but half for every other item, so neighbouring
 * halves add up to one gap.
 */
package app.profile2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   private final int spacing;
   private final int halfSpacing;

   public SpacingItemDecoration(int spacing) {
      this.spacing = spacing;
      // Integer division: a spacing of 9 gives 4, so the gap between two items is 8.
      this.halfSpacing = this.spacing / 2;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // The first item gets the full spacing on its left, all others half of it
      int left;
      if (parent.getChildAdapterPosition(view) == 0) {
         left = this.spacing;
      } else {
         left = this.halfSpacing;
      }

      outRect.top = this.spacing;
      outRect.left = left;
      outRect.right = this.halfSpacing;
      outRect.bottom = this.spacing;
   }
}
