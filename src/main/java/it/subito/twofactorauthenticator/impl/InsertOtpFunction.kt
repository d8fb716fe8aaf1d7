package it.subito.twofactorauthenticator.impl

/**
 * Turns the typed code into an InsertOTP intent, as a String-to-intent function.
 */
internal object InsertOtpFunction : (String) -> TwoFactorAuthenticatorViewIntent.InsertOTP {

    override fun invoke(p0: String) = TwoFactorAuthenticatorViewIntent.InsertOTP(p0)
}
