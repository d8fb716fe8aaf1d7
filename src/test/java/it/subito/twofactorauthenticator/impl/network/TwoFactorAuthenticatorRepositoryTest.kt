package it.subito.twofactorauthenticator.impl.network

import app.core.Either
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import twofactor.Factors

/**
 * Two-factor authentication: with the session token that a 2fa-required answer carries, the
 * repository reads the factors, asks the replacement server for a code by e-mail, and the code is
 * refused when wrong and accepted when it is the one the server sent.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorAuthenticatorRepositoryTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun theChallengeIsVerifiedWithTheCodeSentAndRefusedWithAnother() = runBlocking {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val token = device.server.twoFactorToken(userId)
        val repository = TwoFactorAuthenticatorRepositoryImpl(
            device.retrofit.create(TwoFactorAuthenticatorService::class.java), TwoFactorAuthenticationErrorMapper(),
        )

        assertEquals(Either.Left(TwoFactorAuthenticationError.InvalidToken), repository.getFactors("unknown"))
        assertEquals(Either.Right(Factors(listOf("email"), "email")), repository.getFactors(token))
        val challenge = (repository.requestChallenge(token, "email") as Either.Right).value
        assertEquals("ada@example.org", challenge.target)
        assertEquals(60, challenge.retryAfterSeconds)
        val code = device.server.mailbox.getValue("ada@example.org")
        val wrong = if (code == "000000") "111111" else "000000"

        assertEquals(Either.Left(TwoFactorAuthenticationError.WrongOtp), repository.verifyOTP(token, wrong))
        assertEquals(Either.Right(Unit), repository.verifyOTP(token, code))
        assertEquals(Either.Left(TwoFactorAuthenticationError.InvalidatedOtp), repository.verifyOTP(token, code))
    }
}
