/*
 * Holds the shipment-confirmation screen's only state, an error flag, as an immutable value.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SellerConfirmShipmentViewState implements ViewState2 {

    private final boolean isError;

    public SellerConfirmShipmentViewState(boolean isError) {
        this.isError = isError;
    }

    public final boolean isError() {
        return this.isError;
    }

    /**
     * Equality depends on the flag alone, so instances built with the same boolean are equal and
     * hash alike, and a new state with an unchanged flag compares equal to the old one.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SellerConfirmShipmentViewState)) {
            return false;
        }
        return this.isError == ((SellerConfirmShipmentViewState) obj).isError;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isError);
    }

    @Override
    @NotNull
    public final String toString() {
        // For example, a state built with false prints as
        // SellerConfirmShipmentViewState(isError=false).
        return new StringBuilder("SellerConfirmShipmentViewState(isError=").append(this.isError).append(")").toString();
    }

    /**
     * Starts with no error, that is, with isError set to false.
     */
    public SellerConfirmShipmentViewState() {
        this(false);
    }
}
