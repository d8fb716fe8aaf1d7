/*
 * Exercises ResetPasswordUseCaseImpl directly against the stub server, with no screen involved. A
 * SignedInDevice supplies the server, its HTTP client and a Retrofit instance. The reset key is
 * read from the recovery e-mail, which the server prints to standard output. The calls run in a
 * fixed order because the key is one-time: the three failing calls leave it usable, the successful
 * call uses it up, and the same key then fails as invalid. A final direct login through LoginApi
 * shows that the new password is in force.
 */
package it.subito.login.impl.newpassword

import app.core.Either
import app.login2.Credentials as LoginCredentials
import app.login2.LoginApi
import it.subito.thread.impl.DefaultDispatcherProvider
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice

/**
 * Reset the password via the link: the e-mailed link's key and user id go with the new
 * password to the replacement server; a used or wrong key is an invalid link, and afterwards the
 * new password logs in.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordUseCaseTest {

    /**
     * Each test instance owns its own device, and the After method closes it.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun resetsThePasswordWithTheLinksKey() = runBlocking {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // Uses the real dispatcher provider and exception mapper, so the mapping of the server's
        // errors to ResetPasswordException cases is tested as well.
        val useCase = ResetPasswordUseCaseImpl(
            device.retrofit.create(ResetPasswordService::class.java), DefaultDispatcherProvider(), ResetPasswordExceptionMapper(),
        )
        val otk = mailedKey("ada@example.org")

        // Mismatched passwords fail with RepeatPasswordNotEqual even when the key is valid.
        assertEquals(Either.Left(ResetPasswordException.RepeatPasswordNotEqual), useCase.process(ResetPasswordUseCase.Input(userId, otk, "newsecret1", "newsecret2")))
        assertEquals(Either.Left(ResetPasswordException.ResetInvalidOTK), useCase.process(ResetPasswordUseCase.Input(userId, "wrong", "newsecret1", "newsecret1")))
        // "newsecret" contains no digit, so the rule fails even with a valid key and matching
        // fields.
        assertEquals(Either.Left(ResetPasswordException.PasswordNoNumbers), useCase.process(ResetPasswordUseCase.Input(userId, otk, "newsecret", "newsecret")))
        assertEquals(Either.Right(Unit), useCase.process(ResetPasswordUseCase.Input(userId, otk, "newsecret1", "newsecret1")))
        // The key was used up by the successful reset above, so it is now rejected.
        assertEquals(Either.Left(ResetPasswordException.ResetInvalidOTK), useCase.process(ResetPasswordUseCase.Input(userId, otk, "other2secret", "other2secret")))
        val login = device.retrofit.create(LoginApi::class.java).login(null, null, LoginCredentials("ada@example.org", "newsecret1"))
        // getRight() is null for a Left, so a failed login stops the test here with a
        // NullPointerException.
        assertEquals(userId, login.getRight()!!.userId)
    }

    /** Asks for the recovery e-mail and reads the key from the link the server sends. */
    private fun mailedKey(email: String): String {
        // Keeps the real stdout so it can be restored after the capture.
        val out = System.out
        val mail = ByteArrayOutputStream()
        // Autoflush makes sure everything the server prints reaches the buffer before it is read.
        System.setOut(PrintStream(mail, true))
        try {
            val request = Request.Builder().url(device.server.baseUrl() + "v1/users/$email/info/password").delete().build()
            device.http.newCall(request).execute().close()
        } finally {
            // Restored in finally, so a failing request does not leave the rest of the run writing
            // into the buffer.
            System.setOut(out)
        }
        // Captures the characters after "resetpsw?tok=" up to an ampersand or whitespace; for a
        // link ending in "resetpsw?tok=abc123&user_id=7" the group is "abc123".
        val link = Regex("resetpsw\\?tok=([^&\\s]+)").find(mail.toString())
        // On failure, the assertion message is the whole captured output, which shows what the
        // server printed.
        assertTrue(mail.toString(), link != null)
        return link!!.groupValues[1]
    }
}
