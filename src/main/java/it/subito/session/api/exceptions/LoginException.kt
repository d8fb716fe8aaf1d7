package it.subito.session.api.exceptions

/**
 * Sealed, so a when over its subtypes needs no else branch.
 */
sealed class LoginException(cause: Throwable? = null) : RuntimeException(cause) {

    /**
     * The login service is unavailable
     */
    data class ServiceUnavailable(
        override val cause: Throwable? = null,
    ) : LoginException(cause)

    /**
     * The account used for login has been deleted
     */
    data object AccountDeleted : LoginException()

    data object InvalidToken : LoginException()

    /**
     * Something else happened
     */
    data class Unknown(
        override val cause: Throwable? = null,
    ) : LoginException(cause)

    /**
     * When a password fails a mandatory password rule
     */
    data object PasswordExpired : Unauthorized()

    /**
     * PasswordExpired is declared outside this class but extends it, so it matches an Unauthorized
     * check. No subclass here passes a cause, so cause is always null.
     */
    sealed class Unauthorized(cause: Throwable? = null) : LoginException(cause) {

        /**
         * Wrong credentials provided
         */
        data object WrongCredentials : Unauthorized()

        /**
         * The account is not verified
         */
        data object AccountUnverified : Unauthorized()

        /**
         * Account needs email to be edited because of invalid email
         */
        data object EmailInvalid : Unauthorized()

        /**
         * Two-factor authentication is required
         */
        data class TwoFactorAuthRequired(val sessionToken: String?) : Unauthorized()

        /**
         * Unauthorized but something else happened
         */
        data class Unknown(val errorCode: String?) : Unauthorized()
    }
}
