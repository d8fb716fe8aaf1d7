/*
 * Forwards a click to the fragment as the DoNotCancelPaymentButtonClicked intent, whichever view
 * was clicked; each tap dispatches the same singleton intent again.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel;

import android.view.View;

import kotlin.reflect.KProperty;

public final class DoNotCancelClickListener implements View.OnClickListener {

    public final CyviRelCancellationFragment fragment;

    public DoNotCancelClickListener(CyviRelCancellationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] delegatedProperties = CyviRelCancellationFragment.propertyDelegates;
        this.fragment.dispatch(CyviRelCancellationViewIntent.DoNotCancelPaymentButtonClicked.INSTANCE);
    }
}
