package it.subito.zalroren.impl.messaging

import app.core.Either
import app.injection.AppComponent
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.onMainLooper

/**
 * Contacting the seller (job 16): the component's reply sender (ZalroRenRepositoryImpl over ReplyAdApi) posts the
 * buyer's reply to the ad, which opens a conversation with the seller that the buyer's inbox then loads.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyToAdTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun aReplyToAnAdOpensAConversationWithTheSeller() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        val urn = device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        device.signUpAndLogIn("buyer@example.org", "secret123")
        val component = app.startLoggedIn("buyer@example.org", "secret123")

        val sent = onMainLooper {
            AppComponent.getReplySender(component).get().sendReply(urn, "Anna", "Is it still available?", null, true, null)
        }

        assertEquals(Either.Right(Unit), sent)
        val locator = component.messagingObjectLocator
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val inbox = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }
        assertEquals(
            listOf(Triple(urn, sellerId, "Is it still available?")),
            inbox.map { Triple(it.conversationModel.itemId, it.partnerModel.userServerId, it.conversationModel.lastMessagePreview) },
        )
    }
}
