/*
 * Forwards a click on the toolbar back button to the conclusion fragment as a
 * BackToolbarButtonClicked view intent.
 */
package it.subito.transactions.impl.actions.close;

import android.view.View;

public final class BackToolbarClickListener implements View.OnClickListener {

    public final BuyerPurchaseConclusionFragment fragment;

    public BackToolbarClickListener(BuyerPurchaseConclusionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click sends the same shared INSTANCE, and the clicked view is ignored.
        BuyerPurchaseConclusionViewIntent.BackToolbarButtonClicked intent
                = BuyerPurchaseConclusionViewIntent.BackToolbarButtonClicked.INSTANCE;
        this.fragment.dispatchViewIntent(intent);
    }
}
