/*
 * Defines the one-shot effects the return-confirmation view model emits, Confirm and Dismiss. Each
 * variant has no fields and is shared as a singleton INSTANCE.
 */
package it.subito.transactions.impl.actions.sellerconfirmreturn.confirm;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class SellerConfirmReturnEvent implements MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class Confirm extends SellerConfirmReturnEvent {

        @NotNull
        public static final Confirm INSTANCE = new Confirm(0);

        public Confirm(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Dismiss extends SellerConfirmReturnEvent {

        @NotNull
        public static final Dismiss INSTANCE = new Dismiss(0);

        public Dismiss(int i) {
            super(i);
        }
    }

    private SellerConfirmReturnEvent() {
    }

    /**
     * Ignores its int argument and only runs the private no-arg constructor; both variants pass 0.
     */
    public SellerConfirmReturnEvent(int i) {
        this();
    }
}
