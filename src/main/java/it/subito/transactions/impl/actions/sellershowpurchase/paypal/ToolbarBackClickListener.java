/*
 * Turns a toolbar back click on the PayPal form into an OnToolbarBackClick intent sent to the
 * fragment given at construction.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal;

import android.view.View;

public final class ToolbarBackClickListener implements View.OnClickListener {
    public final PayPalFormFragment fragment;

    public ToolbarBackClickListener(PayPalFormFragment paypalFormFragment) {
        fragment = paypalFormFragment;
    }

    /**
     * The clicked view is ignored, so every click sends the same singleton intent.
     */
    @Override
    public final void onClick(View view) {
        PayPalFormFragment payPalFormFragment = fragment;
        payPalFormFragment.dispatchIntent(PayPalFormViewIntent.OnToolbarBackClick.INSTANCE);
    }
}
