/*
 * Gives RecyclerView items a fixed gap by setting their left offset, leaving the other three sides
 * at whatever outRect already holds.
 */
package decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   private final int spacing;

   public SpacingItemDecoration(int spacing) {
      this.spacing = spacing;
   }

   // Adds left spacing to every item except the first one.
   @Override
   public final void getItemOffsets(@NotNull Rect outRect, @NotNull View view, RecyclerView parent, @NotNull RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      // Position 0 and views with no adapter position (-1) get no gap; e.g. spacing 16 puts a 16
      // px gap before item 1.
      if (position > 0) {
         outRect.left = this.spacing;
      }

   }
}
