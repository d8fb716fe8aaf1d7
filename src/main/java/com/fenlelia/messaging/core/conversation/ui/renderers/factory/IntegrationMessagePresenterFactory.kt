/*
 * Holds the dependencies an IntegrationMessagePresenter needs and creates a presenter bound to the
 * UI passed to createPresenter. Every presenter it creates shares the same coroutine context,
 * provider list, tracker, elapsed-time display, request publisher, seen binder and click provider
 * instances; only the ui differs.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import com.fenlelia.messaging.core.integration.ui.IntegrationMessagePresenter
import com.fenlelia.messaging.core.integration.ui.MessagingIntegrationMessageClickedProvider
import kotlin.coroutines.CoroutineContext

class IntegrationMessagePresenterFactory(
    private val coroutineContext: CoroutineContext,
    private val integrationProviderList: IntegrationProviderList,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingIntegrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider
) {

    /**
     * A new presenter is built on every call and nothing is cached, so calling twice with the same
     * ui yields two distinct presenters.
     */
    fun createPresenter(ui: IntegrationMessagePresenter.IntegrationMessageUi) =
            IntegrationMessagePresenter(
                    coroutineContext = coroutineContext,
                    integrationProviderList = integrationProviderList,
                    ui = ui,
                    conversationRequestPublisher = conversationRequestPublisher,
                    trackerManager = trackerManager,
                    elapsedTimeDisplay = elapsedTimeDisplay,
                    messageSeenPresenterBinder = messageSeenPresenterBinder,
                    messagingIntegrationMessageClickedProvider = messagingIntegrationMessageClickedProvider)

}
