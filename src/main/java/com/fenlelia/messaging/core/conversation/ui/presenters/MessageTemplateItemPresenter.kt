/*
 * Shows one message template as a clickable item and reports when it has been shown. Clicks are
 * passed to a MessageTemplateAction, but only once a configured wait has passed since the last
 * click that was handled; that time is kept in lastClickTime. Tracking runs in a coroutine in the
 * presenter's scope. It reads the current conversation request and merges it with the template's
 * fields into a MessageTemplateShownEvent.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.MessageTemplateShownEvent
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.ui.messagetemplate.MessageTemplateAction
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MessageTemplateItemPresenter(
    coroutineContext: CoroutineContext,
    private val messageTemplateAction: MessageTemplateAction,
    private val timeToWaitBeforeEnableClickingInMilliseconds: Long,
    private val currentTime: TimeProvider,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager,
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Holds the time of the last click that was handled; it starts at 0, so the first click is
     * accepted whenever the provider's time is at least the wait.
     */
    private var lastClickTime = 0L

    fun onMessageTemplateClicked(messageTemplate: MessageTemplate) {
        // Ignore clicks that arrive before the waiting time since the last handled click has passed.
        if (currentTime.time - lastClickTime < timeToWaitBeforeEnableClickingInMilliseconds) return

        messageTemplateAction.onMessageTemplateClick(messageTemplate)
        // Set only after a click is handled, so ignored clicks do not restart the wait. With a 500
        // ms wait and a handled click at 1000, a click at 1300 gives 300 < 500 and is dropped,
        // while a click at 1600 is handled.
        lastClickTime = currentTime.time
    }

    fun trackShowTemplate(messageTemplate: MessageTemplate) {
        launch {
            // Without a conversation request, nothing is tracked and the coroutine ends quietly.
            val conversationRequest = conversationRequestPublisher.conversationRequestSuspend() ?: return@launch
            val conversationId = conversationRequest.conversationId
            val itemId = conversationRequest.itemId
            val itemType = conversationRequest.itemType
            val partnerId = conversationRequest.partnerId
            val analyzedMessageId = messageTemplate.analyzedMessageId
            val templateId = messageTemplate.id
            val text = messageTemplate.text
            val position = messageTemplate.position
            // Conversation fields come from the request and template fields from the argument, so
            // the event describes this template within the active conversation.
            val messageTemplateTrackerEvent = MessageTemplateShownEvent(
                itemType = itemType,
                itemId = itemId,
                partnerId = partnerId,
                conversationId = conversationId,
                from = 6,
                analyzedMessageId = analyzedMessageId,
                templateId = templateId,
                templateText = text,
                templatePosition = position,
            )
            trackerManager.trackEvent(messageTemplateTrackerEvent)
        }
    }
}
