/*
 * Tests the phone verification repository against the stub server that a signed-in device runs,
 * calling the repository directly with no screens. The repository is built from the device's
 * Retrofit service, a dispatcher provider, a ThreatMetrix session id provider stored in a
 * preferences DataStore file and an error mapper. The number's status starts unverified, and the
 * number "12" is refused as InvalidNumber. A challenge for a full number returns a 60 second retry
 * delay and leaves the sent code in the server's mailbox. Verification then reuses that
 * challenge's id: a wrong code is InvalidOtp, the sent code gives Right(Unit), and the status then
 * reads verified.
 */
package it.subito.phoneverificationwidget.impl.network

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.Either
import app.login.social.SocialNetwork
import it.subito.phoneverificationwidget.api.NetworkError
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.threatmetrix.impl.TmxSessionIdProviderImpl
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice

/**
 * Verifying the phone number: the repository asks the replacement server for a code by SMS
 * for the number, the code is refused when wrong and confirms the number when it is the one sent.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationWidgetRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)

    /**
     * JUnit runs this after every test, including one whose assertions failed.
     */
    @After
    fun stop() = device.close()

    @Test
    fun aPhoneNumbersCodeIsRequestedAndConfirmed() = runBlocking {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val repository = PhoneVerificationWidgetRepositoryImpl(
            device.retrofit.create(PhoneVerificationService::class.java),
            DefaultDispatcherProvider(),
            TmxSessionIdProviderImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "tmx.preferences_pb") }),
            NetworkErrorMapper2(),
        )
        // The cast makes any Left fail the test with a ClassCastException rather than an assertion
        // message.
        assertFalse((repository.getPhoneVerificationStatus(null, userId) as Either.Right).value.isVerified)

        assertEquals(Either.Left(NetworkError.InvalidNumber), repository.challenge(null, userId, "39", "12", SocialNetwork.Email))
        val challenge = (repository.challenge(null, userId, "39", "3331234567", SocialNetwork.Email) as Either.Right).value
        assertEquals(60, challenge.retryAfterSeconds)
        // The mailbox is keyed by the national number exactly as it was passed to challenge,
        // without the "39" prefix.
        val code = device.server.mailbox.getValue("3331234567")
        // Yields a code that always differs from the sent one: "111111" when the sent code is
        // "000000", otherwise "000000".
        val wrong = if (code == "000000") "111111" else "000000"

        assertEquals(Either.Left(NetworkError.InvalidOtp), repository.verify(null, userId, challenge.id, "39", "3331234567", wrong))
        // The refused attempt does not use up the challenge, since the same id with the sent code
        // succeeds.
        assertEquals(Either.Right(Unit), repository.verify(null, userId, challenge.id, "39", "3331234567", code))
        assertTrue((repository.getPhoneVerificationStatus(null, userId) as Either.Right).value.isVerified)
    }
}
