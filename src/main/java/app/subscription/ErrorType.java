/*
 * Two stateless error kinds, each a singleton exposed as INSTANCE, share one marker interface so a
 * single value type can stand for either failure.
 */
package app.subscription;

import org.jetbrains.annotations.NotNull;

public interface ErrorType {

    public static final class ConnectionErrorType implements ErrorType {

        @NotNull
        public static final ConnectionErrorType INSTANCE = new ConnectionErrorType();

        /**
         * Equality is by type, so any ConnectionErrorType instance equals another, not just
         * INSTANCE; the constant hashCode keeps this consistent.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            return other instanceof ConnectionErrorType;
        }

        public final int hashCode() {
            return 1729007209;
        }

        @NotNull
        public final String toString() {
            return "ConnectionError";
        }
    }

    public static final class GenericErrorType implements ErrorType {

        @NotNull
        public static final GenericErrorType INSTANCE = new GenericErrorType();

        public final boolean equals(Object other) {
            // This follows the same type-based rule as the connection variant: any
            // GenericErrorType equals any other.
            return this == other || (other instanceof GenericErrorType);
        }

        public final int hashCode() {
            return -2099662286;
        }

        @NotNull
        public final String toString() {
            return "GenericError";
        }
    }
}
