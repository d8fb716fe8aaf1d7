/*
 * Models a lookup result as one of two variants, Generic and NotFound, each a final subclass with
 * a shared INSTANCE. Equality goes by variant, not identity: equals accepts any object of the same
 * subclass, and hashCode returns a fixed constant so equal objects hash alike.
 */
package app.lookup;

import org.jetbrains.annotations.NotNull;

public abstract class CacheLookup {
    /**
     * The int argument is ignored; it only chains to the private no-arg constructor.
     */
    public CacheLookup(int i) {
        this();
    }

    private CacheLookup() {
    }

    public static final class Generic extends CacheLookup {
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
            // Any Generic matches, so an extra new Generic(0) still equals INSTANCE.
            return other instanceof Generic;
        }

        @Override
        public final int hashCode() {
            return -1548729660;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    public static final class NotFound extends CacheLookup {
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
            return other instanceof NotFound;
        }

        @Override
        public final int hashCode() {
            return -1023038174;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NotFound";
        }
    }
}
