/*
 * Immutable view state carrying one loading flag; equality, hash and text all come from that flag
 * alone.
 */
package it.subito.transactions.impl.actions.sellerpurchasecancel;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SelmeRexCancelViewState implements ViewState2 {
    private final boolean loading;

    /**
     * The no-argument form starts with loading off.
     */
    public SelmeRexCancelViewState() {
        this(false);
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public SelmeRexCancelViewState(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelmeRexCancelViewState)) {
            return false;
        }
        // new SelmeRexCancelViewState(true) equals any other state built with true.
        return this.loading == ((SelmeRexCancelViewState) other).loading;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal states always hash
        // alike.
        return Boolean.hashCode(this.loading);
    }

    @Override
    @NotNull
    public final String toString() {
        return "SelmeRexCancelViewState(loading=" + this.loading + ")";
    }
}
