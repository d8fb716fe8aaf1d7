/*
 * MVI effects for the seller-offer screen: one navigates back and one navigates to the conflict
 * flow, and each is exposed as a shared instance. Both cases override equals, hashCode and
 * toString, so any two instances of the same case are equal and print as a short label.
 */
package it.subito.transactions.impl.actions.selleroffer.offer;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class SellerOfferEffect implements MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class SellerOfferNavigateBack extends SellerOfferEffect {

        @NotNull
        public static final SellerOfferNavigateBack instance = new SellerOfferNavigateBack(0);

        @Override
        public final boolean equals(Object obj) {
            // Equality is by type alone, so a freshly built instance equals the shared one. The
            // constant hash code keeps hashing consistent with that equality.
            return this == obj || (obj instanceof SellerOfferNavigateBack);
        }

        @Override
        public final int hashCode() {
            return -2087094671;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NavigateBack";
        }

        public SellerOfferNavigateBack(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SellerOfferNavigateToConflict extends SellerOfferEffect {

        @NotNull
        public static final SellerOfferNavigateToConflict instance = new SellerOfferNavigateToConflict(0);

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof SellerOfferNavigateToConflict);
        }

        @Override
        public final int hashCode() {
            return 128554359;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NavigateToConflict";
        }

        public SellerOfferNavigateToConflict(int i) {
            super(i);
        }
    }

    private SellerOfferEffect() {
    }

    /**
     * The int argument is ignored and only routes subclass construction to the private no-argument
     * constructor.
     */
    public SellerOfferEffect(int i) {
        this();
    }
}
