/*
 * Models registration failures as singleton-style values: connection, generic and unlogged
 * failures, plus six input validation errors grouped under ValidationError. Every concrete case is
 * a final class with a shared INSTANCE, equality by class, a fixed hash code and a short name from
 * toString. Callers can therefore compare cases with equals or branch on instanceof.
 */
package app.user;

import org.jetbrains.annotations.NotNull;

public abstract class RegistrationError {

    private RegistrationError() {
    }

    /**
     * The int argument is ignored; it only selects this public constructor, which delegates to the
     * private one, and each nested case passes 0.
     */
    public RegistrationError(int i) {
        this();
    }

    public static final class ConnectionError extends RegistrationError {
        /**
         * INSTANCE is the value to use, but the public constructor can still create more objects,
         * and equals treats all of them as the same error.
         */
        @NotNull
        public static final ConnectionError INSTANCE = new ConnectionError(0);

        public ConnectionError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object o) {
            // Because the class is final, instanceof matches only ConnectionError objects, so any
            // two of them compare equal whatever their identity.
            return this == o || o instanceof ConnectionError;
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps hashCode consistent with the type-only equals: equal objects,
            // such as INSTANCE and new ConnectionError(0), hash to the same number.
            return -978625153;
        }

        @NotNull
        public final String toString() {
            // Returns the bare case name without the Error suffix, the pattern that every case
            // here follows.
            return "Connection";
        }
    }

    public static final class GenericError extends RegistrationError {
        /**
         * Same pattern as ConnectionError: equality by class, a fixed hash and a short name.
         */
        @NotNull
        public static final GenericError INSTANCE = new GenericError(0);

        public GenericError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object o) {
            return this == o || o instanceof GenericError;
        }

        @Override
        public final int hashCode() {
            return 1909102294;
        }

        @NotNull
        public final String toString() {
            return "Generic";
        }
    }

    /**
     * Abstract grouping for input problems, so a caller can test instanceof ValidationError to
     * handle all six validation cases together, apart from the other failures.
     */
    public static abstract class ValidationError extends RegistrationError {

        public static final class AgeNotAllowedError extends ValidationError {
            @NotNull
            public static final AgeNotAllowedError INSTANCE = new AgeNotAllowedError(0);

            public AgeNotAllowedError(int i) {
                super(i);
            }

            @Override
            public final boolean equals(Object o) {
                return this == o || o instanceof AgeNotAllowedError;
            }

            @Override
            public final int hashCode() {
                return 959024011;
            }

            @NotNull
            public final String toString() {
                return "AgeNotAllowed";
            }
        }

        public static final class BadUserNameError extends ValidationError {
            @NotNull
            public static final BadUserNameError INSTANCE = new BadUserNameError(0);

            public BadUserNameError(int i) {
                super(i);
            }

            @Override
            public final boolean equals(Object o) {
                return this == o || o instanceof BadUserNameError;
            }

            @Override
            public final int hashCode() {
                return 130617266;
            }

            @NotNull
            public final String toString() {
                return "BadUserName";
            }
        }

        /**
         * EmptyUserNameError and BadUserNameError are distinct classes, so they never compare
         * equal to each other even though both concern the user name.
         */
        public static final class EmptyUserNameError extends ValidationError {
            @NotNull
            public static final EmptyUserNameError INSTANCE = new EmptyUserNameError(0);

            public EmptyUserNameError(int i) {
                super(i);
            }

            @Override
            public final boolean equals(Object o) {
                return this == o || o instanceof EmptyUserNameError;
            }

            @Override
            public final int hashCode() {
                return 1238157114;
            }

            @NotNull
            public final String toString() {
                return "EmptyUserName";
            }
        }

        public static final class InvalidBirthdateError extends ValidationError {
            @NotNull
            public static final InvalidBirthdateError INSTANCE = new InvalidBirthdateError(0);

            public InvalidBirthdateError(int i) {
                super(i);
            }

            @Override
            public final boolean equals(Object o) {
                return this == o || o instanceof InvalidBirthdateError;
            }

            @Override
            public final int hashCode() {
                return 917274495;
            }

            @NotNull
            public final String toString() {
                return "InvalidBirthdate";
            }
        }

        /**
         * Neither name-length case carries the length or the limit; each is a value with no
         * fields.
         */
        public static final class NameTooLongError extends ValidationError {
            @NotNull
            public static final NameTooLongError INSTANCE = new NameTooLongError(0);

            public NameTooLongError(int i) {
                super(i);
            }

            @Override
            public final boolean equals(Object o) {
                return this == o || o instanceof NameTooLongError;
            }

            @Override
            public final int hashCode() {
                return 1610642556;
            }

            @NotNull
            public final String toString() {
                return "NameTooLong";
            }
        }

        public static final class NameTooShortError extends ValidationError {
            @NotNull
            public static final NameTooShortError INSTANCE = new NameTooShortError(0);

            public NameTooShortError(int i) {
                super(i);
            }

            @Override
            public final boolean equals(Object o) {
                return this == o || o instanceof NameTooShortError;
            }

            @Override
            public final int hashCode() {
                // Hash values can be negative, as here; only consistency with equals matters, not
                // the sign.
                return -1603430788;
            }

            @NotNull
            public final String toString() {
                return "NameTooShort";
            }
        }

        /**
         * Same constructor pairing as the outer class: this private constructor reaches
         * RegistrationError's private one, and the int version delegates to it.
         */
        private ValidationError() {
        }

        public ValidationError(int i) {
            this();
        }
    }

    /**
     * UnloggedError sits directly under RegistrationError, not under ValidationError, so
     * instanceof ValidationError checks are false for it.
     */
    public static final class UnloggedError extends RegistrationError {
        @NotNull
        public static final UnloggedError INSTANCE = new UnloggedError(0);

        public UnloggedError(int i) {
            super(i);
        }

        @Override
        public final boolean equals(Object o) {
            return this == o || o instanceof UnloggedError;
        }

        @Override
        public final int hashCode() {
            return 1326383164;
        }

        @NotNull
        public final String toString() {
            return "Unlogged";
        }
    }
}
