/*
 * Models error kinds as three stateless singleton variants of one interface, each with its own
 * fixed text. Callers can tell the variants apart by type or by comparing with each INSTANCE. Each
 * variant declares no constructor, so Java gives it a public no-argument one, and more instances
 * than INSTANCE can exist.
 */
package app.state;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface ErrorState {

    @StabilityInferred(parameters = 1)
    public static final class GenericErrorState implements ErrorState {
        @NotNull
        public static final GenericErrorState INSTANCE = new GenericErrorState();

        /**
         * Equality is by type rather than identity, so any GenericErrorState, not just INSTANCE,
         * equals any other.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GenericErrorState)) {
                return false;
            }
            return true;
        }

        /**
         * A constant hash keeps equal instances hashing alike, since every instance of this class
         * is equal to every other.
         */
        public final int hashCode() {
            return 394572162;
        }

        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NetworkErrorState implements ErrorState {
        @NotNull
        public static final NetworkErrorState INSTANCE = new NetworkErrorState();

        /**
         * Because more NetworkErrorState objects can be created, matching on type keeps them equal
         * to INSTANCE; comparing with == would not.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NetworkErrorState)) {
                return false;
            }
            return true;
        }

        /**
         * Fixed because all NetworkErrorState instances compare equal.
         */
        public final int hashCode() {
            return -1976761895;
        }

        @NotNull
        public final String toString() {
            return "Network";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ServiceUnavailableState implements ErrorState {
        @NotNull
        public static final ServiceUnavailableState INSTANCE = new ServiceUnavailableState();

        /**
         * Any ServiceUnavailableState equals any other, so code matching on this state works with
         * any instance, not only INSTANCE.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ServiceUnavailableState)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return 24991184;
        }

        @NotNull
        public final String toString() {
            // Returns the bare variant name, with no class name or fields.
            return "ServiceUnavailable";
        }
    }
}
