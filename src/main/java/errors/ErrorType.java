/*
 * Models a closed set of four error kinds, each a final stateless class with a shared INSTANCE.
 * The classes declare no constructor, so more instances can be made, but equals treats every
 * instance of a kind as equal to every other. Each kind also returns a fixed hash code and its
 * simple name from toString, so these values can be compared, put in hash sets or used as map
 * keys, and logged.
 */
package errors;

import org.jetbrains.annotations.NotNull;

public interface ErrorType {

    final class ConnectionError implements ErrorType {

        @NotNull
        public static final ConnectionError INSTANCE = new ConnectionError();

        /**
         * Returns true for the same reference or for any other instance of this class, and false
         * for null or other kinds. Equality is therefore by type, not by identity.
         */
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ConnectionError)) {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            // A fixed constant agrees with equals, because all equal instances must return the
            // same hash.
            return 269658231;
        }

        @NotNull
        public final String toString() {
            // Returns the bare kind name, with no identity suffix.
            return "ConnectionError";
        }
    }

    final class UnknownError implements ErrorType {
        @NotNull
        public static final UnknownError INSTANCE = new UnknownError();

        /**
         * The same equality by type as ConnectionError: any UnknownError equals any other.
         */
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof UnknownError)) {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return -1686474671;
        }

        @NotNull
        public final String toString() {
            return "UnknownError";
        }
    }

    final class DisabledError implements ErrorType {
        @NotNull
        public static final DisabledError INSTANCE = new DisabledError();

        /**
         * Equality by type: every DisabledError instance equals every other, and nothing else.
         */
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof DisabledError)) {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return 1849706201;
        }

        @NotNull
        public final String toString() {
            return "DisabledError";
        }
    }

    final class NetworkError implements ErrorType {
        @NotNull
        public static final NetworkError INSTANCE = new NetworkError();

        /**
         * Equality by type: every NetworkError instance equals every other, and nothing else.
         */
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof NetworkError)) {
                    return false;
                }
                return true;
            } else {
                return true;
            }
        }

        public final int hashCode() {
            return -386674451;
        }

        @NotNull
        public final String toString() {
            // Returns the kind name, which is the same for every instance.
            return "NetworkError";
        }
    }


}
