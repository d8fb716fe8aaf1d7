/*
 * Defines two singleton-style actions whose equality is by type: equals returns true for any
 * instance of the same subclass, hashCode is a fixed constant per subclass, and toString returns
 * the subclass name. Because of this, a Login built with new compares equal to Login.INSTANCE and
 * hashes the same.
 */
package app.auth2;

import org.jetbrains.annotations.NotNull;

/**
 * Closed (sealed) set of two stateless actions. The int constructor argument is ignored.
 */
public abstract sealed class AuthAction permits AuthAction.Login, AuthAction.SignUp {
    public AuthAction(int i) {}

    public static final class Login extends AuthAction {
        @NotNull
        public static final AuthAction.Login INSTANCE = new AuthAction.Login(0);

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any other Login counts as equal because Login holds no fields; null also fails this
            // instanceof test and returns false.
            if (!(other instanceof AuthAction.Login)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 308417973;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Login";
        }

        public Login(int i) {
            super(i);
        }
    }

    public static final class SignUp extends AuthAction {
        @NotNull
        public static final AuthAction.SignUp INSTANCE = new AuthAction.SignUp(0);

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AuthAction.SignUp)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1165889644;
        }

        @Override
        @NotNull
        public final String toString() {
            return "SignUp";
        }

        public SignUp(int i) {
            super(i);
        }
    }
}
