package it.subito.transactions.impl.actions.sellermanageshipment;

import reflection.DelegatedProperty;

import android.view.View;

/**
 * Forwards cancel clicks to the fragment's presenter. The presenter must be a
 * SellerShipmentManagementFullPresenter or the cast throws. The view is unused.
 */
public final class OnCancelClickListener implements View.OnClickListener {
    public final SellerShipmentManagementFullFragment fragment;

    public OnCancelClickListener(SellerShipmentManagementFullFragment sellerShipmentManagementFullFragment) {
        this.fragment = sellerShipmentManagementFullFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DelegatedProperty<Object>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        ((SellerShipmentManagementFullPresenter) this.fragment.getPresenter()).onCancelClicked();
    }
}
