/*
 * Closed set of promote failures: network problem, user not logged in, or unknown.
 */
package it.subito.promote.api.domain

sealed class PromoteException : Exception() {

    data object NetworkError : PromoteException()
    data object UserNotLoggedIn : PromoteException()
    data object Unknown : PromoteException()
}
