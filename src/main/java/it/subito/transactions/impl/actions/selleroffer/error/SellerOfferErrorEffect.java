/*
 * MVI effect base for the seller-offer error screen, with SellerOfferErrorDefault exposed through
 * a shared instance.
 */
package it.subito.transactions.impl.actions.selleroffer.error;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class SellerOfferErrorEffect implements MviEffect {

    /**
     * There is no equals override, so two separately built instances compare by identity and are
     * unequal.
     */
    @StabilityInferred(parameters = 1)
    public static final class SellerOfferErrorDefault extends SellerOfferErrorEffect {

        @NotNull
        public static final SellerOfferErrorDefault instance = new SellerOfferErrorDefault(0);

        public SellerOfferErrorDefault(int i) {
            super(i);
        }
    }

    private SellerOfferErrorEffect() {
    }

    /**
     * The int argument is ignored and only routes subclass construction to the private no-argument
     * constructor.
     */
    public SellerOfferErrorEffect(int i) {
        this();
    }
}
