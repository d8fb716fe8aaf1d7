package it.subito.signup.impl

/**
 * Possible steps in the user's registration process.
 */
enum class SignUpStep {

    /**
     * The registration page.
     */
    SignUpPage,

    /**
     * The confirmation page.
     */
    SignUpConfirmation
}
