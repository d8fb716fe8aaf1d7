package it.subito.messaging.impl

import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.onMainLooper

/**
 * The inbox (job 30): once the app runs with a logged-in user, the messaging SDK started by the
 * startup hook loads the user's conversations from the server into its database, which the inbox lists.
 */
@RunWith(RobolectricTestRunner::class)
class InboxStartupTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theUsersConversationIsInTheInboxOnceTheAppRunsLoggedIn() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Still there?")
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val locator = component.messagingObjectLocator
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val inbox = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }

        assertEquals(listOf(urn to sellerId), inbox.map { it.conversationModel.itemId to it.partnerModel.userServerId })
    }
}
