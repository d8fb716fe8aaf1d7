package it.subito.notifications.push.impl

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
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
 * Push handling (job 59): with the app started for a signed-in user, a saved-search push addressed to that user,
 * received by the push service as the system creates it, goes through Knocker to the push manager's handler and is
 * posted as a notification; one addressed to another user is dropped. A chat message push is posted from its sender.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aSavedSearchPushForTheSignedInUserPostsANotification() {
        val userId = app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.startLoggedIn("buyer@example.org", "secret123")
        val service = Robolectric.buildService(SubitoMessagingService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))

        // The system hands the pushes to the service off the main thread.
        onMainLooper {
            service.onMessageReceived(savedSearchPush("n0", "another-user"))
            service.onMessageReceived(savedSearchPush("n1", userId))
        }

        waitUntil { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single()
        assertEquals("New ads for 'bike'", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("3 new ads match your search", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aChatMessagePushPostsANotificationFromTheSender() {
        val userId = app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.startLoggedIn("buyer@example.org", "secret123")
        val service = Robolectric.buildService(SubitoMessagingService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val chatPush = RemoteMessage.Builder("sender@fcm.example").setMessageId("n2").setData(
            mapOf(
                "notification_id" to "n2",
                "user_id" to userId,
                "push_type" to "communication_center",
                "conversationId" to "conversation-1",
                "fromUserName" to "Ada",
                "content" to "Still there?",
            ),
        ).build()

        onMainLooper { service.onMessageReceived(chatPush) }

        waitUntil { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single()
        assertEquals("Ada", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Still there?", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    private fun savedSearchPush(notificationId: String, userId: String) = RemoteMessage.Builder("sender@fcm.example")
        .setMessageId(notificationId)
        .setData(
            mapOf(
                "notification_id" to notificationId,
                "user_id" to userId,
                "push_type" to "savedSearches",
                "push_title" to "New ads for 'bike'",
                "content" to "3 new ads match your search",
            ),
        )
        .build()
}
