/*
 * Defines the one-shot MVI effects for this onboarding step: close, go to the finalize screen, or
 * go to buyer purchase creation. Each effect is a stateless singleton exposed as INSTANCE, so
 * receivers can match on type alone. Every class counts any instance of itself as equal and
 * returns a fixed hash code, so equals and hashCode stay consistent even when extra instances are
 * created.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.newbuynowbuyer;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface BuyNowBuyerAction extends MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class CloseAction implements BuyNowBuyerAction {

        /**
         * Shared instance to emit; equality also holds for any other instance.
         */
        @NotNull
        public static final CloseAction INSTANCE = new CloseAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Without fields, any instance of this class is equal; null fails instanceof and gives
            // false.
            if (!(o instanceof CloseAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed value, consistent with all instances being equal.
            return -417820108;
        }

        @Override
        @NotNull
        public final String toString() {
            // Same label as the other module's close effect, so log output alone does not tell
            // them apart.
            return "Close";
        }
    }

    /**
     * Same singleton pattern, for the finalize navigation effect.
     */
    @StabilityInferred(parameters = 1)
    public static final class NavigateToCyviRelFinalizeAction implements BuyNowBuyerAction {

        @NotNull
        public static final NavigateToCyviRelFinalizeAction INSTANCE = new NavigateToCyviRelFinalizeAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NavigateToCyviRelFinalizeAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 724785985;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NavigateToCyviRelFinalize";
        }
    }

    /**
     * Same singleton pattern, for the buyer purchase creation navigation effect.
     */
    @StabilityInferred(parameters = 1)
    public static final class NavigateToBuyerPurchaseCreationAction implements BuyNowBuyerAction {

        @NotNull
        public static final NavigateToBuyerPurchaseCreationAction INSTANCE = new NavigateToBuyerPurchaseCreationAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof NavigateToBuyerPurchaseCreationAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1206986845;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NavigateToBuyerPurchaseCreation";
        }
    }
}
