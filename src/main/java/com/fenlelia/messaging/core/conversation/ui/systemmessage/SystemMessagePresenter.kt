/*
 * Drives one system message row. render stores the message, fills the Ui from its typeAttributes,
 * sets the date, reports the message as presented, and subscribes to conversation requests; each
 * delivered request is stored and a shown event is tracked. onLinkClicked appends a fresh callback
 * URL to the link and lets the authorizer approve or block it. It then opens the result in a web
 * view for the modal style, or hands it to the host otherwise, and tracks the click. render must
 * run before onLinkClicked.
 */
package com.fenlelia.messaging.core.conversation.ui.systemmessage

import android.content.Context
import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.tracking.events.SystemMessageClickedEvent
import com.fenlelia.messaging.core.common.data.tracking.events.SystemMessageShownEvent
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.base.CoroutineScopePresenter
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.common.ui.utils.attachToConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import kotlin.coroutines.CoroutineContext

class SystemMessagePresenter(
    coroutineContext: CoroutineContext,
    private val ui: Ui,
    val conversationRequestPublisher: ConversationRequestPublisher,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingSystemMessageClickedProvider: MessagingSystemMessageClickedProvider,
    private val urlValidator: UrlValidator,
    private val messagingSystemMessageLinkAuthorizerProvider: MessagingSystemMessageLinkAuthorizerProvider,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback,
) : CoroutineScopePresenter(context = coroutineContext) {

    /**
     * Latest request from the publisher; it is null until one arrives, and while it is null
     * neither tracking method sends anything.
     */
    private var conversationRequest: ConversationRequest? = null
    /**
     * Set by render; reading it earlier, for example from onLinkClicked, throws because it is
     * lateinit.
     */
    private lateinit var message: Message

    private fun notifiesMessagePresented() {
        messageSeenPresenterBinder.onMessagePresented(message)
    }

    /**
     * Builds the click event from the stored request's ids and the given link details; the
     * recorded link is the authorized URL with its callback, as onLinkClicked passes it.
     */
    private fun trackLinkClicked(messageServerId: String?, subType: String, label: String?, link: String?) {
        conversationRequest?.let {
            trackerManager.trackEvent(
                SystemMessageClickedEvent(
                    messageServerId,
                    it.itemType,
                    it.itemId,
                    it.partnerId,
                    it.conversationId,
                    2,
                    6,
                    messageLinkSubtype = subType,
                    messageLinkLabel = label,
                    messageLinkUrl = link
                )
            )
        }
    }

    /**
     * Records the link as the authorizer returns it for the raw attribute URL, without a callback,
     * so the value is null when the link is missing or blocked.
     */
    private fun trackMessageShown() {
        conversationRequest?.let {
            trackerManager.trackEvent(
                SystemMessageShownEvent(
                    message.messageServerId,
                    it.itemType,
                    it.itemId,
                    it.partnerId,
                    it.conversationId,
                    0,
                    6,
                    messageLinkSubtype = extractSystemMessageSubtype(message),
                    messageLinkLabel = extractSystemMessageLinkLabel(message),
                    messageLinkUrl = messagingSystemMessageLinkAuthorizerProvider.authorizeLink(extractSystemMessageLinkUrl(message))
                )
            )
        }
    }

    /**
     * The elapsed-time text is HTML; sendDate must be set, since the non-null assertion throws
     * otherwise.
     */
    private fun updateMessageDate() {
        ui.setMessageDateText(elapsedTimeDisplay.elapsedTimeToHTMLString(message.sendDate!!))
    }

    /**
     * Every Ui setter receives the subtype so styling can follow it; header and subtext also get
     * an isNotEmpty flag so the view can hide them.
     */
    private fun updateSystemMessageView() {
        val messageSubType = extractSystemMessageSubtype(message)
        ui.setMessageLayoutBackground(messageSubType)
        val header = extractSystemMessageHeader(message)
        ui.setMessageHeader(header, header.isNotEmpty(), messageSubType)
        ui.setMessageText(extractSystemMessageText(message), messageSubType)
        val subText = extractSystemMessageSubText(message)
        ui.setMessageSubText(subText, subText.isNotEmpty(), messageSubType)
        ui.setMessageImage(extractSystemMessageImage(message), messageSubType)
        val label = extractSystemMessageLinkLabel(message)
        val linkUrl = extractSystemMessageLinkUrl(message)
        // The link is shown only if the authorized raw URL passes the validator and the label is
        // non-empty. No callback is appended here, so this check can differ from what a click
        // actually opens.
        val canSetLink = urlValidator.isValidUrl(messagingSystemMessageLinkAuthorizerProvider.authorizeLink(linkUrl)) && label.isNotEmpty()
        ui.setMessageLink(label, canSetLink, messageSubType)
    }

    fun onLinkClicked(context: Context, systemMessageClickUi: SystemMessageClickUi) {
        val label = extractSystemMessageLinkLabel(message)
        val linkUrl = extractSystemMessageLinkUrl(message)
        val subType = extractSystemMessageSubtype(message)
        // A new callback URL is made on every click, even when the message has no link.
        val callbackUrl = generateCallbackUrl()
        // With no link URL this stays null and the authorizer decides on null; the default
        // authorizer returns null, so nothing opens and no click is tracked.
        val updatedUrl = linkUrl?.let { generateWebViewUrlWithCallback(it, callbackUrl) }
        messagingSystemMessageLinkAuthorizerProvider.authorizeLink(updatedUrl)
            ?.let { authorisedUrl ->
                when (extractSystemMessagePresentationStyle(message)) {
                    "modal" -> systemMessageClickUi.showSystemMessageWebView(label, authorisedUrl, subType, callbackUrl)
                    else -> messagingSystemMessageClickedProvider.onSystemMessageLinkClicked(context, authorisedUrl)
                }
                // Tracking runs after either way of opening, and only for links the authorizer let
                // through.
                trackLinkClicked(message.messageServerId, subType, label, authorisedUrl)
            }
    }

    fun render(message: Message) {
        this.message = message
        updateSystemMessageView()
        updateMessageDate()
        notifiesMessagePresented()
        // Whenever a request is delivered here, it replaces the stored one and another shown event
        // is tracked.
        attachToConversationRequestPublisher(conversationRequestPublisher, this.conversationRequest) { newConversationRequest ->
            conversationRequest = newConversationRequest
            trackMessageShown()
        }
    }

    /**
     * Implemented by the view; a false exists flag lets the view hide that part.
     */
    interface Ui {
        fun setMessageLayoutBackground(subType: String)
        fun setMessageDateText(dateText: String)
        fun setMessageHeader(text: String?, exists: Boolean, subType: String)
        fun setMessageText(text: String?, subType: String)
        fun setMessageSubText(text: String?, exists: Boolean, subType: String)
        fun setMessageImage(imageUrl: String?, subType: String)
        fun setMessageLink(text: String?, exists: Boolean, subType: String)
    }
}
