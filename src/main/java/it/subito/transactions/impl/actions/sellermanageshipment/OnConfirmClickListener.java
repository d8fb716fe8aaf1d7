package it.subito.transactions.impl.actions.sellermanageshipment;

import reflection.DelegatedProperty;

import android.view.View;

/**
 * Forwards confirm clicks to the fragment's presenter. The presenter must be a
 * SellerShipmentManagementFullPresenter or the cast throws. The clicked view is unused.
 */
public final class OnConfirmClickListener implements View.OnClickListener {
    public final SellerShipmentManagementFullFragment fragment;

    public OnConfirmClickListener(SellerShipmentManagementFullFragment sellerShipmentManagementFullFragment) {
        this.fragment = sellerShipmentManagementFullFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DelegatedProperty<Object>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        ((SellerShipmentManagementFullPresenter) this.fragment.getPresenter()).onConfirmClicked();
    }
}
