package com.fenlelia.messaging.core.conversation.ui.renderers

import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithTextPresenter
import com.fenlelia.messaging.core.location.ui.LocationMessageClickListener

private const val ZOOM_LEVEL = 16f

// The location click listener replaces the renderer's own click listener.
val MESSAGE_WITH_LOCATION_PRESENTER_CREATOR: (LocationMessageClickListener) -> (MessagePresenter.Ui, MessageClickListener, MessageStatusPrinter, MessagePresenterBinder,
        MessageSeenPresenterBinder, GetPreviousMessages,
        MessagingUIObjectLocator) -> MessagePresenter<Message, MessagePresenter.Ui> = { locationMessageClickListener: LocationMessageClickListener ->
    { messagePresenterUi, _, messageStatusPrinter, messagePresenterBinder, messageSeenPresenterBinder,
      getPreviousMessages, messagingUIObjectLocator ->
        MessageWithTextPresenter(messagingUIObjectLocator.provideMainContext(), messageStatusPrinter, messagePresenterBinder,
                messageSeenPresenterBinder, locationMessageClickListener, messagingUIObjectLocator.provideDeleteMessage(),
                messagingUIObjectLocator.provideIsActiveDisplayMessageStatus(),
                messagingUIObjectLocator.provideMessageClickHandler(),
                messagingUIObjectLocator.provideGetPartnerFromConversationId(),
                messagePresenterUi,
                messagingUIObjectLocator.provideConversationRequestPublisher(), getPreviousMessages) }
}
