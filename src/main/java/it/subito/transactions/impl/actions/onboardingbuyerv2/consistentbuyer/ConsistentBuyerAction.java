/*
 * Defines the one-shot effects that this onboarding step emits through the MVI effect channel:
 * open the unguided flow, open the payment flow, or close. Each effect is a stateless singleton
 * reached through its INSTANCE field, so a receiver can match on type or compare against INSTANCE.
 * Every class treats any instance of itself as equal and returns a fixed hash code, which keeps
 * equals and hashCode consistent even if extra instances get created.
 */
package it.subito.transactions.impl.actions.onboardingbuyerv2.consistentbuyer;

import app.mvi.MviEffect;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface ConsistentBuyerAction extends MviEffect {

    @StabilityInferred(parameters = 1)
    public static final class OpenUnguidedFlowAction implements ConsistentBuyerAction {

        /**
         * Shared instance to emit; equality still holds for any other instance of the class.
         */
        @NotNull
        public static final OpenUnguidedFlowAction INSTANCE = new OpenUnguidedFlowAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // There are no fields to compare, so any instance of this class is equal; null fails
            // the instanceof test and gives false.
            if (!(o instanceof OpenUnguidedFlowAction)) {
                return false;
            }
            return true;
        }

        /**
         * Fixed value, matching the rule that all instances are equal.
         */
        @Override
        public final int hashCode() {
            return 913707511;
        }

        @Override
        @NotNull
        public final String toString() {
            // The label drops the Action suffix of the class name.
            return "OpenUnguidedFlow";
        }
    }

    /**
     * Same singleton pattern as OpenUnguidedFlowAction, for the payment flow effect.
     */
    @StabilityInferred(parameters = 1)
    public static final class OpenPaymentFlowAction implements ConsistentBuyerAction {

        @NotNull
        public static final OpenPaymentFlowAction INSTANCE = new OpenPaymentFlowAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OpenPaymentFlowAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 496221932;
        }

        @Override
        @NotNull
        public final String toString() {
            return "OpenPaymentFlow";
        }
    }

    /**
     * Same singleton pattern, for the close effect.
     */
    @StabilityInferred(parameters = 1)
    public static final class CloseAction implements ConsistentBuyerAction {

        @NotNull
        public static final CloseAction INSTANCE = new CloseAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CloseAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 584557498;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }
    }
}
