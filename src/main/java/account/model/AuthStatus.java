/*
 * Closed set of authentication outcomes: two nested final subclasses each expose a shared
 * INSTANCE, compare equal to any object of their own class, and print their simple name.
 */
package account.model;

import org.jetbrains.annotations.NotNull;

public abstract class AuthStatus {

    public static final class Generic extends AuthStatus {
        @NotNull
        public static final Generic INSTANCE = new Generic(0);

        public Generic(int i) {
            super(i);
        }

        /**
         * Any Generic equals any other Generic, so extra instances made through the public
         * constructor still compare equal to INSTANCE.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof Generic)) {
                return false;
            }

            return true;
        }

        /**
         * A fixed hash fits the type-only equality, since all Generic objects are equal.
         */
        public final int hashCode() {
            return 572428060;
        }

        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    public static final class NotAuthorized extends AuthStatus {
        @NotNull
        public static final NotAuthorized INSTANCE = new NotAuthorized(0);

        public NotAuthorized(int i) {
            super(i);
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof NotAuthorized)) {
                return false;
            }

            return true;
        }

        public final int hashCode() {
            return -313586093;
        }

        @NotNull
        public final String toString() {
            return "NotAuthorized";
        }
    }

    private AuthStatus() {
    }

    /**
     * The int argument is ignored; this only forwards to the private no-arg constructor.
     */
    public AuthStatus(int i) {
        this();
    }
}
