/*
 * Runs the terms-of-service repository and view model against a signed-in device. Before sign-up
 * the repository answers Pending, and for a consent absent from the user's list it answers
 * Failure. The view model is built on status and documents loaders over that repository, and its
 * fetched state is awaited. One consent is changed and saved, and the test then reads both that
 * consent and an untouched one back from the server.
 */
package it.subito.settings.tos.impl

import app.consent3.TosDocumentsLoader
import app.consent3.TosStatusLoader
import app.core.Either
import app.outcome.Outcome
import app.outcome.TermOfService
import app.outcome.TosType
import it.subito.settings.tos.impl.TosFetchState.TosFetched
import it.subito.settings.tos.impl.TosOneShotEvent.TosOneShotAgain
import it.subito.tos.impl.CallErrorMapper
import it.subito.tos.impl.TermsOfServiceRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import tos.networking.ToSApi

/**
 * Terms of service: the screen's model reads the user's consents from the replacement
 * server, and a changed one is saved with the rest of the list; without a session nothing is asked.
 */
@RunWith(RobolectricTestRunner::class)
class TermsOfServiceTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    private val repository = TermsOfServiceRepositoryImpl(
        device.session, device.retrofit.create(ToSApi::class.java), CallErrorMapper(),
    )

    @After
    fun stop() = device.close()

    @Test
    fun readsAndSavesTheUsersConsents() = runBlocking {
        // No session exists yet, so the repository returns Pending.
        assertEquals(Either.Left(Outcome.Pending.instance), repository.getSingle(TosType.COMMERCIAL))
        // Only the general and commercial consents are stored, the commercial one as refused.
        device.signUpAndLogIn(
            "ada@example.org", "secret123", ""","tos":[{"key":"subito","value":true},{"key":"commercial","value":false}]""",
        )
        // The behaviour consent is not in the stored list, so reading it gives Failure.
        assertEquals(Either.Left(Outcome.Failure.instance), repository.getSingle(TosType.BEHAVIOUR))

        val model = TermsOfServiceViewModel(
            GetTermsOfServiceWrapper(TosStatusLoader(repository)),
            SaveTermsOfServiceWrapper(TosDocumentsLoader(repository)),
        )
        // Skips states before TosFetched and blocks until one arrives; the whole fetched value is
        // compared at once.
        assertEquals(TosFetched(false, false, false), model.observeTosState().filter { it is TosFetched }.blockingFirst())

        // Changes the commercial consent in the model only; nothing is sent until saveTos.
        model.dispatchAction(TosValueState.CommercialTos(true))
        // Subscribes before saveTos so the one-shot save event cannot be emitted before anyone
        // listens.
        val saved = model.observeSaveState().test()
        model.saveTos()

        // awaitCount waits for one event, and single fails if more than one arrived.
        assertTrue(saved.awaitCount(1).values().single() is TosOneShotAgain)
        assertEquals(Either.Right(TermOfService(TosType.COMMERCIAL, true)), repository.getSingle(TosType.COMMERCIAL))
        // The behaviour consent now reads false instead of Failure because the whole list is saved
        // along with the changed entry.
        assertEquals(Either.Right(TermOfService(TosType.BEHAVIOUR, false)), repository.getSingle(TosType.BEHAVIOUR))
    }
}
