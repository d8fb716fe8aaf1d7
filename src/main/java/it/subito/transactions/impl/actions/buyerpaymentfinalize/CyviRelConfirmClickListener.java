/*
 * Turns a click into a PurchaseButtonClickedAction that is scheduled on the fragment's presenter
 * with the value 200L.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import android.view.View;

import kotlin.reflect.KProperty;

public final class CyviRelConfirmClickListener implements View.OnClickListener {

    public final CyviRelFragment fragment;

    public CyviRelConfirmClickListener(CyviRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] delegatedProperties = CyviRelFragment.bindingProperties;
        CyviRelPresenter cyviRelPresenter = (CyviRelPresenter) this.fragment.getPresenter();
        // getPresenter() must return a CyviRelPresenter or the cast throws, and each click
        // schedules a new action object.
        cyviRelPresenter.schedule(cyviRelPresenter, 200L, new PurchaseButtonClickedAction(cyviRelPresenter, null));
    }
}
