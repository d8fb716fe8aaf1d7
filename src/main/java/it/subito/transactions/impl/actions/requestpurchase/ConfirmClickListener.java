package it.subito.transactions.impl.actions.requestpurchase;

import android.view.View;

import kotlin.reflect.KProperty;

/**
 * Confirm button handler that delegates directly to the presenter's showPriceError.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final BuyerPurchaseCreationFragment fragment;

    public ConfirmClickListener(BuyerPurchaseCreationFragment buyerPurchaseCreationFragment) {
        this.fragment = buyerPurchaseCreationFragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] properties = BuyerPurchaseCreationFragment.delegatedProperties;
        ((BuyerPurchaseCreationPresenter) this.fragment.getPresenter()).showPriceError();
    }
}
