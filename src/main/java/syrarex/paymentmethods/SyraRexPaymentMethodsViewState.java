/*
 * Holds one immutable flag for whether PayPal is shown, as a value object: two states are equal
 * exactly when their flags match, and hashCode and toString derive from that flag alone.
 */
package syrarex.paymentmethods;

import app.mvi.ViewState2;


import org.jetbrains.annotations.NotNull;

public final class SyraRexPaymentMethodsViewState implements ViewState2 {
    private final boolean payPalVisible;

    public SyraRexPaymentMethodsViewState(boolean payPalVisible) {
        this.payPalVisible = payPalVisible;
    }

    public final boolean isPayPalVisible() {
        return this.payPalVisible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check and the flag comparison go together; a null or any other type gives
        // false.
        return (other instanceof SyraRexPaymentMethodsViewState) && this.payPalVisible == ((SyraRexPaymentMethodsViewState) other).payPalVisible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.payPalVisible);
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("SyraRexPaymentMethodsViewState(payPalVisible=").append(this.payPalVisible).append(")").toString();
    }
}
