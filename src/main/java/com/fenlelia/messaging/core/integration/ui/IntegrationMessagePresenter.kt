/*
 * Binds one integration message to an IntegrationMessageUi and handles taps on its link. render
 * stores the message, pushes the header, text, sub-text, image, link state and elapsed date to the
 * UI, reports the message as presented, and subscribes to the conversation request publisher so
 * the latest ConversationRequest is kept. onLinkClicked reads that stored message and request. It
 * records a click event every time, then, when the message has both an integration name and a link
 * URL, looks up the matching provider in a coroutine and either hands the click to the custom
 * click provider or opens the integration fragment.
 */
package com.fenlelia.messaging.core.integration.ui

import timber.log.Timber
import android.content.Context
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.IntegrationMessageClickedEvent
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.data.utils.filterByName
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.prefixWithCallbackUrl
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationProviderList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import logging.Logger2

class IntegrationMessagePresenter(
    coroutineContext: CoroutineContext,
    private val integrationProviderList: IntegrationProviderList,
    private val ui: IntegrationMessageUi,
    val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingIntegrationMessageClickedProvider: MessagingIntegrationMessageClickedProvider
) : CoroutineScopePresenter(coroutineContext) {

    /**
     * Set by render and read by every other method, so calling onLinkClicked before the first
     * render throws UninitializedPropertyAccessException.
     */
    private lateinit var message: Message
    /**
     * Latest request delivered through the publisher subscription made in render; it stays null
     * until one arrives, so the conversation fields of the click event may be null.
     */
    private var conversationRequest: ConversationRequest? = null

    private fun notifiesMessagePresented() {
        messageSeenPresenterBinder.onMessagePresented(message)
    }

    private fun updateIntegrationView() {
        ui.setMessageLayoutBackground()
        // Header, text and image are pushed only when present, so a missing value leaves whatever
        // the UI showed before untouched.
        message.extractIntegrationMessageHeader()?.let { header ->
            ui.setMessageHeader(header = header)
        }
        message.extractIntegrationMessageText()?.let { text ->
            ui.setMessageText(text = text)
        }
        val subText = message.extractIntegrationMessageSubText()
        // Sub-text is always pushed, with its visibility tied to the imported isNotEmpty check, so
        // the view can hide an empty sub-text.
        ui.setMessageSubText(text = subText, visible = subText.isNotEmpty())
        message.extractIntegrationMessageImage()?.let { image ->
            ui.setMessageImage(imageUrl = image)
        }
        val linkLabel = message.extractIntegrationMessageLinkLabel()
        // The label is passed through unchanged, and linkable is true only when both the link URL
        // and the label pass isNotEmpty; for example, a label with no URL is shown as text that
        // cannot be tapped as a link.
        val (label, linkable) = linkLabel to (
            message.extractIntegrationMessageLinkUrl().isNotEmpty() &&
                linkLabel.isNotEmpty()
            )
        ui.setMessageLink(
            linkLabel = label,
            linkable = linkable
        )
    }

    private fun updateMessageDate() {
        // sendDate is force-unwrapped, so rendering a message without a send date throws
        // NullPointerException.
        ui.setMessageDateText(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate!!))
    }

    fun onLinkClicked(
        context: Context,
        integrationClickUi: IntegrationClickUi
    ) {
        val integrationName = message.extractIntegrationMessageIntegrationName()
        val linkLabel = message.extractIntegrationMessageLinkLabel()
        val linkUrl = message.extractIntegrationMessageLinkUrl()
        val header = message.extractIntegrationMessageHeader()
        // The click is tracked before any check, so it is recorded even when no integration name
        // or URL is present and nothing opens.
        trackerManager.trackEvent(
            IntegrationMessageClickedEvent(
                messageId = message.messageServerId,
                conversationId = conversationRequest?.conversationId,
                itemId = conversationRequest?.itemId,
                itemType = conversationRequest?.itemType,
                partnerId = conversationRequest?.partnerId,
                status = 6,
                integrationName = integrationName,
                integrationLinkUrl = linkUrl,
                integrationLinkLabel = linkLabel,
                integrationMessageHeader = header
            )
        )
        // Navigation needs both the integration name and the URL; if either is null the method
        // ends after tracking.
        integrationName?.let { integrationProviderName ->
            linkUrl?.let { url ->
                launch {
                    // The provider list is fetched inside the presenter's coroutine scope, so the
                    // UI reaction to the tap happens asynchronously.
                    integrationProviderList.execute().onSuccess { providerList ->
                        val integrationProvider =
                            providerList.filterByName(integrationProviderName)
                        // A name that matches no provider in the list does nothing.
                        if (integrationProvider != null) {
                            val messagingProviderCallbackUrl =
                                integrationProviderName.prefixWithCallbackUrl()
                            // A presentation style equal to "custom" in any letter case, such as
                            // "Custom", sends the click, together with the context and the current
                            // request, to the injected click provider; any other style opens the
                            // integration fragment instead.
                            if (message.extractPresentationStyle()
                                .equals("custom", ignoreCase = true)
                            ) {
                                messagingIntegrationMessageClickedProvider.onIntegrationMessageLinkClicked(
                                    context,
                                    integrationProviderName,
                                    url,
                                    messagingProviderCallbackUrl,
                                    conversationRequest
                                )
                            } else {
                                integrationClickUi.showIntegrationFragment(
                                    integrationProvider,
                                    integrationProviderName,
                                    url,
                                    messagingProviderCallbackUrl
                                )
                            }
                        }
                    }.onFailure {
                        // When fetching the list fails, the error is only logged and the user sees
                        // no reaction to the tap.
                        Timber.tag("MESSAGING_TAG")
                        Timber.e(it)
                    }
                }
            }
        }
    }

    interface IntegrationMessageUi {
        fun setMessageImage(imageUrl: String)
        fun setMessageText(text: String)
        fun setMessageSubText(text: String?, visible: Boolean)
        fun setMessageLink(linkLabel: String?, linkable: Boolean)
        fun setMessageHeader(header: String)
        fun setMessageDateText(date: String)
        fun setMessageLayoutBackground()
    }

    fun render(message: Message) {
        // The message must be stored first because the update steps below all read it.
        this.message = message
        updateIntegrationView()
        updateMessageDate()
        notifiesMessagePresented()

        // Subscribes with the request held at this moment; each new request from the publisher
        // replaces the stored one that onLinkClicked uses.
        attachToConversationRequestPublisher(
            conversationRequestPublisher,
            conversationRequest
        ) { newConversationRequest ->
            conversationRequest = newConversationRequest
        }
    }
}
