/*
 * Presents a message with text. It binds the message's status and the partner's avatar to the UI
 * and sends taps, long presses and deletions to the matching collaborators. render stores the
 * message and calls update. update starts collecting the partner's avatar, prints the status,
 * reports that the message was presented, and loads earlier messages when the message asks for
 * them. Coroutines and the partner flow run in the presenter's own scope.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.view.View
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GetPartnerFromConversationId
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickHandler
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

internal class MessageWithTextPresenter(
    coroutineContext: CoroutineContext,
    private val messageStatusPrinter: MessageStatusPrinter,
    private val messagePresenterBinder: MessagePresenterBinder,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messageClickListener: MessageClickListener?,
    private val deleteMessage: DeleteMessage,
    statusVisible: Boolean,
    private val clickHandler: MessageClickHandler,
    private val partnerFromConversationId: GetPartnerFromConversationId,
    private val ui: MessagePresenter.MessagePresenterUi,
    private val conversationRequestPublisher: ConversationRequestPublisher,
    private val previousMessages: GetPreviousMessages,
) : MessagePresenter<Message, MessagePresenter.MessagePresenterUi>(coroutineContext) {

    /**
     * Set only by render, so any click or update before the first render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: Message
    private var partnerJob: Job? = null

    /**
     * The status is removed once, at construction, and no later render brings it back.
     */
    init {
        if (!statusVisible) {
            ui.removeStatus()
        }
    }

    /**
     * Runs on every update, so a message marked loadPrevious asks for earlier messages each time
     * it is rendered.
     */
    private fun checkIfNeedToRequestPreviousMessages() {
        if (!message.loadPrevious) {
            return
        }
        launch {
            val conversationRequest = conversationRequestPublisher.conversationRequestSuspend() ?: return@launch
            // Failures are only logged and never rethrown, so the UI gets no error signal.
            previousMessages.execute(message.id, conversationRequest).onFailure {
                Timber.tag("MESSAGING_TAG")
                Timber.e(it)
            }
        }
    }

    private fun notifiesMessagePresented() {
        messageSeenPresenterBinder.onMessagePresented(message)
    }

    private fun requestPartnerUpdates() {
        // Stops a second collection from starting while one is still running. After the flow
        // completes or fails, the next update starts a new one.
        if (partnerJob?.isActive == true) return
        // Each emitted partner sets the avatar. A null partner passes a null URL to setAvatarUrl.
        partnerJob = partnerFromConversationId.execute(message.conversation)
            .onEach { partnerModel: PartnerModel? ->
                ui.setAvatarUrl(partnerModel?.profilePictureUrl)
            }
            .catch {
                // catch logs the error, and collection then stops for this job.
                Timber.tag("MESSAGING_TAG")
                Timber.e(it)
            }
            .launchIn(this)
    }

    override fun onAvatarClick() {
        messagePresenterBinder.avatarClicked()
    }

    override fun onContentClick() {
        // A null listener counts as not handled.
        val handled = messageClickListener?.onMessageClicked() == true

        // Order matters: a listener that handles the tap wins. Otherwise a failed message is
        // retried, and any other message goes to the click handler.
        when {
            handled -> Unit
            message.isStatusFailed() -> messagePresenterBinder.onRetry(message)
            else -> clickHandler.execute(ui, message)
        }
    }

    override fun onContentLongClick(view: View) {
        messagePresenterBinder.onContentLongPressed(view, message)
    }

    override fun onTrashClick() {
        // The delete runs in the presenter's scope, so it is bound to that scope's lifetime, and
        // its result is not used here.
        launch {
            deleteMessage.execute(message.id)
        }
    }

    override fun render(message: Message) {
        this.message = message
        update()
    }

    /**
     * The avatar collection starts before the status is shown. The message is reported as
     * presented before earlier messages are requested.
     */
    override fun update() {
        requestPartnerUpdates()
        messageStatusPrinter.showStatus(message, ui)
        notifiesMessagePresented()
        checkIfNeedToRequestPreviousMessages()
    }
}
