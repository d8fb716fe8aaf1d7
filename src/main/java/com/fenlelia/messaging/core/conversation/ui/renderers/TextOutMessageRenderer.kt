/*
 * Extends the text renderer for outgoing messages by inflating the outgoing layout and adding an
 * error view and a remove button. The inherited render calls the overridable bindViewListeners, so
 * this override wires the remove button on every render and sends taps to the presenter's
 * onTrashClick. The error view is toggled through the showErrorView and hideErrorView hooks
 * inherited from the base class.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.bumptech.glide.RequestManager

class TextOutMessageRenderer(itemView: View,
                             glideRequestManager: RequestManager,
                             messagingImageResourceProvider: MessagingImageResourceProvider,
                             messagePresenterFactory: MessagePresenterFactory, previousMessages: GetPreviousMessages) :
    TextInMessageRenderer(itemView, glideRequestManager, messagingImageResourceProvider, messagePresenterFactory, previousMessages) {
    /**
     * findViewById with !! throws a NullPointerException during construction if the layout lacks
     * either id.
     */
    private val errorMessage = itemView.findViewById<View>(R.id.mc_reply_error_view)!!
    private val removeMessage = itemView.findViewById<ImageButton>(R.id.mc_conversation_remove_message_button)!!

    constructor(layoutInflater: LayoutInflater,
                parentView: ViewGroup,
                glideRequestManager: RequestManager,
                messagePresenterFactory: MessagePresenterFactory,
                messagingImageResourceProvider: MessagingImageResourceProvider,
                previousMessages: GetPreviousMessages)
            : this(layoutInflater.inflate(R.layout.mc_conversation_message_view_out, parentView, false), glideRequestManager,
            messagingImageResourceProvider, messagePresenterFactory, previousMessages)

    override fun bindViewListeners() {
        super.bindViewListeners()
        removeMessage.setOnClickListener(::onRemoveMessageClick)
    }

    /**
     * Unlike showErrorView, this does not call super, so hiding runs only this class's step.
     */
    override fun hideErrorView() {
        errorMessage.visibility = View.GONE
    }

    /**
     * The base step runs first, and then this view is made visible.
     */
    override fun showErrorView() {
        super.showErrorView()
        errorMessage.visibility = View.VISIBLE
    }

    private fun onRemoveMessageClick(v: View) {
        messagePresenter.onTrashClick()
    }

}
