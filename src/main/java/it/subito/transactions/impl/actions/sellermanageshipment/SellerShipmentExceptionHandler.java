/*
 * Handles uncaught coroutine failures for the shipment-management presenter. It logs the failure's
 * cause and then asks the presenter's view to show its loading state.
 */
package it.subito.transactions.impl.actions.sellermanageshipment;

import app.logging.Logs;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class SellerShipmentExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final SellerShipmentManagementFullPresenter presenter;

    /**
     * The key given to the superclass is the one under which a coroutine context looks this
     * handler up.
     */
    public SellerShipmentExceptionHandler(CoroutineExceptionHandler.Key key, SellerShipmentManagementFullPresenter sellerShipmentManagementFullPresenter) {
        super(key);
        this.presenter = sellerShipmentManagementFullPresenter;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        // Logs exception.getCause() rather than the exception itself, so a failure without a cause
        // is logged ending in null. The view returned by viewOf is cast to the fragment, and any
        // other view type throws ClassCastException.
        Logs.forest.e("Handled exception in SellerShipmentManagementFullPresenter: " + exception.getCause());
        ((SellerShipmentManagementFullFragment) SellerShipmentManagementFullPresenter.viewOf(this.presenter)).showLoading();
    }
}
