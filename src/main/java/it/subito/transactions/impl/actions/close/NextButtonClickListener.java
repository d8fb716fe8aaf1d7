/*
 * Turns a click on the next button into a NextButtonClicked view intent dispatched to the owning
 * conclusion fragment.
 */
package it.subito.transactions.impl.actions.close;

import android.view.View;

public final class NextButtonClickListener implements View.OnClickListener {

    public final BuyerPurchaseConclusionFragment fragment;

    public NextButtonClickListener(BuyerPurchaseConclusionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click sends the same shared intent object, and the view that was clicked is not
        // used.
        BuyerPurchaseConclusionViewIntent.NextButtonClicked intent
                = BuyerPurchaseConclusionViewIntent.NextButtonClicked.INSTANCE;
        this.fragment.dispatchViewIntent(intent);
    }
}
