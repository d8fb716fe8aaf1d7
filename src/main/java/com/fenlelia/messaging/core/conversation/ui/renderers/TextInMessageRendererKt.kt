/*
 * Defines the factory lambda that builds a MessageWithTextPresenter for a text message row. The
 * JvmName annotation makes Java callers reach it through the TextInMessageRendererKt class.
 */
@file:JvmName("TextInMessageRendererKt")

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

/**
 * Each invocation builds a new presenter. Six arguments come straight from the lambda's
 * parameters, and the other six are fetched from the locator's provide methods at call time. The
 * arguments are positional, so their order must match MessageWithTextPresenter's constructor
 * parameter list.
 */
val MESSAGE_WITH_TEXT_PRESENTER_CREATOR: (MessagePresenter.MessagePresenterUi, MessageClickListener, MessageStatusPrinter, MessagePresenterBinder,
        MessageSeenPresenterBinder, GetPreviousMessages,
        MessagingUIObjectLocator) -> MessagePresenter<Message, MessagePresenter.MessagePresenterUi> =
    { messagePresenterUi, messageClickListener, messageStatusPrinter, messagePresenterBinder, messageSeenPresenterBinder,
      getPreviousMessages, messagingUIObjectLocator ->
        MessageWithTextPresenter(messagingUIObjectLocator.provideMainContext(), messageStatusPrinter, messagePresenterBinder,
                messageSeenPresenterBinder, messageClickListener, messagingUIObjectLocator.provideDeleteMessage(),
                messagingUIObjectLocator.provideIsActiveDisplayMessageStatus(),
                messagingUIObjectLocator.provideMessageClickHandler(),
                messagingUIObjectLocator.provideGetPartnerFromConversationId(),
                messagePresenterUi,
                messagingUIObjectLocator.provideConversationRequestPublisher(), getPreviousMessages) }
