/*
 * Defines the one-shot effects the shipment-confirmation view model emits. The only one is
 * Dismiss, shared as the singleton INSTANCE.
 */
package it.subito.transactions.impl.actions.sellerconfirmshipment;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class SellerConfirmShipmentEvent implements MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class Dismiss extends SellerConfirmShipmentEvent {

        @NotNull
        public static final Dismiss INSTANCE = new Dismiss(0);

        public Dismiss(int i) {
            super(i);
        }
    }

    private SellerConfirmShipmentEvent() {
    }

    /**
     * Ignores its int argument and runs the private constructor; Dismiss passes 0.
     */
    public SellerConfirmShipmentEvent(int i) {
        this();
    }
}
