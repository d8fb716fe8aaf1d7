/*
 * Builds the complaint use case by hand over the signed-in device's Retrofit. It checks that a
 * complaint about an ad never posted on the stub is refused as AdNotFound and that nothing is
 * stored.
 */
package stubs.server

import app.complaint.ComplaintUseCase
import app.complaint.ComplaintUseCaseImpl
import app.complaint.errors.ComplaintErrorMapper
import app.core.Either
import complaint.ComplaintApi
import feature.toggles.NoOpToggleProvider
import it.subito.complaint.impl.data.exception.ComplaintCreationException
import it.subito.complaint.impl.data.repository.ComplaintRepositoryImpl
import it.subito.resources.impl.AppResourcesProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toggles.addetail.AdComplaintToggle

/**
 * A complaint about an ad that is gone comes back from the gateway as the app's "ad not found" (which the
 * description page takes as sent); a complaint sent through the screens is ComplaintComposeActivityTest.
 */
@RunWith(RobolectricTestRunner::class)
class AdComplaintTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance makes its own device, which stop closes after the test.
     */
    private val device = SignedInDevice(context)

    @After
    fun stop() = device.close()

    @Test
    fun aComplaintAboutAGoneAdIsRefusedAsAdNotFound() {
        // The login comes before the use case is built, so its calls go through the device's
        // Retrofit as a signed-in user.
        device.signUpAndLogIn("ada@example.org", "secret123")
        val complaints = ComplaintUseCaseImpl(
            ComplaintRepositoryImpl(
                AppResourcesProvider(context),
                device.retrofit.create(ComplaintApi::class.java),
                AdComplaintToggle(NoOpToggleProvider, NoOpToggleProvider),
                ComplaintErrorMapper(),
            ),
        )
        // process is a suspend call, so runBlocking holds the test thread until the result is
        // back.
        val gone = runBlocking {
            complaints.process(ComplaintUseCase.Input("id:ad:1:list:1", "SOLD", "", null, null))
        }
        assertEquals(Either.Left(ComplaintCreationException.AdNotFound), gone)
        // A count of zero shows that the refusal left no report on the gateway.
        assertEquals(0, device.server.listings.complaints.size)
    }
}
