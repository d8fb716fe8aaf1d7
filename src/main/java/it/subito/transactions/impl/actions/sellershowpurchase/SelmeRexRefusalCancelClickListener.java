/*
 * On any click, asks the fragment's presenter to open the purchase details.
 */
package it.subito.transactions.impl.actions.sellershowpurchase;

import android.view.View;

import kotlin.reflect.KProperty;

public final class SelmeRexRefusalCancelClickListener implements View.OnClickListener {
    /**
     * Read on each click, so the presenter is fetched and cast to SellerShowPurchasePresenter at
     * click time, not when the listener is built.
     */
    public final SelmeRexRefusalFragment fragment;

    public SelmeRexRefusalCancelClickListener(SelmeRexRefusalFragment selmeRexRefusalFragment) {
        this.fragment = selmeRexRefusalFragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] kPropertyArr = SelmeRexRefusalFragment.properties;
        ((SellerShowPurchasePresenter) this.fragment.getPresenter()).openPurchaseDetails();
    }
}
