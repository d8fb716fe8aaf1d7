/*
 * One-shot screen effects, Close and NavigateToOffer, each with a shared instance. Each class
 * gives its instances value equality by type: any two Close objects are equal, share a constant
 * hash and print their simple name. A separately built instance therefore still matches the shared
 * one.
 */
package it.subito.transactions.impl.actions.selleroffer.onboarding;

import androidx.compose.runtime.internal.StabilityInferred;

import app.mvi.MviEffect;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class SellerOfferOnboardingEffect implements MviEffect {
    private SellerOfferOnboardingEffect() {
    }

    public SellerOfferOnboardingEffect(int i) {
        this();
    }

    @StabilityInferred(parameters = 1)
    public static final class Close extends SellerOfferOnboardingEffect {

        @NotNull
        public static final Close instance = new Close(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Close)) return false;
            // Any Close equals any other, since the class has no state to compare.
            return true;
        }

        @Override
        public final int hashCode() {
            // Constant, so all equal Close instances hash alike.
            return -46133611;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }

        public Close(int i) {
            super(i);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NavigateToOffer extends SellerOfferOnboardingEffect {

        @NotNull
        public static final NavigateToOffer instance = new NavigateToOffer(0);

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof NavigateToOffer)) return false;
            // Any NavigateToOffer equals any other, since the class holds no state.
            return true;
        }

        @Override
        public final int hashCode() {
            // Constant hash, consistent with the type-only equals above.
            return -90045875;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NavigateToOffer";
        }

        public NavigateToOffer(int i) {
            super(i);
        }
    }
}
