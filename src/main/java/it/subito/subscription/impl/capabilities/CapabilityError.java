/*
 * Defines two singleton error kinds. Each equals matches any instance of its own class, and each
 * hashCode returns one fixed constant per class so it agrees with equals. Each toString gives the
 * bare class name.
 */
package it.subito.subscription.impl.capabilities;

import org.jetbrains.annotations.NotNull;

public interface CapabilityError {

    public final class ConnectionError implements CapabilityError {
        @NotNull
        public static final ConnectionError INSTANCE = new ConnectionError();

        @Override
        public final boolean equals(Object obj) {
            // The test is by type rather than identity, so an instance made outside INSTANCE still
            // equals it.
            return this == obj || (obj instanceof ConnectionError);
        }

        @Override
        public final int hashCode() {
            return 1857107599;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ConnectionError";
        }
    }

    public final class GenericError implements CapabilityError {
        @NotNull
        public static final GenericError INSTANCE = new GenericError();

        @Override
        public final boolean equals(Object obj) {
            return this == obj || (obj instanceof GenericError);
        }

        @Override
        public final int hashCode() {
            // The constant is fixed per class and differs from ConnectionError's, so the two kinds
            // hash apart.
            return 907439052;
        }

        @Override
        @NotNull
        public final String toString() {
            return "GenericError";
        }
    }
}
