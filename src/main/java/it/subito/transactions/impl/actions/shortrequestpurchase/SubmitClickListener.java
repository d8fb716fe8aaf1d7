/*
 * Click listener whose click, whatever the view, calls onCancel on the presenter the fragment
 * returns at that moment.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final BuyerPurchaseRequestFragment fragment;

    public SubmitClickListener(BuyerPurchaseRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getPresenter().onCancel();
    }
}
