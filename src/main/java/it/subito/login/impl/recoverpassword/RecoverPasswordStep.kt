/*
 * Screen phases: EMAIL for the form; the model switches to SUCCESS once the request succeeds.
 */
package it.subito.login.impl.recoverpassword

enum class RecoverPasswordStep {
    EMAIL,
    SUCCESS
}
