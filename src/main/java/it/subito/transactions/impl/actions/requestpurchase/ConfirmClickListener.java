package it.subito.transactions.impl.actions.requestpurchase;

import android.view.View;

/**
 * Confirm button handler that delegates directly to the presenter's registerClickDispatcher, which closes the screen.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final BuyerPurchaseCreationFragment fragment;

    public ConfirmClickListener(BuyerPurchaseCreationFragment buyerPurchaseCreationFragment) {
        this.fragment = buyerPurchaseCreationFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getPresenter().registerClickDispatcher();
    }
}
