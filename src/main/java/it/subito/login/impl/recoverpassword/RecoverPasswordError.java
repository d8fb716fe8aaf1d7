/*
 * Closed set of recover-password failures (abuse, invalid email, invalid email domain, service
 * unavailable and unknown), each a stateless class with a shared INSTANCE. Equality is by type, so
 * comparing against INSTANCE or testing with instanceof gives the same answer for any instance.
 */
package it.subito.login.impl.recoverpassword;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

public interface RecoverPasswordError {

    /**
     * Abuse case; it carries no data, so the shared INSTANCE stands for every occurrence.
     */
    @StabilityInferred(parameters = 1)
    public static final class AbuseError
            implements RecoverPasswordError {

        @NotNull
        public static final RecoverPasswordError.AbuseError INSTANCE = new RecoverPasswordError.AbuseError();

        /**
         * Equal to any AbuseError, not just INSTANCE, so a separately built instance still
         * compares equal; null fails the instanceof test and yields false.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof RecoverPasswordError.AbuseError;
            }
        }

        /**
         * A fixed hash is consistent with type-based equality, since all AbuseError values are
         * equal.
         */
        @Override
        public int hashCode() {
            return -677296654;
        }

        /**
         * Returns the bare case name with no class prefix, e.g. Abuse.
         */
        @Override
        @NotNull
        public String toString() {
            return "Abuse";
        }
    }

    /**
     * Invalid-email case; like the others it compares equal by type alone.
     */
    @StabilityInferred(parameters = 1)
    public static final class InvalidEmailError
            implements RecoverPasswordError {

        @NotNull
        public static final RecoverPasswordError.InvalidEmailError INSTANCE = new RecoverPasswordError.InvalidEmailError();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof RecoverPasswordError.InvalidEmailError;
            }
        }

        /**
         * Each case uses a different constant, so the five cases land on distinct hash values.
         */
        @Override
        public int hashCode() {
            return 1563244089;
        }

        @Override
        @NotNull
        public String toString() {
            return "InvalidEmail";
        }
    }

    /**
     * Invalid-domain case, distinct by type from InvalidEmailError: the two are never equal since
     * each equals checks only its own class.
     */
    @StabilityInferred(parameters = 1)
    public static final class InvalidEmailDomainError
            implements RecoverPasswordError {

        @NotNull
        public static final RecoverPasswordError.InvalidEmailDomainError INSTANCE = new RecoverPasswordError.InvalidEmailDomainError();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof RecoverPasswordError.InvalidEmailDomainError;
            }
        }

        @Override
        public int hashCode() {
            return -645355427;
        }

        /**
         * String output is InvalidEmailDomain, without the Error suffix of the class name.
         */
        @Override
        @NotNull
        public String toString() {
            return "InvalidEmailDomain";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ServiceUnavailableError
            implements RecoverPasswordError {

        @NotNull
        public static final RecoverPasswordError.ServiceUnavailableError INSTANCE = new RecoverPasswordError.ServiceUnavailableError();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof RecoverPasswordError.ServiceUnavailableError;
            }
        }

        @Override
        public int hashCode() {
            return -686554705;
        }

        @Override
        @NotNull
        public String toString() {
            return "ServiceUnavailable";
        }
    }

    /**
     * Unknown case; it too has no fields, so equals needs only the instanceof check.
     */
    @StabilityInferred(parameters = 1)
    public static final class UnknownError
            implements RecoverPasswordError {

        @NotNull
        public static final RecoverPasswordError.UnknownError INSTANCE = new RecoverPasswordError.UnknownError();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                return other instanceof RecoverPasswordError.UnknownError;
            }
        }

        @Override
        public int hashCode() {
            return -1437639306;
        }

        @Override
        @NotNull
        public String toString() {
            return "Unknown";
        }
    }
}
