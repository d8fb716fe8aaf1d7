/*
 * Watches a Boolean completion flag and, only when the flag is true, tells the fragment's
 * presenter that shipping label generation has completed.
 */
package it.subito.transactions.impl.actions.sellermanageshipment;

import kotlin.reflect.KProperty;

import androidx.lifecycle.Observer;

public final class ManagementCompletedObserver implements Observer {
    public final SellerShipmentManagementFullFragment fragment;

    public ManagementCompletedObserver(SellerShipmentManagementFullFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Unboxing means a null value throws NullPointerException, while a false value does
        // nothing.
        boolean it = (Boolean) obj;
        KProperty<?>[] properties = SellerShipmentManagementFullFragment.bindingProperties;
        if (it) {
            this.fragment.getPresenter().shippingLabelGenerationCompleted();
        }
    }
}
