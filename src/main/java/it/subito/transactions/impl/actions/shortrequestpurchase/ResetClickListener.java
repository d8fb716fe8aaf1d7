/*
 * Click listener that clears the fragment presenter's state by calling updateState with null,
 * whichever view was clicked.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final BuyerPurchaseRequestFragment fragment;

    public ResetClickListener(BuyerPurchaseRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getPresenter().updateState(null);
    }
}
