/*
 * Drives one integration action item: initialize subscribes to the conversation request publisher,
 * keeps the latest request and tracks a shown event, and each accepted tap looks up the matching
 * provider, opens it through the custom handler or the integration fragment, then tracks a click.
 * The stored conversationRequest is shared by both paths, so events and the custom handler carry
 * item, partner and conversation ids only after initialize's callback has run; before that they
 * are null.
 */
package com.fenlelia.messaging.core.integration.ui

import timber.log.Timber
import android.content.Context
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationActionShownEvent
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationClickedEvent
import com.fenlelia.messaging.core.common.data.utils.filterByName
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.prefixWithCallbackUrl
import com.fenlelia.messaging.core.integration.data.model.IntegrationAction
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import logging.Logger2

class IntegrationActionItemPresenter(
    coroutineContext: CoroutineContext,
    private val integrationProviderList: IntegrationProviderList,
    private val trackerManager: TrackerManager,
    private val integrationClickUi: IntegrationClickUi,
    private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
    private val currentTime: TimeProvider,
    private val messagingIntegrationActionClickedProvider: MessagingIntegrationActionClickedProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Time of the last accepted tap, read from currentTime; starting at 0 means the first tap is
     * accepted whenever currentTime.time is already at least the wait.
     */
    private var lastClickTime = 0L

    /**
     * Null until the publisher callback delivers a request.
     */
    private var conversationRequest: ConversationRequest? = null

    /**
     * Every event field is nullable, so a shown event is still sent when the action or the request
     * is null.
     */
    private fun trackIntegrationActionShown(item: IntegrationAction?) {
        trackerManager.trackEvent(
            IntegrationActionShownEvent(
                clickToActionLabel = item?.label,
                integrationName = item?.integrationName,
                itemType = conversationRequest?.itemType,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                conversationId = conversationRequest?.conversationId
            )
        )
    }

    fun initialize(integrationAction: IntegrationAction?) {
        attachToConversationRequestPublisher(
            conversationRequestPublisher,
            conversationRequest
        ) {
            // The request is stored before tracking so the shown event carries its ids.
            conversationRequest = it
            trackIntegrationActionShown(integrationAction)
        }
    }

    fun onIntegrationActionClicked(
        context: Context,
        integrationAction: IntegrationAction
    ) {
        // Throttle: with a wait of 1000 and the last accepted tap at 5000, a tap at 5600 gives 600
        // and is ignored, while one at 6000 gives exactly 1000 and is accepted.
        if (currentTime.time - lastClickTime >= timeToWaitBeforeEnableClickingInMilliseconds) {
            // The lookup runs in the presenter's coroutine scope, so this method returns, and
            // lastClickTime is updated, before the provider list arrives.
            launch {
                // When no provider matches the action's integration name, the let block is
                // skipped: nothing opens and no click event is tracked.
                integrationProviderList.execute()
                    .onSuccess { integrationProviders ->
                        integrationProviders.filterByName(
                            name = integrationAction.integrationName
                        )?.let { matchingIntegrationProvider ->
                            val integrationCallback = integrationAction.integrationName.prefixWithCallbackUrl()
                            // The match ignores case, so "Custom" also routes to the app's
                            // handler; any other style opens the integration fragment.
                            if (integrationAction.extractPresentationStyle().equals("custom", ignoreCase = true)) {
                                // Passes whatever request is stored when the lookup finishes,
                                // which can still be null.
                                messagingIntegrationActionClickedProvider.onIntegrationActionClicked(
                                    context = context,
                                    integrationName = integrationAction.integrationName,
                                    integrationFlow = integrationAction.hRef,
                                    integrationCallback = integrationCallback,
                                    request = conversationRequest
                                )
                            } else {
                                integrationClickUi.showIntegrationFragment(
                                    matchingIntegrationProvider,
                                    integrationAction.integrationName,
                                    integrationAction.hRef,
                                    integrationCallback,
                                    integrationAction.label
                                )
                            }

                            // Tracked after either route, with isTrigger false and the provider's
                            // display name and icon data.
                            trackerManager.trackEvent(
                                IntegrationClickedEvent(
                                    integrationName = integrationAction.integrationName,
                                    integrationLabel = matchingIntegrationProvider.displayName,
                                    integrationHRef = integrationAction.hRef,
                                    customIcon = matchingIntegrationProvider.customClientIcon,
                                    iconUrl = matchingIntegrationProvider.iconUrl,
                                    isHtml = matchingIntegrationProvider.isHtml,
                                    clickToActionLabel = integrationAction.label,
                                    isTrigger = false,
                                    itemType = conversationRequest?.itemType,
                                    itemId = conversationRequest?.itemId,
                                    partnerId = conversationRequest?.partnerId,
                                    conversationId = conversationRequest?.conversationId
                                )
                            )
                        }
                    }
                    .onFailure {
                        // A failed lookup is only logged: nothing opens, no click event is sent,
                        // and the throttle still counts the tap. Timber.tag applies to the next
                        // log call, which is the debug log below.
                        Timber.tag("MESSAGING_TAG")
                        Timber.d(it)
                    }
            }
            // Recorded at the accepted tap, so a second tap while the lookup still runs is
            // within the wait.
            lastClickTime = currentTime.time
        }
    }
}
