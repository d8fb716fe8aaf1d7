/*
 * Immutable two-flag view state for the shipping-label screen: whether a label is available and
 * whether an error occurred. Equality and hashing use both flags, so emitted states compare by
 * value.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SellerShippingLabelViewState implements ViewState2 {
    private final boolean shippingLabelAvailable;
    private final boolean isError;

    /**
     * The no-argument constructor gives the initial state, with both flags false.
     */
    public SellerShippingLabelViewState() {
        this(false, false);
    }

    public SellerShippingLabelViewState(boolean shippingLabelAvailable, boolean isError) {
        this.shippingLabelAvailable = shippingLabelAvailable;
        this.isError = isError;
    }

    public final boolean getShippingLabelAvailable() {
        return this.shippingLabelAvailable;
    }

    public final boolean getIsError() {
        return this.isError;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SellerShippingLabelViewState)) {
            return false;
        }
        SellerShippingLabelViewState other = (SellerShippingLabelViewState) obj;
        if (this.shippingLabelAvailable != other.shippingLabelAvailable) {
            return false;
        }
        return this.isError == other.isError;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as 31 * hash(available) + hash(isError). For available=true and
        // isError=false this is 31 * 1231 + 1237 = 39398.
        return Boolean.hashCode(this.isError) + (Boolean.hashCode(this.shippingLabelAvailable) * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "SellerShippingLabelViewState(shippingLabelAvailable=" + this.shippingLabelAvailable + ", isError=" + this.isError + ")";
    }
}
