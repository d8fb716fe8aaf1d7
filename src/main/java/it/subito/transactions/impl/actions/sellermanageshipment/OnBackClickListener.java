package it.subito.transactions.impl.actions.sellermanageshipment;

import reflection.DelegatedProperty;

import android.view.View;

/**
 * Forwards back clicks to the fragment's presenter. The presenter must be a
 * SellerShipmentManagementFullPresenter or the cast throws. The view is unused.
 */
public final class OnBackClickListener implements View.OnClickListener {
    public final SellerShipmentManagementFullFragment fragment;

    public OnBackClickListener(SellerShipmentManagementFullFragment sellerShipmentManagementFullFragment) {
        this.fragment = sellerShipmentManagementFullFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DelegatedProperty<Object>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        ((SellerShipmentManagementFullPresenter) this.fragment.getPresenter()).onBackClicked();
    }
}
