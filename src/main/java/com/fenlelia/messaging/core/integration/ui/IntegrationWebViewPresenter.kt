/*
 * Shows an integration's web page in a dialog. On first creation it tracks a shown event with the
 * conversation request fetched from the publisher. It also loads the generated URL, signed and
 * given extra headers when the integration has a request authorizer. A close from the user or from
 * a web view callback either dismisses with a closed event or shows the confirmation dialog the
 * dismiss-modal provider supplies. The closed event reads the request that update() stores, so its
 * conversation fields stay null until a request arrives.
 */
package com.fenlelia.messaging.core.integration.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationModalClosedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationModalShownEvent
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

data class IntegrationWebViewPresenter(
    private val context: CoroutineContext,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
    private val integrationRequestAuthorizerProvider: IntegrationRequestAuthorizerProvider,
    private val trackerManager: TrackerManager,
    private val ui: IntegrationWebViewUi,
    private val integrationName: String? = null,
    private val integrationFlow: String? = null,
    private val integrationCallback: String? = null,
    val conversationRequestPublisher: ConversationRequestPublisher,
    private val integrationDismissModalProvider: MessagingIntegrationDismissModalProvider
) : CoroutineScopePresenter(context) {

    /**
     * Filled only through the callback given in update(); while null, the closed event carries
     * null conversation, item, partner and item type.
     */
    private var conversationRequest: ConversationRequest? = null

    private fun authorizeUrlToLoadWebView() {
        // Nothing loads unless both name and flow are non-null; a null callback is passed on to
        // URL generation as is.
        if (integrationName.isNotNull() && integrationFlow.isNotNull()) {
            val url = generateWebViewUrlWithCallback(integrationFlow, integrationCallback)
            val requestAuthorizer = integrationRequestAuthorizerProvider.getRequestAuthorizer(integrationName)
            // If the provider has no authorizer for this name, the unsigned generated URL loads
            // without extra headers.
            requestAuthorizer?.let {
                // A null result from authorizeRequest becomes an empty string; it does not fall
                // back to the unsigned URL.
                ui.loadWebViewWithAdditionalHeaders(it.authorizeRequest(url).orEmpty(), it.additionalHttpHeaders())
            } ?: ui.loadWebView(url)
        }
    }

    /**
     * fromUser is passed through unchanged and ends up as the closed event's cancelled flag.
     */
    private fun closeClicked(fromUser: Boolean, webViewName: String?, webViewTitle: String?) {
        if (integrationDismissModalProvider.shouldDismissWithoutConfirmation(webViewName, webViewTitle)) {
            dismissDialogAndTrack(fromUser)
        } else {
            // On this path nothing is tracked and the dialog stays open; the provider builds the
            // fragment from the same name and title it was asked about.
            ui.showConfirmationDialog(integrationDismissModalProvider.confirmationDialogFragment(webViewName, webViewTitle))
        }
    }

    /**
     * The closed event is tracked before the UI dismisses. Cancelled is true for a user close and
     * false for a web view callback close.
     */
    fun dismissDialogAndTrack(isFromCloseClick: Boolean) {
        trackerManager.trackEvent(
            IntegrationModalClosedEvent(
                conversationId = conversationRequest?.conversationId,
                itemId = conversationRequest?.itemId,
                partnerId = conversationRequest?.partnerId,
                integrationName = integrationName,
                integrationCallback = integrationCallback,
                itemType = conversationRequest?.itemType,
                integrationFlow = integrationFlow,
                cancelled = isFromCloseClick
            )
        )
        ui.dismissDialog()
    }

    fun onCloseFromUserClicked(webViewName: String?, webViewTitle: String?) {
        closeClicked(true, webViewName, webViewTitle)
    }

    fun onCloseFromWebViewCallbackClicked(webViewName: String?, webViewTitle: String?) {
        closeClicked(false, webViewName, webViewTitle)
    }

    /**
     * The current request is handed to the helper, and each request it passes back replaces the
     * stored one.
     */
    override fun update() {
        attachToConversationRequestPublisher(conversationRequestPublisher, conversationRequest) {
            conversationRequest = it
        }
    }

    override fun initialize(savedInstanceState: Bundle?) {
        // On restore from saved state, no shown event is tracked again and the web view is not
        // reloaded here.
        if (savedInstanceState == null) {
            launch {
                // This local shadows the field, so the shown event uses the awaited request, not
                // the one stored by update().
                val conversationRequest = conversationRequestPublisher.conversationRequestSuspend()
                trackerManager.trackEvent(
                    IntegrationModalShownEvent(
                        conversationId = conversationRequest?.conversationId,
                        itemId = conversationRequest?.itemId,
                        partnerId = conversationRequest?.partnerId,
                        integrationName = integrationName,
                        integrationCallback = integrationCallback,
                        itemType = conversationRequest?.itemType,
                        integrationFlow = integrationFlow
                    )
                )
            }
            // Called without joining the launched coroutine, so the load does not wait for the
            // request to be fetched.
            authorizeUrlToLoadWebView()
        }
    }

    interface IntegrationWebViewUi {
        fun dismissDialog()
        fun loadWebView(url: String)
        /**
         * The header map may be null, as returned by the authorizer.
         */
        fun loadWebViewWithAdditionalHeaders(url: String, additionalHeaders: Map<String, String>?)
        fun showConfirmationDialog(dialog: DialogFragment)
    }
}
