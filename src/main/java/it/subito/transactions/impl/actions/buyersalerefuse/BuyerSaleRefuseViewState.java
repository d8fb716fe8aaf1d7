/*
 * Holds whether the buyer sale refuse screen is loading, as an immutable value compared by
 * content.
 */
package it.subito.transactions.impl.actions.buyersalerefuse;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.ViewState2;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BuyerSaleRefuseViewState implements ViewState2 {

    private final boolean loading;

    /**
     * Starts in the not-loading state.
     */
    public BuyerSaleRefuseViewState() {
        this(false);
    }

    public BuyerSaleRefuseViewState(boolean loading) {
        this.loading = loading;
    }

    public final boolean getLoading() {
        return loading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuyerSaleRefuseViewState)) {
            return false;
        }

        // Two states are equal exactly when their loading flags match, so two separate objects
        // that both hold true compare equal.
        return this.loading == ((BuyerSaleRefuseViewState) obj).loading;
    }

    @Override
    public final int hashCode() {
        // Matches equals, so equal flags give equal hashes.
        return Boolean.hashCode(this.loading);
    }

    @Override
    @NotNull
    public final String toString() {
        // Produces, for example, BuyerSaleRefuseViewState(loading=true).
        return new StringBuilder("BuyerSaleRefuseViewState(loading=").append(this.loading).append(")").toString();
    }
}
