/*
 * Operations a seller shipment cancellation presenter calls on its screen.
 */
package it.subito.transactions.impl.actions.sellercancelshipment;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

public interface SellerShipmentCancellationView extends LifecycleOwner {
    void close();
    void showError();
    void showCancelled();
    /**
     * Takes a string resource id rather than text.
     */
    void showMessage(@StringRes int messageRes);
    void showLoading();
}
