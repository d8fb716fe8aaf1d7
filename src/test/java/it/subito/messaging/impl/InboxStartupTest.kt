package it.subito.messaging.impl

import androidx.lifecycle.ProcessLifecycleOwner
import app.injection.MarketplaceApplication
import kotlinx.coroutines.flow.first
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.onMainLooper

/**
 * The inbox (job 30): once the app runs with a logged-in user, the messaging SDK started by the
 * startup hook loads the user's conversations from the server into its database, which the inbox lists.
 */
@RunWith(RobolectricTestRunner::class)
class InboxStartupTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    init {
        System.setProperty("stub.server.url", device.server.baseUrl())
    }

    @After
    fun stop() {
        // The startup hooks initialized WorkManager, a process-wide singleton that outlives this test.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        System.clearProperty("stub.server.url")
        device.close()
    }

    @Test
    fun theUsersConversationIsInTheInboxOnceTheAppRunsLoggedIn() {
        val sellerId = device.signUpAndLogIn("seller@example.org", "secret123")
        val urn = device.postAd(sellerId, """{"title":"Red bike","category":"41","type":"sell"}""")
        val buyerId = device.signUpAndLogIn("buyer@example.org", "secret123")
        device.http.newCall(
            Request.Builder().url(device.server.baseUrl() + "v1/mcproxy/api/hal/$buyerId/conversations")
                .post("""{"itemId":"$urn","itemType":"ad","partnerId":"$sellerId","message":{"text":"Still there?"}}""".toRequestBody())
                .build(),
        ).execute().use { check(it.isSuccessful) { it.body!!.string() } }
        val component = (RuntimeEnvironment.getApplication() as MarketplaceApplication).component
        device.logInApp(component, "buyer@example.org", "secret123")

        // The startup hooks run as the process is created (Robolectric creates no process lifecycle).
        component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        val locator = component.messagingObjectLocator
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }
        val inbox = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }

        assertEquals(listOf(urn to sellerId), inbox.map { it.conversationModel.itemId to it.partnerModel.userServerId })
    }
}
