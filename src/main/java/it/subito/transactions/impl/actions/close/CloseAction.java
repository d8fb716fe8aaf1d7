/*
 * Defines the two close actions, Close and Resubmit, as stateless value types whose equality
 * depends only on their class.
 */
package it.subito.transactions.impl.actions.close;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface CloseAction {

    @StabilityInferred(parameters = 1)
    final class Close implements CloseAction {

        @NotNull
        public static final Close instance = new Close();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Close)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash, so every Close hashes alike, which is consistent with equals.
            return -2135539967;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Close";
        }
    }

    @StabilityInferred(parameters = 1)
    final class Resubmit implements CloseAction {

        /**
         * Resubmit has no fields, so objects from either constructor are interchangeable.
         */
        public Resubmit() {
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Resubmit)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode(0) is 0, so every Resubmit hashes to 0.
            return Integer.hashCode(0);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Resubmit(option=0)";
        }

        /**
         * The int argument is ignored.
         */
        public Resubmit(int i) {
        }
    }
}
