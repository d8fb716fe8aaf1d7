/*
 * Represents the failure outcomes of prolonging an ad as three nested subclasses: a failed insert
 * into the renewed-ads store, a network failure, and an ad that is not expiring. Each subclass
 * carries no state and exposes a shared INSTANCE. It treats every object of its own class as
 * equal, returns one constant hash and prints a fixed name.
 */
package it.subito.syvonex.impl.prolong;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class ProlongResult {

    /**
     * Subclasses call this one; the int has no effect and control goes straight to the private
     * no-argument constructor.
     */
    public ProlongResult(int i) {
        this();
    }

    private ProlongResult() {
    }

    @StabilityInferred(parameters = 1)
    public static final class InsertDatabaseError extends ProlongResult {

        @NotNull
        public static final InsertDatabaseError INSTANCE = new InsertDatabaseError(0);

        public InsertDatabaseError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality depends only on the class, so a separately constructed InsertDatabaseError
            // still equals INSTANCE.
            if (!(other instanceof InsertDatabaseError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // One fixed value for the class keeps equal objects hashing alike, as the equals
            // contract requires.
            return 259314392;
        }

        @Override
        @NotNull
        public final String toString() {
            // The printed name differs from the class name, so logs show this longer text for this
            // case.
            return "InsertingIntoRenewedAdsDatabaseError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NetworkError extends ProlongResult {

        @NotNull
        public static final NetworkError INSTANCE = new NetworkError(0);

        public NetworkError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NetworkError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -33017966;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NetworkError";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NotExpiringAdError extends ProlongResult {

        @NotNull
        public static final NotExpiringAdError INSTANCE = new NotExpiringAdError(0);

        public NotExpiringAdError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Same class-only equality as the other two cases, so any NotExpiringAdError equals
            // INSTANCE.
            if (!(other instanceof NotExpiringAdError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -92677202;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NotExpiringAdError";
        }
    }
}
