/*
 * Defines a closed set of password-change failure causes, each a nested final subclass of the
 * schema's error cause that passes a code string and a hyphenated name up through the shared
 * constructor. Every subclass exposes one ready-made instance and overrides equals, hashCode and
 * toString so that any two objects of the same subclass compare equal, hash alike and print as the
 * bare class name, whatever arguments they were built with. The instance fields carry the codes 1,
 * 3, 4, 5, 6, 7, 8 and 10, and no cause here uses 2 or 9.
 */
package account.password;

import androidx.compose.runtime.internal.StabilityInferred;

import com.oblera.shared.events.schema.objects.Error.Cause;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class PasswordError extends Cause {

    /**
     * Stores nothing itself; code and name go straight to the parent cause's constructor.
     */
    public PasswordError(String code, String name) {
        super(code, name);
    }

    @StabilityInferred(parameters = 1)
    public static final class ErrorCriteriaPwLong extends PasswordError {

        /**
         * Code "7"; because equals ignores fields, another object built with different arguments
         * still equals this one.
         */
        public static final @NotNull ErrorCriteriaPwLong instance = new ErrorCriteriaPwLong("7", "error-criteria-pw-long");

        /**
         * Equality is by class only: identity returns early, otherwise any object of this final
         * class matches, and null fails the instanceof test.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof ErrorCriteriaPwLong;
        }

        /**
         * A fixed constant keeps hashCode consistent with the class-only equals, since all equal
         * objects share it.
         */
        @Override
        public final int hashCode() {
            return -1918508943;
        }

        @Override
        public final @NotNull String toString() {
            // Prints the class name, not the code or name given to the constructor.
            return "ErrorCriteriaPwLong";
        }

        /**
         * Public, so further objects can be created, but they still compare equal to instance.
         */
        public ErrorCriteriaPwLong(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ErrorCriteriaPwMissLetter extends PasswordError {

        /**
         * Code "6"; same class-only equality, fixed hash and class-name toString as the other
         * causes.
         */
        public static final @NotNull ErrorCriteriaPwMissLetter instance = new ErrorCriteriaPwMissLetter("6", "error-criteria-pw-miss-letter");

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof ErrorCriteriaPwMissLetter;
        }

        @Override
        public final int hashCode() {
            return 1337169527;
        }

        @Override
        public final @NotNull String toString() {
            return "ErrorCriteriaPwMissLetter";
        }

        public ErrorCriteriaPwMissLetter(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ErrorCriteriaPwMissNumber extends PasswordError {

        /**
         * Code "5"; same class-only equality and fixed hash as its siblings.
         */
        public static final @NotNull ErrorCriteriaPwMissNumber instance = new ErrorCriteriaPwMissNumber("5", "error-criteria-pw-miss-number");

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof ErrorCriteriaPwMissNumber;
        }

        @Override
        public final int hashCode() {
            return 1408978330;
        }

        @Override
        public final @NotNull String toString() {
            return "ErrorCriteriaPwMissNumber";
        }

        public ErrorCriteriaPwMissNumber(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ErrorCriteriaPwShort extends PasswordError {

        /**
         * Code "4"; same class-only equality and fixed hash as its siblings.
         */
        public static final @NotNull ErrorCriteriaPwShort instance = new ErrorCriteriaPwShort("4", "error-criteria-pw-short");

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof ErrorCriteriaPwShort;
        }

        @Override
        public final int hashCode() {
            return 662022439;
        }

        @Override
        public final @NotNull String toString() {
            return "ErrorCriteriaPwShort";
        }

        public ErrorCriteriaPwShort(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class GenericNetworkError extends PasswordError {

        /**
         * Code "8"; the only cause here whose name refers to the network rather than to the
         * password itself.
         */
        public static final @NotNull GenericNetworkError instance = new GenericNetworkError("8", "generic-network-error");

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof GenericNetworkError;
        }

        @Override
        public final int hashCode() {
            return 1928069848;
        }

        @Override
        public final @NotNull String toString() {
            return "GenericNetworkError";
        }

        public GenericNetworkError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PasswordNotValid extends PasswordError {

        /**
         * Code "1", the lowest code among these causes.
         */
        public static final @NotNull PasswordNotValid instance = new PasswordNotValid("1", "password-not-valid");

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof PasswordNotValid;
        }

        @Override
        public final int hashCode() {
            return 1769495325;
        }

        @Override
        public final @NotNull String toString() {
            return "PasswordNotValid";
        }

        public PasswordNotValid(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PasswordsNotMatch extends PasswordError {

        /**
         * Code "3"; same class-only equality and fixed hash as its siblings.
         */
        public static final @NotNull PasswordsNotMatch instance = new PasswordsNotMatch("3", "passwords-not-match");

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof PasswordsNotMatch;
        }

        @Override
        public final int hashCode() {
            return -117188431;
        }

        @Override
        public final @NotNull String toString() {
            return "PasswordsNotMatch";
        }

        public PasswordsNotMatch(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SamePassword extends PasswordError {

        /**
         * Code "10", the only two-digit code among these causes.
         */
        public static final @NotNull SamePassword instance = new SamePassword("10", "same-password");

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;

            return other instanceof SamePassword;
        }

        @Override
        public final int hashCode() {
            return -465796070;
        }

        @Override
        public final @NotNull String toString() {
            return "SamePassword";
        }

        public SamePassword(String code, String name) {
            super(code, name);
        }
    }
}
