package it.subito.transactions.impl.actions.shortrequestpurchase;

import android.view.View;

/**
 * Clicks do not act at once. They hand a job to the presenter's schedule call.
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public final BuyerPurchaseRequestFragment fragment;

    public DebouncedClickListener(BuyerPurchaseRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The presenter is read per click; it runs the price offer job after a 200 ms delay.
        BuyerPurchaseRequestPresenter presenter = fragment.getPresenter();
        presenter.prefixedAmountItemClicked();
    }
}
