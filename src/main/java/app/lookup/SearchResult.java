/*
 * Represents a search outcome as either Generic or NotFound, each a final subclass exposing a
 * shared INSTANCE. Comparison is by subclass: equals returns true for any object of the same
 * variant, and each hashCode is a fixed constant, which keeps equal objects in the same hash
 * bucket.
 */
package app.lookup;

import org.jetbrains.annotations.NotNull;

public abstract class SearchResult {
    /**
     * Ignores its int argument and forwards to the private constructor.
     */
    public SearchResult(int i) {
        this();
    }

    private SearchResult() {
    }

    public static final class Generic extends SearchResult {
        @NotNull
        public static final Generic INSTANCE = new Generic(0);

        public Generic(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Generic;
        }

        @Override
        public final int hashCode() {
            return 144666910;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    public static final class NotFound extends SearchResult {
        @NotNull
        public static final NotFound INSTANCE = new NotFound(0);

        public NotFound(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A separately constructed NotFound still compares equal, so callers may test against
            // INSTANCE with equals.
            return other instanceof NotFound;
        }

        @Override
        public final int hashCode() {
            return -67352056;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NotFound";
        }
    }
}
