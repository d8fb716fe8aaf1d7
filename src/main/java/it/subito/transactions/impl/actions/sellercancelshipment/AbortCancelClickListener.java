/*
 * Click handler that asks the seller shipment cancellation presenter to dismiss its view.
 */
package it.subito.transactions.impl.actions.sellercancelshipment;

import android.view.View;

public final class AbortCancelClickListener implements View.OnClickListener {

    public final SellerShipmentCancellationFragment fragment;

    public AbortCancelClickListener(SellerShipmentCancellationFragment sellerShipmentCancellationFragment) {
        this.fragment = sellerShipmentCancellationFragment;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is read on each click, so the listener follows whichever presenter the
        // fragment holds then.
        this.fragment.getPresenter().dismissView();
    }
}
