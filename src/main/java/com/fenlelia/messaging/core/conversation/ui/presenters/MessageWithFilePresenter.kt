/*
 * Presents a conversation message that carries file attachments: it shows the message's status,
 * seen state and partner avatar through a Ui, downloads attachments, and routes clicks to opening,
 * retrying, downloading or deleting. render stores the message and then calls update, and every
 * other method reads that stored message, so render must run first. update starts background work
 * in the presenter's own coroutine scope: an attachment status check that may replace the stored
 * message, an optional request for earlier messages, one partner-avatar flow, and downloads.
 * Offline checks through Ui.connectivityManager decide whether downloads start.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import timber.log.Timber
import android.net.ConnectivityManager
import android.view.View
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.attachment.data.usecase.DownloadFile
import com.fenlelia.messaging.core.common.ui.errors.isOffline
import com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.DeleteMessage
import com.fenlelia.messaging.core.conversation.data.usecase.GetPartnerFromConversationId
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.data.usecase.ValidateAttachmentStatus
import com.fenlelia.messaging.core.conversation.ui.MessageClickHandler
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The coroutine context goes to the base presenter, whose scope runs every launch and launchIn
 * below; messageClickListener may be null, which turns content clicks into no-ops.
 */
class MessageWithFilePresenter(
    coroutineContext: CoroutineContext,
    private val partnerFromConversationId: GetPartnerFromConversationId,
    private val downloadPriorityManager: DownloadPriorityManager,
    private val downloadFile: DownloadFile,
    private val messagePresenterBinder: MessagePresenterBinder,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    private val messageStatusPrinter: MessageStatusPrinter,
    private val validateAttachmentStatus: ValidateAttachmentStatus,
    private val messageClickListener: MessageClickListener?,
    private val deleteMessage: DeleteMessage,
    private val messageClickHandler: MessageClickHandler,
    private val ui: Ui,
    val conversationRequestPublisher: ConversationRequestPublisher,
    val previousMessages: GetPreviousMessages,
) : MessagePresenter<MessageWithAttachment, MessageWithFilePresenter.Ui>(coroutineContext) {

    /**
     * Set only by render and by the status check in update; reading it before render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var message: MessageModel
    /**
     * Holds the running partner-flow collection so that repeated update calls do not start
     * duplicate collectors.
     */
    private var partnerJob: Job? = null

    override fun render(message: MessageWithAttachment) {
        // The argument must also be a MessageModel, otherwise this cast throws ClassCastException.
        this.message = message as MessageModel
        update()
    }

    private fun checkIfNeedToRequestPreviousMessages() {
        if (message.loadPrevious) {
            launch {
                conversationRequestPublisher.apply {
                    // A null request skips the fetch; otherwise earlier messages are requested
                    // relative to this message's id.
                    conversationRequestSuspend()?.also { conversationRequest: ConversationRequest ->
                        previousMessages.execute(
                            messageId = message.id,
                            request = conversationRequest
                        )
                    }
                }
            }
        }
    }

    private fun downloadAttachment(attachment: Attachment, force: Boolean) {
        launch {
            // A failure is passed to Timber.Forest and is not rethrown.
            downloadFile.execute(attachment, message, force)
                .onFailure {
                    Timber.tag("MESSAGING_TAG")
                    Timber.d(it)
                }
        }
    }

    private fun requestPartnerUpdates() {
        // A new collection starts only when none exists or the previous one has ended, for example
        // after catch handled an error.
        if (partnerJob == null || partnerJob?.isActive == false) {
            partnerJob = partnerFromConversationId
                .execute(message.conversation)
                .onEach { partner ->
                    ui.setAvatarUrl(partner?.profilePictureUrl)
                }
                .catch {
                    Timber.tag("MESSAGING_TAG")
                    Timber.d(it)
                }
                .launchIn(this)
        }
    }

    override fun onAttachmentClick(position: Int) {
        // Returns early only when the attachment list is null.
        val attachment = message.attachments?.get(position) ?: return
        // While online, every other attachment that is not cached or created is downloaded as a
        // side effect of this click.
        if (ui.connectivityManager().isOffline().not()) {
            message.attachments
                ?.filter { other -> !other.isStatusCacheOrCreated() && other.id != attachment.id }
                ?.forEach {
                    downloadAttachment(it, downloadPriorityManager.forceToDownload())
                }
        }
        // A failed outgoing message is retried instead of opening or downloading the clicked file.
        if (message.isStatusFailed() && message.isDirectionOut) {
            messagePresenterBinder.onRetry(message)
            return
        }

        when {
            attachment.isStatusCacheOrCreated() -> {
                // With a null contentType nothing opens. The viewer gets only attachments that
                // yield a file, and the clicked index is mapped into that shorter list: for files
                // at positions 0 and 2 with none at 1, clicking position 2 gives index 1. If the
                // clicked attachment yields no file, indexOfFirst returns -1.
                attachment.contentType?.let { contentType ->
                    val files = message.attachments!!
                        .mapIndexedNotNull { index, other -> other.orGenerateFile?.let { index to it } }
                    messagePresenterBinder.onOpenFile(
                        files.map { it.second },
                        files.indexOfFirst { it.first == position },
                        contentType,
                        message.text,
                        message.sendDate!!,
                        message.status
                    )
                }
            }

            // Reached only for attachments that are not cached or created. A message that is not
            // yet on the server while the device is online matches no branch, so nothing happens.
            message.isInServer && ui.connectivityManager().isOffline().not() -> {
                attachment.takeIf { attachment.isStatusCacheOrCreated().not() }
                    ?.also {
                        downloadAttachment(
                            it,
                            downloadPriorityManager.forceToDownload()
                        )
                    }
            }

            ui.connectivityManager().isOffline() -> {
                ui.showActionNotAvailableWhileOffline()
            }
        }
    }

    override fun onAvatarClick() {
        messagePresenterBinder.avatarClicked()
    }

    override fun onContentClick() {
        // Acts only when the listener exists and onMessageClicked returns false.
        if (messageClickListener != null && !messageClickListener.onMessageClicked()) {
            ui.hideErrorView()
            with(message) {
                when {
                    isStatusFailed() -> messagePresenterBinder.onRetry(message)
                    else -> messageClickHandler.execute(ui, message)
                }
            }
        }
    }

    override fun onContentLongClick(view: View) {
        messagePresenterBinder.onContentLongPressed(view, message)
    }

    override fun onTrashClick() {
        launch { deleteMessage.execute(message.id) }
    }

    override fun update() {
        initialize()
        messageStatusPrinter.showStatus(message, ui)
        messageSeenPresenterBinder.onMessagePresented(message)
        launch {
            // Runs in its own coroutine, so the steps below do not wait for it and may still read
            // the message from before the check; a null result keeps the current message.
            message = (validateAttachmentStatus.execute(message) ?: message)
        }
        checkIfNeedToRequestPreviousMessages()
        requestPartnerUpdates()
        if (ui.connectivityManager().isOffline().not()) {
            // Unlike a click, this downloads only attachments whose status field is 4 or 3.
            message.attachments
                ?.filter { it.status == 4 || it.status == 3 }
                ?.forEach {
                    downloadAttachment(it, downloadPriorityManager.forceToDownload())
                }
        }
    }


    /**
     * Extends the base presenter Ui with an offline notice and a ConnectivityManager that may be
     * null.
     */
    interface Ui : MessagePresenter.MessagePresenterUi {
        fun showActionNotAvailableWhileOffline()
        fun connectivityManager(): ConnectivityManager?
    }
}
