/*
 * Renders a message that has file attachments. It inflates the with-file layout and gets a
 * MessageWithFilePresenter from the factory through MESSAGE_WITH_FILE_PRESENTER_CREATOR. The
 * attachments are listed in a nested RecyclerView whose adapter shares that presenter. Each render
 * stores the message, runs the base render, passes the attachments and direction to the adapter,
 * rebinds the content click, and finally hands the message to the presenter. The presenter calls
 * back through MessageWithFilePresenter.Ui for connectivity, the offline toast, the error views
 * and the message text.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.FileAttachmentAdapter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithFilePresenter
import com.bumptech.glide.RequestManager
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder

open class FileInMessageRenderer(
    itemView: View,
    contentTypeProvider: ContentTypeProvider,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    messagePresenterFactory: MessagePresenterFactory,
    previousMessages: GetPreviousMessages
) :
    AbstractMessageRenderer<MessageWithAttachment>(
        itemView,
        R.drawable.mc_conversation_message_bubble_in_with_file,
        R.drawable.mc_conversation_message_bubble_in_with_file_same_group,
        R.drawable.mc_conversation_message_bubble_out_with_file,
        R.drawable.mc_conversation_message_bubble_out_with_file_same_group,
        glideRequestManager,
        messagingImageResourceProvider
    ),
    MessageWithFilePresenter.Ui {

    /**
     * Asserted non-null, so the with-file layout must contain this error view.
     */
    private val errorImage: View = itemView.findViewById<View>(R.id.mc_message_error)!!

    /**
     * Holds the last message passed to render; it stays null until the first render.
     */
    var message: MessageWithAttachment? = null

    private val messageContainer: View = itemView.findViewById<View>(R.id.mc_message_container)!!

    private val attachmentList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.mc_message_attachment_list)!!

    /**
     * Assigned in init only after the presenter exists, because the adapter is built with that
     * presenter.
     */
    private val fileAttachmentsAdapter: FileAttachmentAdapter

    /**
     * Inflates without attaching to parent, leaving the RecyclerView to attach the row. The
     * factory and image provider arguments swap places when delegating.
     */
    constructor(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        contentTypeProvider: ContentTypeProvider,
        glideRequestManager: RequestManager,
        messagePresenterFactory: MessagePresenterFactory,
        messagingImageResourceProvider: MessagingImageResourceProvider,
        previousMessages: GetPreviousMessages
    ) : this(
        layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_in, parent, false),
        contentTypeProvider,
        glideRequestManager,
        messagingImageResourceProvider,
        messagePresenterFactory,
        previousMessages
    )

    init {
        // The presenter must be assigned before the adapter below is created. The avatar listener
        // set in the base init only reads it on click.
        messagePresenter = messagePresenterFactory.provideMessagePresenter(this, MESSAGE_WITH_FILE_PRESENTER_CREATOR, previousMessages)
        fileAttachmentsAdapter = FileAttachmentAdapter(messagePresenter, contentTypeProvider, uiOptions)
    }

    override fun connectivityManager(): ConnectivityManager? {
        // Uses the application context for the lookup; the nullable cast yields null when no
        // connectivity service is returned.
        val context = itemView.context?.applicationContext
        return context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    override fun decorateViewContent(): View {
        return messageContainer
    }

    override fun hideErrorView() {
        errorImage.visibility = View.GONE
    }

    override fun render(message: MessageWithAttachment, adapterPosition: Int) {
        this.message = message
        super.render(message, adapterPosition)
        // The adapter is attached only once, so a recycled holder keeps the same adapter and just
        // syncs new data into it.
        if (attachmentList.adapter == null) attachmentList.adapter = fileAttachmentsAdapter
        // When attachments is null the adapter is not touched, so it keeps its previous list and
        // direction flag.
        message.attachments?.run {
            fileAttachmentsAdapter.apply {
                messageIsDirectionIn = message.isDirectionIn
                // this@run is the attachment list, not the adapter that apply made the receiver.
                syncList(this@run)
            }
        }
        bindViewListeners()
        // The presenter gets the message last, after the list and listeners are ready for its
        // callbacks.
        messagePresenter.render(message)
    }

    protected open fun bindViewListeners() {
        // Replaces any earlier click listener on the content view on every render; subclasses can
        // override to bind others.
        messageContent.setOnClickListener { messagePresenter.onContentClick() }
    }

    override fun showActionNotAvailableWhileOffline() {
        Toast.makeText(itemView.context, R.string.mc_device_offline, Toast.LENGTH_SHORT).show()
    }

    override fun showErrorView() {
        // Calls the base version to show the tap-to-retry text, then also shows the error image
        // from this layout.
        super<AbstractMessageRenderer>.showErrorView()
        errorImage.visibility = View.VISIBLE
    }

    override fun showMessage(text: String) {
        messageContent.text = text
        // Empty text hides the content view, so an attachment-only message shows no blank text
        // area.
        messageContent.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}

/**
 * Builds the file presenter from the factory's positional arguments and takes the other
 * dependencies from the object locator. The UI is cast to MessageWithFilePresenter.Ui, so passing
 * a UI that does not implement it throws ClassCastException.
 */
internal val MESSAGE_WITH_FILE_PRESENTER_CREATOR: (MessagePresenter.MessagePresenterUi, MessageClickListener, MessageStatusPrinter, MessagePresenterBinder, MessageSeenPresenterBinder, GetPreviousMessages, MessagingUIObjectLocator) -> MessageWithFilePresenter =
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
