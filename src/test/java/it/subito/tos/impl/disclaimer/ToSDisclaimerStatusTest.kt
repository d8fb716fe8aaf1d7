/*
 * Builds the behaviour disclaimer status use case by hand against a signed-in stub device. It uses
 * a toggle that is always on, a consent notice that is never running, and a DataStore for the last
 * display time. The test checks three answers in order: not logged in before sign-up, due after a
 * sign-up that declines the behaviour terms, and shown recently once a checker has recorded a
 * display in the same DataStore.
 */
package it.subito.tos.impl.disclaimer

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.consent.ConsentChoice
import app.consent.ProgressSource
import app.core.Either
import app.disclaimer.DisclaimerNotShownReason
import app.injection.CurrentTimeProvider
import app.outcome.TosType
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import it.subito.tos.impl.CallErrorMapper
import it.subito.tos.impl.TermsOfServiceRepositoryImpl
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import toggles.home.HomeBehaviourToSToggle
import tos.networking.ToSApi

/**
 * The home's behaviour ToS disclaimer: shown to a logged-in user who has not accepted it, read from
 * the replacement server, and not again soon after the app recorded it as shown.
 */
@RunWith(RobolectricTestRunner::class)
class ToSDisclaimerStatusTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Owned by this test and closed after it, since no app rule manages it.
     */
    private val device = SignedInDevice(context)

    /** The remote toggle turned on: one display a day, no wait after the consent notice. */
    private val toggle = HomeBehaviourToSToggle(NoOpToggleProvider, object : RemoteToggleProvider {
        // Whatever key is asked for, the same config is cast to the requested type.
        @Suppress("UNCHECKED_CAST")
        override fun <T> getObject(
            key: ToggleKey, defaultValue: T, serializationStrategy: SerializationStrategy<T>,
            deserializationStrategy: DeserializationStrategy<T>, attributes: Map<String, Any>,
        ): T = HomeBehaviourToSToggle.BehaviourToSConfig(
            true, listOf(HomeBehaviourToSToggle.TimeBetweenDisplays(1, 86_400)), 0,
        ) as T
    })

    /**
     * Never running and with no elapsed time; reading its choice throws, which fails the test if
     * the use case needs it.
     */
    private val consentNotice = object : ProgressSource {
        override fun getState(): ConsentChoice = throw UnsupportedOperationException()
        override fun isRunning() = false
        override fun getElapsedMillis() = 0L
    }

    /**
     * The checker in the test writes the last display time to this same store, and the status use
     * case reads it from there.
     */
    private val lastShown = DataStoreLastDisclaimerProvider(
        PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("tos_disclaimer_test") },
    )

    private val status = ShowToSDisclaimerStatusUseCaseImpl(
        device.session, lastShown, toggle,
        TermsOfServiceRepositoryImpl(device.session, device.retrofit.create(ToSApi::class.java), CallErrorMapper()),
        consentNotice, CurrentTimeProvider(),
    )

    @After
    fun stop() = device.close()

    @Test
    fun showsTheDisclaimerOnceToALoggedInUserWhoHasNotAccepted() = runBlocking {
        // Checked before any sign-up, when the session holds no user.
        assertEquals(Either.Left(DisclaimerNotShownReason.UserNotLogged), status(TosType.BEHAVIOUR))
        device.signUpAndLogIn(
            "ada@example.org", "secret123", ""","tos":[{"key":"subito","value":true},{"key":"behaviour","value":false}]""",
        )
        // Right of Unit means the disclaimer should be shown now.
        assertEquals(Either.Right(Unit), status(TosType.BEHAVIOUR))

        // Records a display now; with one display counted, the one-day gap applies.
        ToSDisclaimerChecker(device.session, lastShown, CurrentTimeProvider()).process(TosType.BEHAVIOUR)
        // Asked again within that day, the answer is shown recently.
        assertEquals(Either.Left(DisclaimerNotShownReason.ShownRecently), status(TosType.BEHAVIOUR))
    }
}
