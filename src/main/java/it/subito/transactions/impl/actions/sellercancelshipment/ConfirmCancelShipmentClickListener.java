package it.subito.transactions.impl.actions.sellercancelshipment;

import android.view.View;

/**
 * Confirm handler for shipment cancellation. The presenter is looked up at click time, not stored.
 */
public final class ConfirmCancelShipmentClickListener implements View.OnClickListener {

    public final SellerShipmentCancellationFragment fragment;

    public ConfirmCancelShipmentClickListener(SellerShipmentCancellationFragment sellerShipmentCancellationFragment) {
        this.fragment = sellerShipmentCancellationFragment;
    }

    @Override
    public final void onClick(View view) {
        SellerShipmentCancellationPresenter presenter = this.fragment.getPresenter();
        // Every click starts a new cancellation for the current presenter, and no earlier click is
        // checked here.
        presenter.cancelButtonClicked();
    }
}
