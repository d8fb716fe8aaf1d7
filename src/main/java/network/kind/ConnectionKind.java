/*
 * Two singleton marker types implementing one interface, distinguishing a generic connection from
 * a network connection by type alone. Each overrides equals to match any object of its own class,
 * returns a fixed hash so equal objects hash alike, and prints a short label.
 */
package network.kind;

import org.jetbrains.annotations.NotNull;

public interface ConnectionKind {

    final class GenericKind implements ConnectionKind {

        public static final @NotNull GenericKind instance = new GenericKind();

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof ConnectionKind.GenericKind;
        }

        @Override
        public final int hashCode() {
            return 867743721;
        }

        @Override
        public final @NotNull String toString() {
            // The label drops the Kind suffix: this prints Generic, and NetworkKind prints
            // Network.
            return "Generic";
        }
    }

    final class NetworkKind implements ConnectionKind {

        public static final @NotNull NetworkKind instance = new NetworkKind();

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof ConnectionKind.NetworkKind;
        }

        @Override
        public final int hashCode() {
            return -1503590336;
        }

        @Override
        public final @NotNull String toString() {
            return "Network";
        }
    }
}
