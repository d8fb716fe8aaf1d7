/*
 * Forwards taps on the conflict control of the shipment-management screen to the fragment's
 * presenter by calling navigateToConflictMessage.
 */
package it.subito.transactions.impl.actions.sellermanagetransaction;

import android.view.View;

import kotlin.reflect.KProperty;

public final class SellerShipmentManagementConflictClickListener implements View.OnClickListener {
    public final SellerShipmentManagementLightFragment fragment;

    public SellerShipmentManagementConflictClickListener(SellerShipmentManagementLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment's presenter is cast to the light presenter type, so a presenter of any
        // other type makes the click throw ClassCastException.
        SellerShipmentManagementLightFragment sellerShipmentManagementLightFragment = this.fragment;
        // Unused read of the fragment's delegated properties
        KProperty<Object>[] kPropertyArr = SellerShipmentManagementLightFragment.bindingProperties;
        ((SellerShipmentManagementLightPresenter) sellerShipmentManagementLightFragment.getPresenter()).navigateToConflictMessage();
    }
}
