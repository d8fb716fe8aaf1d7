/*
 * Drives the chat push end to end on a stubbed server. The buyer writes to the seller, and the app
 * is started as the seller. The push service receives a chat push built from the buyer's last
 * message, and the test collects the single notification it posts. One test sends the
 * notification's reply field back as a broadcast. The other replays the notification's content
 * intents to open the inbox and the conversation. Both tests wait on asynchronous work with
 * waitUntil rather than fixed steps.
 */
package com.fenlelia.messaging.core.notification.ui

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import androidx.core.os.bundleOf
import com.fenlelia.messaging.core.conversation.ui.ConversationFragment
import com.google.firebase.messaging.RemoteMessage
import it.subito.main.impl.MainActivity
import it.subito.messaging.impl.SubitoConversationActivity
import it.subito.notifications.push.impl.SubitoMessagingService
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The chat notification: a chat push for the seller, received by the push service, is posted with a reply
 * field whose text is sent to the conversation on the server; a tap on it opens the conversation.
 */
@RunWith(RobolectricTestRunner::class)
class DirectReplyTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theReplyWrittenInTheNotificationReachesTheConversation() {
        // The destructured triple gives the seller, the ad's urn and the buyer.
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        val conversationId = device.startConversation(buyerId, sellerId, urn, "Does the lamp still work?")
        val notification = chatNotification(sellerId, buyerId, conversationId)

        val action = notification.actions.single()
        // The action's pending intent is unwrapped to the intent it holds. It is copied so that
        // adding the reply leaves the saved intent as it was.
        val reply = Intent(shadowOf(action.actionIntent).savedIntent)
        // The typed text is stored under the one remote input's result key, the same way the
        // system fills in a direct reply.
        RemoteInput.addResultsToIntent(action.remoteInputs, reply, bundleOf(action.remoteInputs.single().resultKey to "Yes, it works"))
        RuntimeEnvironment.getApplication().sendBroadcast(reply)

        // The reply reaches the server asynchronously, so the test waits for the conversation to
        // hold both messages before comparing them.
        waitUntil { device.messageTexts(buyerId, conversationId).size == 2 }
        assertEquals(listOf("Does the lamp still work?", "Yes, it works"), device.messageTexts(buyerId, conversationId))
    }

    /**
     * A tap on the notification opens the Messages tab with the conversation over it; the conversation lists each of its
     * messages once, the unread ones too.
     */
    @Test
    fun theConversationOpenedFromTheNotificationListsEachMessageOnce() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        val conversationId = device.startConversation(buyerId, sellerId, urn, "Can I see it today?")
        // This second message goes into the same conversation, which is why two texts are expected
        // on screen below.
        device.startConversation(buyerId, sellerId, urn, "Does the lamp still work?")
        val notification = chatNotification(sellerId, buyerId, conversationId)

        // The content intent holds two intents: the main activity first and the conversation
        // second. They are started in that order.
        val (inbox, conversation) = shadowOf(notification.contentIntent).savedIntents
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildActivity(MainActivity::class.java, inbox).setup().visible()
        val activity = Robolectric.buildActivity(SubitoConversationActivity::class.java, conversation).setup().visible().get()
        val screen = activity.supportFragmentManager.findFragmentByTag("ConversationPresenterUi") as ConversationFragment
        // Rows without text are dropped, so only message bodies are counted.
        fun texts() = screen.getMessageListInView().map { it.text }.filter { it.isNotEmpty() }
        waitUntil { texts().size >= 2 }
        // After both texts appear, the test waits one more second, so a duplicate that arrives
        // late would still show up in the list being checked.
        val later = System.currentTimeMillis() + 1_000
        waitUntil { System.currentTimeMillis() > later }
        // The texts are sorted because the test checks each message appears once, not the order on
        // screen.
        assertEquals(listOf("Can I see it today?", "Does the lamp still work?"), texts().sorted())
    }

    /** Starts the app as the seller and hands the push service the chat push of the buyer's last message; the notification posted. */
    private fun chatNotification(sellerId: String, buyerId: String, conversationId: String): Notification {
        // The push carries the id and text of the buyer's latest message, read from the server.
        val message = device.messages(buyerId, conversationId).last()
        // The app runs as the seller, the user this push is addressed to.
        app.startLoggedIn("seller@example.org", "secret123")
        val data = mapOf(
            "push_type" to "communication_center", "conversationId" to conversationId, "fromUserName" to "Paolo",
            "messageId" to message["id"]!!.jsonPrimitive.content, "content" to message["text"]!!.jsonPrimitive.content,
            "toUserId" to sellerId, "notification_id" to "n1", "user_id" to sellerId,
        )
        val service = Robolectric.buildService(SubitoMessagingService::class.java).create().get()
        // The push is handed to the service on the main looper.
        onMainLooper { service.onMessageReceived(RemoteMessage.Builder("sender@fcm.example").setMessageId("n1").setData(data).build()) }
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The notification may be posted after onMessageReceived returns, so the test waits for
        // it. single() then requires exactly one.
        waitUntil { notifications.allNotifications.isNotEmpty() }
        return notifications.allNotifications.single()
    }
}
