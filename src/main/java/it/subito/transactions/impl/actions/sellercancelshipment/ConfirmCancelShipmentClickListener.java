package it.subito.transactions.impl.actions.sellercancelshipment;

import android.view.View;

import kotlin.reflect.KProperty;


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
        KProperty<Object>[] properties = SellerShipmentCancellationFragment.delegatedProperties;
        SellerShipmentCancellationPresenter presenter = this.fragment.getPresenter();
        // Every click builds a new cancelButtonClicked block for the current presenter, and no
        // earlier click is checked here.
        kotlinx.coroutines.BuildersKt.launch(presenter, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SellerShipmentCancellationPresenter$cancelButtonClicked$1(presenter, null));
    }
}
