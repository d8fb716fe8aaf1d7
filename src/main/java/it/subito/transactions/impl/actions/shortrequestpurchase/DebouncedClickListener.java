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
        // The presenter is read per click and used both as the scheduling receiver and inside the
        // job.
        BuyerPurchaseRequestPresenter presenter = (BuyerPurchaseRequestPresenter) fragment.getPresenter();
        // Runs the price offer job after a 200 ms delay
        presenter.schedule(presenter, 200L, new PriceOfferButtonClickedJob(presenter, null));
    }
}
