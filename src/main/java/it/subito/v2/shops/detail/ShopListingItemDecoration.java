/*
 * Dashed-line decoration that decorates only the first two adapter rows and has no end decoration.
 */
package it.subito.v2.shops.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import it.subito.v2.ui.DashedLineItemDecoration;

public class ShopListingItemDecoration extends DashedLineItemDecoration {
    public ShopListingItemDecoration(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean shouldDecorate(RecyclerView parent, View child) {
        // RecyclerView.NO_POSITION is -1, so a child that is not yet bound to a position also
        // passes this check.
        return parent.getChildAdapterPosition(child) < 2;
    }

    @Override
    protected boolean hasEndDecoration() {
        return false;
    }
}
