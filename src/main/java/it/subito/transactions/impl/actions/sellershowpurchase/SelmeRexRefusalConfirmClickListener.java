/*
 * On any click, asks the fragment's presenter to open the purchase list.
 */
package it.subito.transactions.impl.actions.sellershowpurchase;

import android.view.View;

import kotlin.reflect.KProperty;

public final class SelmeRexRefusalConfirmClickListener implements View.OnClickListener {
    /**
     * Read on each click; a presenter of another type fails the cast with ClassCastException.
     */
    public final SelmeRexRefusalFragment fragment;

    public SelmeRexRefusalConfirmClickListener(SelmeRexRefusalFragment selmeRexRefusalFragment) {
        this.fragment = selmeRexRefusalFragment;
    }

    @Override
    public final void onClick(View view) {
        KProperty<Object>[] kPropertyArr = SelmeRexRefusalFragment.properties;
        ((SellerShowPurchasePresenter) this.fragment.getPresenter()).openPurchaseList();
    }
}
