/*
 * Handles a tap on an alert action. It validates the action URL, then routes the action either to
 * a custom handler or to a web view, and reports the click to tracking. The view holder owns one
 * presenter and acts as its PresenterView, so errors appear on that row. Tracking runs in a
 * coroutine on the presenter's own scope, after the routing call has returned.
 */
package com.fenlelia.messaging.core.conversation.ui.conversationalert

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.ConversationAlertClickedEvent
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

class ConversationAlertActionPresenter(
    coroutineContext: CoroutineContext,
    private val ui: PresenterView,
    private val messagingConversationAlertActionClickedProvider: MessagingConversationAlertActionClickedProvider,
    private val conversationAlertActionClickUi: ConversationAlertActionClickUi,
    private val urlValidator: UrlValidator,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Implemented by the view holder to show that an action URL failed validation.
     */
    interface PresenterView {
        fun showError()
    }

    private fun trackClickConversationAlert(
        alertId: String,
        alertType: String,
        alertTitle: String,
        action: ConversationAlertAction
    ) {
        // Fire-and-forget on the presenter's scope; onActionClicked returns before the event is
        // sent.
        launch {
            // Nothing is tracked when there is no current conversation request
            conversationRequestPublisher.conversationRequestSuspend()?.let { request ->
                trackerManager.trackEvent(
                    ConversationAlertClickedEvent(
                        itemType = request.itemType,
                        itemId = request.itemId,
                        partnerId = request.partnerId,
                        conversationId = request.conversationId,
                        status = 6,
                        alertId = alertId,
                        alertType = alertType,
                        alertTitle = alertTitle,
                        alertActionUrl = action.url,
                        alertActionLabel = action.text
                    )
                )
            }
        }
    }

    /**
     * Example: a valid URL with presentationStyle "custom" goes to the clicked provider, a valid
     * URL with any other style opens the web view, and an invalid URL shows the error. The click
     * is tracked in all three cases.
     */
    fun onActionClicked(
        alertId: String,
        alertType: String,
        alertTitle: String,
        action: ConversationAlertAction
    ) {
        if (urlValidator.isValidUrl(action.url)) {
            // The match is exact and case-sensitive, so "Custom" takes the web view path.
            if (action.presentationStyle == CUSTOM) {
                messagingConversationAlertActionClickedProvider.onConversationAlertActionClicked(
                    action
                )
            } else {
                conversationAlertActionClickUi.showConversationAlertWebView(action)
            }
        } else {
            ui.showError()
        }
        // Runs after showError too, so clicks on invalid URLs are tracked as well.
        trackClickConversationAlert(alertId, alertType, alertTitle, action)
    }

    companion object {
        private const val CUSTOM = "custom"
    }
}
