/*
 * Click listener that ignores the clicked view and asks the fragment's presenter, fetched at click
 * time, to show loading.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final BuyerPurchaseRequestFragment fragment;

    public ConfirmClickListener(BuyerPurchaseRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getPresenter().showLoading();
    }
}
