package it.subito.notifications.push.impl

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import it.subito.launch.impl.LaunchActivity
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
 * Push handling: with the app started for a signed-in user, the pushes addressed to that user, received by
 * the push service as the system creates it, go through Knocker to the handler of their type and are posted as
 * notifications: a saved-search push with its title and text, a chat message push from its sender. A push addressed
 * to another user is dropped. A tap on the saved-search notification opens the app through the launcher, which routes
 * the push's link (an ad) to the ad's detail.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun thePushesForTheSignedInUserArePostedAsNotifications() {
        val userId = app.device.signUpAndLogIn("buyer@example.org", "secret123")
        app.startLoggedIn("buyer@example.org", "secret123")
        val service = Robolectric.buildService(SubitoMessagingService::class.java).create().get()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val savedSearch = mapOf(
            "push_type" to "savedSearches", "push_title" to "New ads for 'bike'", "content" to "3 new ads match your search",
            "notification_url" to "https://www.marketplace.example/biciclette/bici-da-corsa-123456789.htm",
        )
        val chat = mapOf(
            "push_type" to "communication_center", "conversationId" to "conversation-1", "fromUserName" to "Ada", "content" to "Still there?",
        )

        // The system hands the pushes to the service off the main thread.
        onMainLooper {
            service.onMessageReceived(push("n0", "another-user", savedSearch))
            service.onMessageReceived(push("n1", userId, savedSearch))
            service.onMessageReceived(push("n2", userId, chat))
        }

        waitUntil { notifications.allNotifications.size == 2 }
        assertEquals(
            setOf("New ads for 'bike'" to "3 new ads match your search", "Ada" to "Still there?"),
            notifications.allNotifications.map {
                it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
            }.toSet(),
        )

        val tapped = shadowOf(notifications.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "New ads for 'bike'" }.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, tapped.component?.className)
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java, tapped).setup().get()
        val started = mutableListOf<Intent>()
        waitUntil {
            started += generateSequence { shadowOf(launcher.application).nextStartedActivity }
            started.isNotEmpty()
        }
        assertEquals("123456789", started.single { it.component?.className == "it.subito.addetail.impl.ui.adloader.AdDetailLoaderActivity" }.getStringExtra("listId"))
    }

    private fun push(notificationId: String, userId: String, data: Map<String, String>) = RemoteMessage.Builder("sender@fcm.example")
        .setMessageId(notificationId)
        .setData(data + mapOf("notification_id" to notificationId, "user_id" to userId))
        .build()
}
