/*
 * Runs sign-up and account activation without any screen, against the server behind
 * SignedInDevice's Retrofit. The sign-up repository keeps credentials in a KeptCredentials store
 * that the test can inspect. The activation mail is read from standard output: System.out is
 * swapped for a buffer around the one sign-up that mails it, and restored in a finally. The mailed
 * link's token and user id then drive the activation calls.
 */
package it.subito.signup.impl

import account.model.AccountActivatedModel
import account.model.AccountStatus
import account.model.AuthStatus
import app.core.Either
import app.login2.Credentials as LoginCredentials
import app.login2.LoginApi
import it.subito.session.api.secret.Credentials
import it.subito.signup.impl.accountactivation.network.AccountActivationErrorMapper
import it.subito.signup.impl.accountactivation.network.AccountActivationRepositoryImpl
import it.subito.signup.impl.accountactivation.network.AccountActivationService
import it.subito.thread.impl.DefaultDispatcherProvider
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.KeptCredentials
import stubs.server.SignedInDevice

/**
 * Sign up and activate the account: the sign-up goes to the replacement server and keeps
 * the new user's credentials; a refused sign-up keeps none; the e-mailed activation link's token
 * activates the account, whose status then reads active.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpAndActivationTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own device, and stop closes
     * it afterwards.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /**
     * The kept value stays null until a sign-up succeeds, which lets the refused sign-up be
     * checked for keeping nothing.
     */
    private val stored = KeptCredentials()

    @After
    fun stop() = device.close()

    @Test
    fun signsUpAndActivatesTheAccountWithTheLinksToken() = runBlocking {
        val signUp = SignUpRepositoryImpl(device.retrofit.create(SignUpService::class.java), stored)
        val activation = AccountActivationRepositoryImpl(
            DefaultDispatcherProvider(), device.retrofit.create(AccountActivationService::class.java), AccountActivationErrorMapper(),
        )

        // Without terms of service or a name the sign-up is refused.
        assertTrue(signUp.signUp(NewUser("ada@example.org", "secret")) is Either.Left)
        assertNull(stored.kept)
        val out = System.out
        val mail = ByteArrayOutputStream()
        // The PrintStream autoflushes, so each printed line is in the buffer before the buffer is
        // searched.
        System.setOut(PrintStream(mail, true))
        val result = try {
            signUp.signUp(NewUser("ada@example.org", "secret123", listOf(TermOfService("subito", true)), name = "Ada"))
        } finally {
            System.setOut(out)
        }
        assertEquals(Either.Right(Unit), result)
        assertEquals(Credentials.UserPwd("ada@example.org", "secret123"), stored.kept)
        // A second sign-up with an e-mail already registered is refused.
        assertTrue(signUp.signUp(NewUser("ada@example.org", "secret123")) is Either.Left)

        // The token runs up to the next ampersand or whitespace, and the user id runs up to
        // whitespace; the !! fails the test if no link was mailed.
        val link = Regex("verifica-telefonica\\?token=([^&\\s]+)&user-id=(\\S+)").find(mail.toString())!!
        val (token, userId) = link.destructured
        // A wrong token is not authorized, and the account still reads unverified on the next
        // call.
        assertEquals(Either.Left(AuthStatus.NotAuthorized.INSTANCE), activation.authenticate(userId, "wrong"))
        assertEquals(Either.Right(AccountStatus.UNVERIFIED), activation.reauthenticate(token, userId))
        val activated = activation.authenticate(userId, token)
        // A login with the same credentials gives the tracking id that the activation result must
        // carry.
        val login = device.retrofit.create(LoginApi::class.java).login(null, null, LoginCredentials("ada@example.org", "secret123"))
        assertEquals(Either.Right(AccountActivatedModel(userId, login.getRight()!!.trackingId!!)), activated)
        assertEquals(Either.Right(AccountStatus.ACTIVE), activation.reauthenticate(token, userId))
    }
}
