package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import android.view.View;

import kk.j_2;

public final class CyviRelConfirmClickListener implements View.OnClickListener {

    public final CyviRelFragment fragment;

    public CyviRelConfirmClickListener(CyviRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        j_2<Object>[] delegatedProperties = CyviRelFragment.bindingProperties;
        CyviRelPresenter cyviRelPresenter = (CyviRelPresenter) this.fragment.getPresenter();
        // The purchase action is passed to the presenter's schedule with 200L rather than being
        // run inline on the click.
        cyviRelPresenter.schedule(cyviRelPresenter, 200L, new PurchaseButtonClickedAction(cyviRelPresenter, null));
    }
}
