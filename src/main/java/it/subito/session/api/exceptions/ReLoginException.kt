package it.subito.session.api.exceptions

/**
 * Exceptions thrown when tried to re-login using the stored credentials
 */
sealed class ReLoginException(
    cause: Throwable?
) : RuntimeException(cause) {
    /**
     * Cause has no default here, so NoValidStoredCredential passes null explicitly.
     */
    sealed class Unauthorized(cause: Throwable?) : ReLoginException(cause) {
        /**
         * No valid credentials stored
         */
        object NoValidStoredCredential : Unauthorized(null)
    }
}
