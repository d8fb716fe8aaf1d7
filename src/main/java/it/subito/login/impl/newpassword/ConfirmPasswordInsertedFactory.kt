/*
 * Wraps a confirm-password string into a ConfirmPasswordInserted intent, usable as a plain
 * function.
 */
package it.subito.login.impl.newpassword

internal object ConfirmPasswordInsertedFactory : (String) -> ResetPasswordViewIntent.ConfirmPasswordInserted {

    override fun invoke(p0: String) = ResetPasswordViewIntent.ConfirmPasswordInserted(p0)
}
