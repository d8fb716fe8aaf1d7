/*
 * Renders an outgoing file message by inflating the outgoing file layout and passing it to
 * FileInMessageRenderer, which does the shared file-message binding. It adds an error indicator
 * and a remove button to that layout. Each override calls the superclass first and then extends
 * it: the remove button sends clicks to the presenter's onTrashClick, and the error indicator is
 * shown or hidden along with the superclass's error view.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.bumptech.glide.RequestManager

/**
 * Inflating with attachToRoot false uses the parent only for layout params, so the view is not
 * added to the parent here.
 */
class FileOutMessageRenderer(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    contentTypeProvider: ContentTypeProvider,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages,
) :
    FileInMessageRenderer(
        layoutInflater.inflate(
            R.layout.mc_conversation_message_with_file_view_out,
            parent,
            false,
        ),
        contentTypeProvider,
        glideRequestManager,
        messagingImageResourceProvider,
        messagePresenterFactory,
        previousMessages,
    ) {
    /**
     * The non-null assertion throws at construction if the layout lacks this view.
     */
    private val errorMessage: View = itemView.findViewById<View>(R.id.mc_reply_error_view)!!
    private val removeMessage: View =
        itemView.findViewById<View>(R.id.mc_conversation_remove_message_button)!!

    override fun bindViewListeners() {
        super.bindViewListeners()
        // The cast expects the inherited presenter to be a MessagePresenter, and any other type
        // throws ClassCastException when the button is tapped.
        removeMessage.setOnClickListener { (messagePresenter as MessagePresenter).onTrashClick() }
    }

    override fun hideErrorView() {
        super.hideErrorView()
        errorMessage.visibility = View.GONE
    }

    override fun showErrorView() {
        super.showErrorView()
        errorMessage.visibility = View.VISIBLE
    }
}
