/*
 * Holds what is needed to send a message with an attachment and runs it as a suspend action. It
 * extracts attachments from the intent and builds a message from the text, the intent, those
 * attachments and the presenter's request and createConversationData. It then hands that message
 * to the presenter's doSendMessage.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import android.content.Context
import android.content.Intent
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import kotlinx.coroutines.CoroutineScope

internal class SendAttachmentMessageAction(attachmentProvider: AttachmentProvider, context: Context, data: Intent, messageText: String, presenter: ConversationPresenter) {

    private val attachmentProvider: AttachmentProvider
    private val context: Context
    private val data: Intent
    private val presenter: ConversationPresenter
    private val messageText: String

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val attachments = attachmentProvider.extractAttachment(context, data)
        // The presenter's request and createConversationData are read when invoke runs, not when
        // the action is built.
        val messageModel = attachmentProvider.generateMessage(messageText, data, attachments, presenter.request, presenter.createConversationData)
        // A null model ends the action quietly with nothing sent; exceptions thrown by extraction
        // or generation propagate to the calling coroutine.
        if (messageModel != null) {
            presenter.doSendMessage(messageModel)
        }
    }

    init {
        this.attachmentProvider = attachmentProvider
        this.context = context
        this.data = data
        this.presenter = presenter
        this.messageText = messageText
    }
}
