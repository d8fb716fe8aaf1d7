/*
 * Declares the offer screen's one-off effects; NavigateToThankYou is a stateless singleton whose
 * equality, hash and string depend only on its type.
 */
package it.subito.makeprooffer.impl.ui.offer;

import androidx.compose.runtime.internal.StabilityInferred;

import it.subito.mviarchitecture.api.MVIState;

import org.jetbrains.annotations.NotNull;

public interface OfferViewEffect extends MVIState {

    @StabilityInferred(parameters = 1)
    final class NavigateToThankYou implements OfferViewEffect {
        @NotNull
        public static final NavigateToThankYou instance = new NavigateToThankYou();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any NavigateToThankYou equals any other, which keeps the fixed hash code consistent
            // with equals even if more instances are made.
            return obj instanceof NavigateToThankYou;
        }

        @Override
        public final int hashCode() {
            return 1866212722;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NavigateToThankYou";
        }
    }
}
