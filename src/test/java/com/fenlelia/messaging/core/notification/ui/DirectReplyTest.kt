package com.fenlelia.messaging.core.notification.ui

import androidx.core.app.RemoteInput
import androidx.core.os.bundleOf
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The direct reply: the text written in a message notification's reply field is sent to the
 * notification's conversation on the server.
 */
@RunWith(RobolectricTestRunner::class)
class DirectReplyTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theReplyWrittenInTheNotificationReachesTheConversation() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        val conversationId = device.startConversation(buyerId, sellerId, urn, "Still there?")
        val component = app.startLoggedIn("seller@example.org", "secret123")
        onMainLooper { component.messagingObjectLocator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }

        val context = RuntimeEnvironment.getApplication()
        val notification = NotificationMessage(conversationId = conversationId, messageId = "1", message = "Still there?")
        val intent = DirectReplyBroadcastReceiver.newIntent(context, notification, "1")
        RemoteInput.addResultsToIntent(
            arrayOf(RemoteInput.Builder("com.fenlelia.messaging.getUi.utils.ReplyAction").build()),
            intent,
            bundleOf("com.fenlelia.messaging.getUi.utils.ReplyAction" to "Yes, still for sale"),
        )
        context.sendBroadcast(intent)

        waitUntil { device.messageTexts(buyerId, conversationId).size == 2 }
        assertEquals(listOf("Still there?", "Yes, still for sale"), device.messageTexts(buyerId, conversationId))
    }
}
