/*
 * Turns a click on the date of birth field into an OnDateOfBirthClicked intent sent to the owning
 * payout form fragment.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform;

import android.view.View;

public final class DateOfBirthClickListener implements View.OnClickListener {
    public final PayoutUserFormFragment fragment;

    public DateOfBirthClickListener(PayoutUserFormFragment payoutUserFormFragment) {
        this.fragment = payoutUserFormFragment;
    }

    /**
     * The clicked view is not used, so every click dispatches the same singleton intent.
     */
    @Override
    public final void onClick(View view) {
        PayoutUserFormFragment payoutUserFormFragment = fragment;
        kotlin.reflect.KProperty<Object>[] delegatedProperties = PayoutUserFormFragment.delegatedProperties;
        payoutUserFormFragment.dispatchIntent(PayoutUserFormViewIntent.OnDateOfBirthClicked.INSTANCE);
    }
}
