/*
 * Click listener that ignores the clicked view and forwards the click to sendButtonClicked on the
 * fragment's presenter, fetched per click.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import android.view.View;

public final class RequestClickListener implements View.OnClickListener {
    public final BuyerPurchaseRequestFragment fragment;

    public RequestClickListener(BuyerPurchaseRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getPresenter().sendButtonClicked();
    }
}
