/*
 * Holds the return-confirmation screen's only state, an error flag, as an immutable value.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SellerConfirmReturnViewState implements ViewState2 {

    private final boolean isError;

    public SellerConfirmReturnViewState(boolean isError) {
        this.isError = isError;
    }

    public final boolean isError() {
        return this.isError;
    }

    /**
     * Equality depends on the flag alone, so two instances built with the same boolean are equal
     * and hash alike, and a new state with an unchanged flag compares equal to the old one.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SellerConfirmReturnViewState)) {
            return false;
        }
        return this.isError == ((SellerConfirmReturnViewState) obj).isError;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isError);
    }

    @Override
    @NotNull
    public final String toString() {
        // For example, new SellerConfirmReturnViewState(true) prints as
        // SellerConfirmReturnViewState(isError=true).
        return new StringBuilder("SellerConfirmReturnViewState(isError=").append(this.isError).append(")").toString();
    }

    /**
     * Starts with no error, that is, with isError set to false.
     */
    public SellerConfirmReturnViewState() {
        this(false);
    }
}
