/*
 * Models the events of the account deletion flow as five field-less subclasses of one abstract
 * base: GenericError, Requested, LoginSuccess, LoginCanceled and Confirmed. Each offers a shared
 * INSTANCE and overrides equals, hashCode and toString so that objects behave like plain values.
 * Code receiving a DeletionEvent tells the cases apart by type, and toString returns just the case
 * name.
 */
package it.subito.settings.deletion.impl;

import org.jetbrains.annotations.NotNull;

public abstract class DeletionEvent {
    /**
     * The int argument is never read; the call only forwards to the private no-argument
     * constructor.
     */
    public DeletionEvent(int i) {
        this();
    }

    private DeletionEvent() {}

    public static final class GenericError extends DeletionEvent {
        @NotNull
        public static final GenericError INSTANCE = new GenericError(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Equality depends only on the runtime type, so a separately constructed GenericError
            // is equal to INSTANCE.
            if (!(o instanceof GenericError)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash stays consistent with equals, because every GenericError is equal to
            // every other.
            return -538432223;
        }

        @Override
        @NotNull
        public final String toString() {
            return "GenericError";
        }

        /**
         * The constructor is public, so extra instances can exist; the type-based equals keeps
         * them interchangeable with INSTANCE.
         */
        public GenericError(int i) {
            super(i);
        }
    }

    public static final class Requested extends DeletionEvent {
        @NotNull
        public static final Requested INSTANCE = new Requested(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Requested)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -681455938;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Requested";
        }

        public Requested(int i) {
            super(i);
        }
    }

    public static final class LoginSuccess extends DeletionEvent {
        @NotNull
        public static final LoginSuccess INSTANCE = new LoginSuccess(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginSuccess)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1869100810;
        }

        @Override
        @NotNull
        public final String toString() {
            return "LoginSuccess";
        }

        public LoginSuccess(int i) {
            super(i);
        }
    }

    public static final class LoginCanceled extends DeletionEvent {
        @NotNull
        public static final LoginCanceled INSTANCE = new LoginCanceled(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginCanceled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -262902158;
        }

        @Override
        @NotNull
        public final String toString() {
            return "LoginCanceled";
        }

        public LoginCanceled(int i) {
            super(i);
        }
    }

    public static final class Confirmed extends DeletionEvent {
        @NotNull
        public static final Confirmed INSTANCE = new Confirmed(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Confirmed)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 2115467951;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Confirmed";
        }

        public Confirmed(int i) {
            super(i);
        }
    }
}
