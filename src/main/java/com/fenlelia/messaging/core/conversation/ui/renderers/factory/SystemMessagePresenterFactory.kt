/*
 * Builds a SystemMessagePresenter for a given Ui by pairing that Ui with the dependencies this
 * factory received at construction. Each call creates a new presenter, but all presenters from one
 * factory share the same dependency instances and use mainContext as their coroutine context.
 * SystemRendererFactory calls createPresenter once per renderer and passes the renderer itself as
 * the Ui, so any state held by a shared dependency is seen by every system message on screen.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers.factory

import com.fenlelia.messaging.core.common.data.tracking.TrackerManager
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay
import com.fenlelia.messaging.core.common.ui.utils.UrlValidator
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateCallbackUrl
import com.fenlelia.messaging.core.conversation.data.usecase.GenerateWebViewUrlWithCallback
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageClickedProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.MessagingSystemMessageLinkAuthorizerProvider
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessagePresenter
import kotlin.coroutines.CoroutineContext

/**
 * Holds the collaborators shared by every system message presenter, so a renderer passes only its UI.
 */
class SystemMessagePresenterFactory(
    private val mainContext: CoroutineContext,
    private val trackerManager: TrackerManager,
    private val elapsedTimeDisplay: MessagingElapsedTimeDisplay,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messagingSystemMessageClickedProvider: MessagingSystemMessageClickedProvider,
    private val urlValidator: UrlValidator,
    private val messagingSystemMessageLinkAuthorizerProvider: MessagingSystemMessageLinkAuthorizerProvider,
    private val generateCallbackUrl: GenerateCallbackUrl,
    private val generateWebViewUrlWithCallback: GenerateWebViewUrlWithCallback
) {

    /**
     * Arguments are passed by name, so reordering SystemMessagePresenter's constructor parameters
     * cannot silently swap two values of the same type. mainContext becomes the presenter's
     * coroutineContext, so the presenter's coroutines run in whatever context was injected here.
     */
    fun createPresenter(ui: SystemMessagePresenter.Ui) =
        SystemMessagePresenter(
            coroutineContext = mainContext,
            ui = ui,
            conversationRequestPublisher = conversationRequestPublisher,
            trackerManager = trackerManager,
            elapsedTimeDisplay = elapsedTimeDisplay,
            messageSeenPresenterBinder = messageSeenPresenterBinder,
            messagingSystemMessageClickedProvider = messagingSystemMessageClickedProvider,
            urlValidator = urlValidator,
            messagingSystemMessageLinkAuthorizerProvider = messagingSystemMessageLinkAuthorizerProvider,
            generateCallbackUrl = generateCallbackUrl,
            generateWebViewUrlWithCallback = generateWebViewUrlWithCallback
        )
}
