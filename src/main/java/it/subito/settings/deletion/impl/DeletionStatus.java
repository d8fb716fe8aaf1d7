/*
 * Represents the state of an account deletion request as four field-less subclasses: NoRequest,
 * Pending, InProgress and Expired. Each has a shared INSTANCE and overrides equals, hashCode and
 * toString, so any two objects of the same case are equal and print as the case name. A holder of
 * a DeletionStatus chooses behaviour by checking which subclass it has.
 */
package it.subito.settings.deletion.impl;

import org.jetbrains.annotations.NotNull;

public abstract class DeletionStatus {
    /**
     * The int argument is ignored; it only routes construction to the private constructor.
     */
    public DeletionStatus(int i) {
        this();
    }

    private DeletionStatus() {}

    public static final class NoRequest extends DeletionStatus {
        @NotNull
        public static final NoRequest INSTANCE = new NoRequest(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Only the runtime type is compared, because the class has no fields to check.
            if (!(o instanceof NoRequest)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The fixed value agrees with equals, since all NoRequest objects are equal to one
            // another.
            return 2047115791;
        }

        @Override
        @NotNull
        public final String toString() {
            return "NoRequest";
        }

        /**
         * Being public, this constructor can make more objects than INSTANCE, and they still
         * compare equal to it.
         */
        public NoRequest(int i) {
            super(i);
        }
    }

    public static final class Pending extends DeletionStatus {
        @NotNull
        public static final Pending INSTANCE = new Pending(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Pending)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1083147864;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Pending";
        }

        public Pending(int i) {
            super(i);
        }
    }

    public static final class InProgress extends DeletionStatus {
        @NotNull
        public static final InProgress INSTANCE = new InProgress(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InProgress)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1218280977;
        }

        @Override
        @NotNull
        public final String toString() {
            return "InProgress";
        }

        public InProgress(int i) {
            super(i);
        }
    }

    public static final class Expired extends DeletionStatus {
        @NotNull
        public static final Expired INSTANCE = new Expired(0);

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Expired)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 456500198;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Expired";
        }

        public Expired(int i) {
            super(i);
        }
    }
}
