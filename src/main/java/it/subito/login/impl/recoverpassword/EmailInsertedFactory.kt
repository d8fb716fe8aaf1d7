/*
 * Function object wrapping a typed email string into an EmailInserted intent.
 */
package it.subito.login.impl.recoverpassword

object EmailInsertedFactory : (String) -> RecoverPasswordViewIntent.EmailInserted {
    override fun invoke(email: String) = RecoverPasswordViewIntent.EmailInserted(email)
}
