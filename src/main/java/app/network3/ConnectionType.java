/*
 * Models the kind of connection as a closed set of singleton subtypes: the private constructor
 * means only the nested NetworkType and UnknownType classes can extend ConnectionType, and each
 * exposes one shared INSTANCE. Callers can compare against INSTANCE directly or by equals, since
 * equality is by subtype rather than identity, and toString yields a readable label for logging.
 */
package app.network3;

import org.jetbrains.annotations.NotNull;

public abstract class ConnectionType {

    /**
     * Private so no subclass outside this file can exist, which keeps the two nested types the
     * complete set.
     */
    private ConnectionType() {
    }

    public static final class NetworkType extends ConnectionType {

        @NotNull
        public static final ConnectionType.NetworkType INSTANCE = new ConnectionType.NetworkType();

        private NetworkType() {
        }

        @NotNull
        public String toString() {
            return "Network";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // Any NetworkType counts as equal; with a private constructor, INSTANCE is in
                // practice the only one.
                return !(other instanceof ConnectionType.NetworkType) ? false : true;
            }
        }

        public int hashCode() {
            // Fixed constant, consistent with equals because all NetworkType values are equal.
            return -1272504109;
        }
    }

    public static final class UnknownType extends ConnectionType {

        @NotNull
        public static final ConnectionType.UnknownType INSTANCE = new ConnectionType.UnknownType();

        private UnknownType() {
        }

        @NotNull
        public String toString() {
            return "Unknown";
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                // Same type-based equality as NetworkType, so Unknown never equals Network.
                return !(other instanceof ConnectionType.UnknownType) ? false : true;
            }
        }

        public int hashCode() {
            // Fixed constant, distinct from the NetworkType value.
            return 894137071;
        }
    }
}
