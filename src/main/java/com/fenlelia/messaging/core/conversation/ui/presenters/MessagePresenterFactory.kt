/*
 * Builds message presenters by passing a caller's view and previous-message source, plus the
 * binders, status printer and object locator held here, to a creator function. Callers pick the
 * presenter type through the creator.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter

@Mockable
open class MessagePresenterFactory(
    private val messagePresenterBinder: MessagePresenterBinder,
    private val messageSeenPresenterBinder: MessageSeenPresenterBinder,
    internal val messageClickListener: MessageClickListener,
    private val messageStatusPrinter: MessageStatusPrinter,
    val objectLocator: MessagingUIObjectLocator
) {
    /**
     * The click listener can be replaced per call; otherwise the factory's own listener is passed.
     */
    fun <P : MessagePresenter<*, *>> provideMessagePresenter(
        ui: MessagePresenter.MessagePresenterUi,
        creator: (
            MessagePresenter.MessagePresenterUi,
            MessageClickListener,
            MessageStatusPrinter,
            MessagePresenterBinder,
            MessageSeenPresenterBinder,
            GetPreviousMessages,
            MessagingUIObjectLocator
        ) -> P,
        previousMessages: GetPreviousMessages,
        clickListener: MessageClickListener = messageClickListener
    ): P =
        creator.invoke(
            ui,
            clickListener,
            messageStatusPrinter,
            messagePresenterBinder,
            messageSeenPresenterBinder,
            previousMessages,
            objectLocator
        )
}
