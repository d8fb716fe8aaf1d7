/*
 * Renders a text message row. The base class receives the incoming and outgoing bubble drawables,
 * and a presenter built from MESSAGE_WITH_TEXT_PRESENTER_CREATOR drives the content. Each render
 * call runs the base render, binds click listeners, then hands the message to the presenter.
 * showMessage is the hook that writes text into messageContent, and content taps are forwarded to
 * the presenter's onContentClick.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.bumptech.glide.RequestManager

open class TextInMessageRenderer(
    rootView: View,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages
) : AbstractMessageRenderer<Message>(rootView, R.drawable.mc_conversation_message_bubble_in, R.drawable.mc_conversation_message_bubble_in_same_group,
    R.drawable.mc_conversation_message_bubble_out, R.drawable.mc_conversation_message_bubble_out_same_group, glideRequestManager, messagingImageResourceProvider) {
    /**
     * requireViewById throws if the layout lacks this id, so any layout given to the primary
     * constructor must contain it.
     */
    private val messageBubble = rootView.requireViewById<TextView>(R.id.mc_message_view_message_content)

    init {
        // Runs during construction with this as the presenter's UI, so messagePresenter is set
        // before the first render call.
        messagePresenter =
                messagePresenterFactory.provideMessagePresenter(this, MESSAGE_WITH_TEXT_PRESENTER_CREATOR, previousMessages)
    }


    /**
     * Inflates the incoming layout without attaching it to parentView. The factory and image
     * provider arguments arrive in the opposite order to the primary constructor.
     */
    constructor(layoutInflater: LayoutInflater, parentView: ViewGroup, glideRequestManager: RequestManager,
                messagePresenterFactory: MessagePresenterFactory,
                messagingImageResourceProvider: MessagingImageResourceProvider,
                previousMessages: GetPreviousMessages)
            : this(layoutInflater.inflate(R.layout.mc_conversation_message_view_in, parentView, false), glideRequestManager,
            messagingImageResourceProvider, messagePresenterFactory, previousMessages)

    override fun render(message: Message, position: Int) {
        super.render(message, position)
        bindViewListeners()
        messagePresenter.render(message)
    }

    /**
     * Called on every render. setOnClickListener replaces any earlier listener, so binding again
     * on a reused view does not stack handlers.
     */
    protected open fun bindViewListeners() {
        messageContent.setOnClickListener(::onMessageContentClick)
    }

    override fun decorateViewContent(): View = messageBubble

    override fun showMessage(text: String) {
        messageContent.text = text
    }

    private fun onMessageContentClick(v: View) {
        messagePresenter.onContentClick()
    }


}
