/*
 * Turns each click on the view it is attached to into the CancelPurchaseRequestButtonClicked
 * intent and hands it to the fragment through dispatchViewIntent.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel;

import android.view.View;

public final class BuyerPurchaseCancellationClickListener implements View.OnClickListener {
    public final BuyerPurchaseCancellationFragment fragment;

    public BuyerPurchaseCancellationClickListener(BuyerPurchaseCancellationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The intent is a data-free singleton, so every click dispatches the same object and the
        // clicked view is never inspected.
        BuyerPurchaseCancellationViewIntent.CancelPurchaseRequestButtonClicked viewIntent = BuyerPurchaseCancellationViewIntent.CancelPurchaseRequestButtonClicked.INSTANCE;
        this.fragment.dispatchViewIntent(viewIntent);
    }
}
