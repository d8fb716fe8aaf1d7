/*
 * Defines the login error causes used in tracking as an abstract Error.Cause subclass with nested
 * final subclasses, each exposing one shared constant that pairs a numeric code string with a
 * kebab-case description.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

/**
 * All six nested types only pass their code and description through to Error.Cause, and their
 * codes are distinct: 3, 4, 5, 7, 8 and 9.
 */
public abstract class LoginError extends com.oblera.shared.events.schema.objects.Error.Cause {

    /**
     * The constant is the canonical instance; the public constructor still allows other code and
     * description pairs under this type.
     */
    public static final class GenericNetworkError extends LoginError {
            @NotNull
            public static final GenericNetworkError GENERIC_NETWORK_ERROR = new GenericNetworkError("7", "generic-network-error");

            public GenericNetworkError(String code, String description) {
                super(code, description);
            }
        }

        public static final class InactiveUserMustResetPasswordError extends LoginError {
            @NotNull
            public static final InactiveUserMustResetPasswordError INACTIVE_USER_MUST_RESET_PASSWORD = new InactiveUserMustResetPasswordError("8", "inactive-user-must-reset-pwd");

            public InactiveUserMustResetPasswordError(String code, String description) {
                super(code, description);
            }
        }

        public static final class AccountDeletedError extends LoginError {
            @NotNull
            public static final AccountDeletedError ACCOUNT_DELETED = new AccountDeletedError("9", "account-deleted");

            public AccountDeletedError(String code, String description) {
                super(code, description);
            }
        }
        public static final class WrongCredentialsError extends LoginError {
            @NotNull
            public static final WrongCredentialsError WRONG_CREDENTIALS = new WrongCredentialsError("4", "wrong-credentials");

            public WrongCredentialsError(String code, String description) {
                super(code, description);
            }
        }
        public static final class AccountNotActivatedError extends LoginError {
            @NotNull
            public static final AccountNotActivatedError ACCOUNT_NOT_ACTIVATED = new AccountNotActivatedError("5", "account-not-activated");

            public AccountNotActivatedError(String code, String description) {
                super(code, description);
            }
        }
        public static final class EmailNotValidError extends LoginError {
            @NotNull
            public static final EmailNotValidError EMAIL_NOT_VALID = new EmailNotValidError("3", "email-not-valid");

            public EmailNotValidError(String code, String description) {
                super(code, description);
            }
        }

        /**
         * Because the class is abstract, only subclasses reach this constructor, and it forwards
         * both strings unchanged.
         */
        public LoginError(String code, String description) {
            super(code, description);
        }
    }
