/*
 * Sealed set of failures the account deletion flow can report, one class each.
 */
package it.subito.settings.deletion.impl

sealed class DeletionException : Exception() {

    class NetworkException : DeletionException()

    class RequestAlreadySent : DeletionException()

    class Unknown : DeletionException()

    class UserUnauthenticated : DeletionException()
}
