/*
 * Turns a click on the PayPal form's login button into a LoginButtonClick intent sent to the
 * fragment given at construction.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal;

import android.view.View;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final PayPalFormFragment fragment;

    public LoginButtonClickListener(PayPalFormFragment paypalFormFragment) {
        fragment = paypalFormFragment;
    }

    /**
     * The clicked view is ignored, so every click sends the same singleton intent.
     */
    @Override
    public final void onClick(View view) {
        PayPalFormFragment payPalFormFragment = fragment;
        payPalFormFragment.dispatchIntent(PayPalFormViewIntent.LoginButtonClick.INSTANCE);
    }
}
