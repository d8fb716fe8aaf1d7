/*
 * On every tap of the toolbar button, sends OnToolbarButtonClick to the fragment's view-intent
 * dispatch and ignores which view was clicked.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel;

import android.view.View;

public final class SellerShippingLabelToolbarClickListener implements View.OnClickListener {
    public final SellerShippingLabelFragment fragment;

    public SellerShippingLabelToolbarClickListener(SellerShippingLabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dispatchViewIntent(SellerShippingLabelViewIntent.OnToolbarButtonClick.INSTANCE);
    }
}
