package com.fenlelia.messaging.core.inbox.ui.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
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
 * Background work: once the Messages tab has loaded the inbox, the inbox schedules the conversation prefetch,
 * which runs on the app's WorkManager (its default factory creates the worker) and stores each listed conversation's
 * messages from the server, marking the conversation initialised.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationPrefetchWorkTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theLoadedInboxPrefetchesItsConversationsMessages() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Still there?")
        app.openInbox("buyer@example.org", "secret123")

        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        fun prefetches() = workManager.getWorkInfosByTag(InitializeConversationListMessagesWorker::class.java.name).get()
        waitUntil { prefetches().any { it.state == WorkInfo.State.SUCCEEDED } }
        val locator = app.component.messagingObjectLocator
        val conversation = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }.single().conversationModel
        assertEquals(1, conversation.initializedStatus)
        val messages = onMainLooper { locator.provideGetMessagesListDAO().execute(conversation.id) }
        assertEquals(listOf("Still there?"), messages.map { it.text })
    }
}
