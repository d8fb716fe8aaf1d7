/*
 * Forwards each emitted one-shot value from observed LiveData to the fragment's static side-effect
 * handler, along with that fragment.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

public final class PayoutUserFormStateObserver implements Observer {
    public final PayoutUserFormFragment fragment;

    public PayoutUserFormStateObserver(PayoutUserFormFragment payoutUserFormFragment) {
        this.fragment = payoutUserFormFragment;
    }

    /**
     * The value is cast to OneShotValue, so any other type would throw ClassCastException.
     */
    @Override
    public final void onChanged(Object obj) {
        PayoutUserFormFragment.handleSideEffect(this.fragment, (OneShotValue) obj);
    }
}
