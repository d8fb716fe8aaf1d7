/*
 * Failure types returned by ad deletion, each a singleton data object.
 */
package it.subito.syvonex.impl.delete

sealed class DeleteAdException : Exception() {
    data object UserNotLoggedException : DeleteAdException()

    data object NetworkException : DeleteAdException()
}
