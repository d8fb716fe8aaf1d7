package com.fenlelia.messaging.core.inbox.ui.worker

import androidx.work.OneTimeWorkRequestBuilder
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
 * Background work: the conversation prefetch the inbox schedules once its list is loaded runs on the
 * app's WorkManager (its default factory creates the worker) and stores each listed conversation's messages
 * from the server, marking the conversation initialised.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationPrefetchWorkTest {

    @get:Rule
    val app = StartedApp()

    private val device = app.device

    @Test
    fun theScheduledPrefetchStoresTheInboxConversationsMessages() {
        val (sellerId, urn, buyerId) = device.sellerAdAndBuyer()
        device.startConversation(buyerId, sellerId, urn, "Still there?")
        val locator = app.startLoggedIn("buyer@example.org", "secret123").messagingObjectLocator
        onMainLooper { locator.provideFetchConversationsUseCase().execute(isNew = true).getOrThrow() }

        // as the inbox does once its conversations are initialised
        val work = OneTimeWorkRequestBuilder<InitializeConversationListMessagesWorker>().build()
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        workManager.enqueue(work)
        waitUntil { workManager.getWorkInfoById(work.id).get()?.state?.isFinished == true }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
        val conversation = onMainLooper { locator.provideGetConversationAndPartnerListDAO().executeFlow().first() }.single().conversationModel
        assertEquals(1, conversation.initializedStatus)
        val messages = onMainLooper { locator.provideGetMessagesListDAO().execute(conversation.id) }
        assertEquals(listOf("Still there?"), messages.map { it.text })
    }
}
