package it.subito.transactions.impl.actions.sellermanageshipment;

import reflection.DelegatedProperty;

import android.view.View;

/**
 * Forwards retry clicks to the fragment's presenter. The presenter must be a
 * SellerShipmentManagementFullPresenter or the cast throws. The view is unused.
 */
public final class OnRetryClickListener implements View.OnClickListener {
    public final SellerShipmentManagementFullFragment fragment;

    public OnRetryClickListener(SellerShipmentManagementFullFragment sellerShipmentManagementFullFragment) {
        this.fragment = sellerShipmentManagementFullFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DelegatedProperty<Object>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        ((SellerShipmentManagementFullPresenter) this.fragment.getPresenter()).onRetryClicked();
    }
}
