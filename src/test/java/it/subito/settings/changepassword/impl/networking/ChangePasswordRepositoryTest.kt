/*
 * Runs ChangePasswordRepositoryImpl against the device's server, with KeptCredentials as the
 * credential store. Three refused changes check how the server's refusals are mapped. An accepted
 * change is then checked to update the kept credentials and to make the new password the current
 * one.
 */
package it.subito.settings.changepassword.impl.networking

import app.core.Either
import it.subito.session.api.secret.Credentials
import it.subito.settings.changepassword.impl.exceptions.ChangePasswordException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.KeptCredentials
import stubs.server.SignedInDevice

/**
 * Change password: the repository sends the change to the replacement server for the
 * logged-in user, maps the server's refusals, and keeps the stored credentials in step.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordRepositoryTest {

    /**
     * A new device per test instance, closed in stop.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /**
     * Holds the credentials in its kept field, which the repository is expected to update.
     */
    private val stored = KeptCredentials()

    @After
    fun stop() = device.close()

    @Test
    fun changesThePasswordOfTheLoggedInUserAndMapsRefusals() = runBlocking {
        device.signUpAndLogIn("ada@example.org", "secret123")
        // The kept credentials start with the password the user signed up with.
        stored.kept = Credentials.UserPwd("ada@example.org", "secret123")
        val repository = ChangePasswordRepositoryImpl(
            device.session, stored, device.retrofit.create(ChangePasswordService::class.java), ChangePasswordErrorMapper(),
        )

        // A wrong current password maps to CurrentPasswordWrong.
        assertEquals(Either.Left(ChangePasswordException.CurrentPasswordWrong), repository.changePassword("wrong", "newsecret1"))
        // A new password without digits maps to NewPasswordNoNumbers.
        assertEquals(Either.Left(ChangePasswordException.NewPasswordNoNumbers), repository.changePassword("secret123", "newsecret"))
        // A new password equal to the current one maps to NewPasswordSameAsOld.
        assertEquals(Either.Left(ChangePasswordException.NewPasswordSameAsOld), repository.changePassword("secret123", "secret123"))
        assertEquals(Either.Right(Unit), repository.changePassword("secret123", "newsecret1"))
        // After the accepted change, the kept credentials hold the new password.
        assertEquals(Credentials.UserPwd("ada@example.org", "newsecret1"), stored.kept)
        // This change succeeds only if the server now treats "newsecret1" as the current password.
        assertEquals(Either.Right(Unit), repository.changePassword("newsecret1", "other2secret"))
    }
}
