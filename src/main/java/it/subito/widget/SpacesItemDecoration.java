/*
 * Gives every RecyclerView item left, right and bottom offsets equal to the spacing passed in, in
 * pixels. The top offset is left as RecyclerView supplies it.
 */
package it.subito.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacesItemDecoration(int space) {
        this.spacing = space;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        if (parent.getChildAdapterPosition(view) == 0)
            outRect.right = spacing;

    }
}
