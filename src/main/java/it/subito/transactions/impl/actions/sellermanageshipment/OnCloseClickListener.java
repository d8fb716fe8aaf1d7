package it.subito.transactions.impl.actions.sellermanageshipment;

import kotlin.reflect.KProperty;

import android.view.View;

/**
 * Forwards the error section's retry clicks to the presenter, which loads the data again. The presenter must be a
 * SellerShipmentManagementFullPresenter or the cast throws. The view is unused.
 */
public final class OnCloseClickListener implements View.OnClickListener {
    public final SellerShipmentManagementFullFragment fragment;

    public OnCloseClickListener(SellerShipmentManagementFullFragment sellerShipmentManagementFullFragment) {
        this.fragment = sellerShipmentManagementFullFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KProperty<?>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        this.fragment.getPresenter().retrieveData();
    }
}
