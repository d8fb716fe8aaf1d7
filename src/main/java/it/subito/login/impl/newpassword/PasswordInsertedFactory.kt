/*
 * Wraps a typed password string into a PasswordInserted intent, usable as a plain function.
 */
package it.subito.login.impl.newpassword

internal object PasswordInsertedFactory : (String) -> ResetPasswordViewIntent.PasswordInserted {

    override fun invoke(p0: String) = ResetPasswordViewIntent.PasswordInserted(p0)
}
