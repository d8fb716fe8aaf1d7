/*
 * Separates the two error kinds an activation alert can show.
 */
package it.subito.signup.impl.accountactivation

enum class ActivationErrorType {
    CONNECTION,
    ALREADY_LOGGED,
}
