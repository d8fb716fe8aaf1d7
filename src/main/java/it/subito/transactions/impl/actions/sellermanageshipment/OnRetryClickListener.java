package it.subito.transactions.impl.actions.sellermanageshipment;

import kotlin.reflect.KProperty;

import android.view.View;

/**
 * Forwards the collection center link's clicks to the presenter, which opens its page. The presenter must be a
 * SellerShipmentManagementFullPresenter or the cast throws. The view is unused.
 */
public final class OnRetryClickListener implements View.OnClickListener {
    public final SellerShipmentManagementFullFragment fragment;

    public OnRetryClickListener(SellerShipmentManagementFullFragment sellerShipmentManagementFullFragment) {
        this.fragment = sellerShipmentManagementFullFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KProperty<?>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        this.fragment.getPresenter().openCollectionCenterUrl();
    }
}
