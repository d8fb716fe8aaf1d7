/*
 * The cancellation screen's view state carries no data, so the immutable shared INSTANCE serves as
 * its value.
 */
package it.subito.transactions.impl.actions.buyerpurchasecancel;

import app.mvi.ViewState2;

import androidx.compose.runtime.Immutable;

import org.jetbrains.annotations.NotNull;

@Immutable
public final class BuyerPurchaseCancellationState implements ViewState2 {

    @NotNull
    public static final BuyerPurchaseCancellationState INSTANCE = new BuyerPurchaseCancellationState();
}
