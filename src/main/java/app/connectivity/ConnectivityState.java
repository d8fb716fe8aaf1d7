/*
 * Models connectivity outcomes as an interface whose nested classes carry no fields and each
 * expose one shared instance. Equality is by class, so two objects of the same nested class always
 * compare equal, including ones built apart from instance through the implicit public constructor.
 * hashCode returns a fixed constant per class, which keeps equal objects hashing alike. toString
 * returns the class's simple name.
 */
package app.connectivity;

import org.jetbrains.annotations.NotNull;

public interface ConnectivityState {

    public final class MissingConnectivity implements ConnectivityState {

        /**
         * Shared instance for callers to use and compare against; any other MissingConnectivity
         * still equals it.
         */
        @NotNull
        public static final MissingConnectivity instance = new MissingConnectivity();

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Also returns false for null, since instanceof is false for null.
            if (!(obj instanceof MissingConnectivity)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Constant hash, valid because every MissingConnectivity equals every other.
            return -1499274122;
        }

        @Override // java.lang.Object
        @NotNull
        public final String toString() {
            return "MissingConnectivity";
        }
    }

    public final class Unknown implements ConnectivityState {

        @NotNull
        public static final Unknown instance = new Unknown();

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Unknown)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Constant hash, matching the by-class equality above.
            return -394196989;
        }

        @Override // java.lang.Object
        @NotNull
        public final String toString() {
            return "Unknown";
        }
    }

    public final class UnparsableUrl implements ConnectivityState {

        @NotNull
        public static final UnparsableUrl instance = new UnparsableUrl();

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UnparsableUrl)) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Constant hash, matching the by-class equality above.
            return 805183043;
        }

        @Override // java.lang.Object
        @NotNull
        public final String toString() {
            return "UnparsableUrl";
        }
    }
}
