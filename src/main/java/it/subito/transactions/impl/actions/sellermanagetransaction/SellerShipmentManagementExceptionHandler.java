/*
 * Coroutine exception handler for the shipment-management presenter. It logs the failure and then
 * calls showContent on the presenter's view, cast to the light fragment.
 */
package it.subito.transactions.impl.actions.sellermanagetransaction;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

import app.logging.Logs;

public final class SellerShipmentManagementExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    final SellerShipmentManagementLightPresenter presenter;

    /**
     * Passing the key to the superclass lets coroutine context lookups for
     * CoroutineExceptionHandler find this element.
     */
    public SellerShipmentManagementExceptionHandler(CoroutineExceptionHandler.Key key, SellerShipmentManagementLightPresenter sellerShipmentManagementLightPresenter) {
        super(key);
        this.presenter = sellerShipmentManagementLightPresenter;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable th) {
        // Only the throwable's cause is concatenated, so an exception without a cause is logged
        // with the text "null".
        Logs.forest.e("Handled exception in SellerShipmentManagementLightPresenter: " + th.getCause());
        ((SellerShipmentManagementLightFragment) SellerShipmentManagementLightPresenter.viewOf(this.presenter)).showContent();
    }
}
