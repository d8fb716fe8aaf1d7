package com.fenlelia.messaging.core.conversation.ui.renderers

import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithFilePresenter

/**
 * Builds the file presenter from the per-message collaborators passed in, plus the shared ones
 * taken from objectLocator. The Ui cast throws ClassCastException unless the view implements
 * MessageWithFilePresenter.Ui.
 */
internal val MESSAGE_WITH_FILE_PRESENTER_CREATOR: (MessagePresenter.Ui, MessageClickListener, MessageStatusPrinter, MessagePresenterBinder, MessageSeenPresenterBinder, GetPreviousMessages, MessagingUIObjectLocator) -> MessageWithFilePresenter =
    { messagePresenterUi, messageClickListener,
        messageStatusPrinter, messagePresenterBinder,
        messageSeenPresenterBinder, getPreviousMessage, objectLocator,
        ->
        MessageWithFilePresenter(
            objectLocator.provideMainContext(),
            objectLocator.provideGetPartnerFromConversationId(),
            objectLocator.provideDownloadPriorityManager(),
            objectLocator.provideDownloadFile(),
            messagePresenterBinder,
            messageSeenPresenterBinder,
            messageStatusPrinter,
            objectLocator.provideValidateAttachmentStatus(),
            messageClickListener,
            objectLocator.provideDeleteMessage(),
            objectLocator.provideMessageClickHandler(),
            messagePresenterUi as MessageWithFilePresenter.Ui,
            objectLocator.provideConversationRequestPublisher(),
            getPreviousMessage,
        )
    }
