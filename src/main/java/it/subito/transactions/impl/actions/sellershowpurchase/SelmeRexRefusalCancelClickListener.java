package it.subito.transactions.impl.actions.sellershowpurchase;

import android.view.View;

import kk.j_2;

public final class SelmeRexRefusalCancelClickListener implements View.OnClickListener {
    public final SelmeRexRefusalFragment fragment;

    public SelmeRexRefusalCancelClickListener(SelmeRexRefusalFragment selmeRexRefusalFragment) {
        this.fragment = selmeRexRefusalFragment;
    }

    /**
     * The cancel button opens the purchase details.
     */
    @Override
    public final void onClick(View view) {
        j_2<Object>[] kPropertyArr = SelmeRexRefusalFragment.properties;
        ((SellerShowPurchasePresenter) this.fragment.getPresenter()).openPurchaseDetails();
    }
}
