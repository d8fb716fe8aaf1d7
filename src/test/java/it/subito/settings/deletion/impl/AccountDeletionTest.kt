/*
 * Runs the deletion data source and the deletion view model against a signed-in device, with no
 * activity involved. shownState builds a fresh view model on each call and returns its first
 * non-loading state, so each assertion reflects what the server holds at that moment. The steps
 * depend on order: first no request, then a request and a repeated one, then the token read from
 * the server, a wrong token and finally the right one.
 */
package it.subito.settings.deletion.impl

import deletion.networking.DeletionApi
import it.subito.settings.deletion.impl.DeletionContract.ViewModel.CloseTarget
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice

/**
 * Account deletion: the deletion screen's model asks the replacement server for the
 * user's deletion request: none, then one waiting for the e-mailed token, then one in progress
 * once the token has confirmed it.
 */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    private val dataSource = DeletionDataSourceImpl(device.retrofit.create(DeletionApi::class.java))

    @After
    fun stop() = device.close()

    /**
     * Blocks the test thread until a state other than Loading is emitted; token is passed only for
     * the deep-link entry.
     */
    private fun shownState(entryPoint: CloseTarget, token: String? = null): DeletionState =
        DeletionViewModel(dataSource, device.session, entryPoint, token).observeState()
            .filter { it !is DeletionState.Loading }
            .blockingFirst()

    @Test
    fun requestsAndConfirmsTheDeletionOfTheAccount() = runBlocking {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        assertEquals(DeletionState.Request, shownState(CloseTarget.APP))

        assertTrue(dataSource.requestUserDeletion(userId).isSuccess)
        // A second request for the same user fails with RequestAlreadySent rather than sending
        // another.
        assertTrue(dataSource.requestUserDeletion(userId).exceptionOrNull() is DeletionException.RequestAlreadySent)
        assertEquals(DeletionState.CheckEmail, shownState(CloseTarget.APP))
        // getValue throws if the server recorded no token for this user.
        val token = device.server.deletionTokens.getValue(userId)
        // With the DEEP_LINK entry and the token, the shown state is Confirm carrying that same
        // token.
        assertEquals(DeletionState.Confirm(token), shownState(CloseTarget.DEEP_LINK, token))

        // A wrong code fails without spending the request, so the right token still succeeds on
        // the next line.
        assertTrue(dataSource.confirmUserDeletion(userId, "wrong").isFailure)
        assertTrue(dataSource.confirmUserDeletion(userId, token).isSuccess)
        assertEquals(DeletionState.Processing(DeletionState.PresentationMode.NAV), shownState(CloseTarget.APP))
    }
}
