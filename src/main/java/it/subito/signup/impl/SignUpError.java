/*
 * Sign-up failures as a family of Error.Cause subclasses from the tracking schema. Each subclass
 * exposes one shared INSTANCE with a code string and a hyphenated name. The codes run from "1" to
 * "10" with no repeats: password 1, email not valid 2, already registered 3, missing terms 4, not
 * activated 5, age 6, name 7, generic network 8, geo 9, gender 10. The constructors are public, so
 * instances with other codes can also be made.
 */
package it.subito.signup.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Errors used for the Sign Up.
 */
@StabilityInferred(parameters = 1)
public abstract class SignUpError extends com.oblera.shared.events.schema.objects.Error.Cause {

    /**
     * Code and name go straight to Error.Cause. The code is text such as "3", not an int.
     */
    public SignUpError(String code, String name) {
        super(code, name);
    }

    @StabilityInferred(parameters = 1)
    public static final class EmailAlreadyRegisteredError extends SignUpError {
        /**
         * Each INSTANCE is built once when its class loads. Because no two subclasses share a
         * code, a code string leads back to a single subclass.
         */
        @NotNull
        public static final EmailAlreadyRegisteredError INSTANCE = new EmailAlreadyRegisteredError("3", "email-already-registered");

        public EmailAlreadyRegisteredError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class EmailNotValidError extends SignUpError {
        @NotNull
        public static final EmailNotValidError INSTANCE = new EmailNotValidError("2", "email-not-valid");

        public EmailNotValidError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class GeoInvalidError extends SignUpError {
        /**
         * Geo and gender hold the two highest codes, 9 and 10, above the generic network error's
         * 8.
         */
        @NotNull
        public static final GeoInvalidError INSTANCE = new GeoInvalidError("9", "geo-invalid");

        public GeoInvalidError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class GenderInvalidError extends SignUpError {
        @NotNull
        public static final GenderInvalidError INSTANCE = new GenderInvalidError("10", "gender-invalid");

        public GenderInvalidError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class AgeNotValidError extends SignUpError {
        @NotNull
        public static final AgeNotValidError INSTANCE = new AgeNotValidError("6", "age-not-valid");

        public AgeNotValidError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class MissingTermsError extends SignUpError {
        @NotNull
        public static final MissingTermsError INSTANCE = new MissingTermsError("4", "missing-tos");

        public MissingTermsError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PasswordNotValidError extends SignUpError {
        /**
         * The password error holds the lowest code, "1".
         */
        @NotNull
        public static final PasswordNotValidError INSTANCE = new PasswordNotValidError("1", "password-not-valid");

        public PasswordNotValidError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class NameNotValidError extends SignUpError {
        @NotNull
        public static final NameNotValidError INSTANCE = new NameNotValidError("7", "name-not-valid");

        public NameNotValidError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class AccountNotActivatedError extends SignUpError {
        @NotNull
        public static final AccountNotActivatedError INSTANCE = new AccountNotActivatedError("5", "account-not-activated");

        public AccountNotActivatedError(String code, String name) {
            super(code, name);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class GenericNetworkError extends SignUpError {
        @NotNull
        public static final GenericNetworkError INSTANCE = new GenericNetworkError("8", "generic-network-error");

        public GenericNetworkError(String code, String name) {
            super(code, name);
        }
    }
}
