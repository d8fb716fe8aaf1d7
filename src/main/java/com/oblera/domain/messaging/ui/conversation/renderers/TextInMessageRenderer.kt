/*
 * Shows one incoming text message row. The base renderer gets the four bubble drawables, and init
 * asks the factory for a presenter that is given this renderer as its view. Each render lets the
 * base class bind first, then rebinds the click listener, then has the presenter render;
 * showMessage writes text into the content view.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.MessagePresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.usecases.GetPreviousMessages

open class TextInMessageRenderer(
        rootView: View,
        glideRequestManager: RequestManager,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        messagePresenterFactory: MessagePresenterFactory,
        previousMessages: GetPreviousMessages
) : AbstractMessageRenderer<Message>(
        rootView,
        R.drawable.mc_conversation_message_bubble_in,
        R.drawable.mc_conversation_message_bubble_in_same_group,
        R.drawable.mc_conversation_message_bubble_out,
        R.drawable.mc_conversation_message_bubble_out_same_group,
        glideRequestManager, messagingImageResourceProvider
) {

    init {
        // This runs during construction, so the presenter is set before any render call can cast
        // and use it.
        this.messagePresenter = messagePresenterFactory.provideMessagePresenter(this, MESSAGE_WITH_TEXT_PRESENTER_CREATOR, previousMessages)
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to the list. The factory and
     * provider arguments are swapped back into the primary constructor's order.
     */
    constructor(
            layoutInflater: LayoutInflater,
            parentView: ViewGroup,
            glideRequestManager: RequestManager,
            messagePresenterFactory: MessagePresenterFactory,
            messagingImageResourceProvider: MessagingImageResourceProvider,
            previousMessages: GetPreviousMessages
    ) : this(layoutInflater.inflate(R.layout.mc_conversation_message_view_in, parentView, false),
            glideRequestManager, messagingImageResourceProvider, messagePresenterFactory, previousMessages)


    override fun render(message: Message, adapterPosition: Int) {
        super.render(message, adapterPosition)

        // setOnClickListener replaces any earlier listener, so rebinding on each render leaves
        // exactly one per row. The casts assume the factory returned a MessagePresenter and throw
        // otherwise.
        bindViewListeners()
        (messagePresenter as MessagePresenter).render(message)
    }

    /**
     * An override that skips super loses the content click.
     */
    protected open fun bindViewListeners() {
        messageContent.setOnClickListener { (messagePresenter as MessagePresenter).onContentClick() }
    }

    override fun showMessage(text: String) {
        messageContent.text = text
    }

}
