package it.subito.transactions.impl.actions.sellermanageshipment;

import kotlin.reflect.KProperty;

import android.view.View;

/**
 * Forwards the toolbar's navigation clicks to the presenter, which closes the screen. The presenter must be a
 * SellerShipmentManagementFullPresenter or the cast throws. The clicked view is unused.
 */
public final class OnConfirmClickListener implements View.OnClickListener {
    public final SellerShipmentManagementFullFragment fragment;

    public OnConfirmClickListener(SellerShipmentManagementFullFragment sellerShipmentManagementFullFragment) {
        this.fragment = sellerShipmentManagementFullFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KProperty<?>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        this.fragment.getPresenter().close();
    }
}
