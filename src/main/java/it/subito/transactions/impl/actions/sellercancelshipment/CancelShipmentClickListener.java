/*
 * Click handler that calls exit on the seller shipment cancellation presenter, not dismissView.
 */
package it.subito.transactions.impl.actions.sellercancelshipment;

import android.view.View;

public final class CancelShipmentClickListener implements View.OnClickListener {

    public final SellerShipmentCancellationFragment fragment;

    public CancelShipmentClickListener(SellerShipmentCancellationFragment sellerShipmentCancellationFragment) {
        this.fragment = sellerShipmentCancellationFragment;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is fetched from the fragment anew on every click.
        this.fragment.getPresenter().exit();
    }
}
