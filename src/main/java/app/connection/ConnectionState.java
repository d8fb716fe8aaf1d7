/*
 * Models connection status as two stateless singleton-style types, Connected and Disconnected,
 * each with a shared INSTANCE. Equality is by type: equals accepts any instance of the same class,
 * hashCode returns a fixed constant per class, and toString gives the class name, so states can be
 * compared or logged without relying on identity.
 */
package app.connection;

import org.jetbrains.annotations.NotNull;

public interface ConnectionState {
    final class Connected implements ConnectionState {
        @NotNull
        public static final ConnectionState.Connected INSTANCE = new ConnectionState.Connected();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Null and the other state both fail this test, so Connected never equals
            // Disconnected.
            if (!(other instanceof ConnectionState.Connected)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 288943257;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Connected";
        }
    }

    final class Disconnected implements ConnectionState {
        @NotNull
        public static final ConnectionState.Disconnected INSTANCE = new ConnectionState.Disconnected();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConnectionState.Disconnected)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1788709547;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Disconnected";
        }
    }
}
