/*
 * Renders a conversation message that carries a file attachment. The view is inflated from the
 * incoming file layout, its child views are looked up, and the message is handed to a presenter
 * built by the factory. The presenter then calls the Ui methods here to switch between the
 * download spinner, the tap-to-download prompt, the opened file and the error states. render keeps
 * the message so displayFile can pick the icon for its direction, and decorateView picks one of
 * four lazily loaded backgrounds from the group and direction flags.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.model.AttachmentTypeWrapper
import com.oblera.domain.messaging.model.MessageWithAttachment
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.presenters.MessageWithFilePresenter
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.usecases.GetPreviousMessages

/**
 * Takes an already inflated view and passes the base renderer the four file bubble drawables:
 * incoming, incoming in the same group, outgoing, and outgoing in the same group.
 */
open class FileInMessageRenderer internal constructor(itemView: View, private val contentTypeProvider: ContentTypeProvider,
                            glideRequestManager: RequestManager,
                            messagingImageResourceProvider: MessagingImageResourceProvider,
                            drawableProviderWrapper: DrawableProviderWrapper,
                            messagePresenterFactory: MessagePresenterFactory,
                            previousMessages: GetPreviousMessages) :
    AbstractMessageRenderer<MessageWithAttachment>(itemView, R.drawable.mc_conversation_message_bubble_in_with_file,
        R.drawable.mc_conversation_message_bubble_in_with_file_same_group, R.drawable.mc_conversation_message_bubble_out_with_file,
        R.drawable.mc_conversation_message_bubble_out_with_file_same_group, glideRequestManager, messagingImageResourceProvider,
        drawableProviderWrapper), MessageWithFilePresenter.Ui {

    /**
     * Inflates with attachToRoot false, so the new view is not added to parent here.
     */
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup, contentTypeProvider: ContentTypeProvider,
                glideRequestManager: RequestManager, messagePresenterFactory: MessagePresenterFactory,
                messagingImageResourceProvider: MessagingImageResourceProvider,
                drawableProviderWrapper: DrawableProviderWrapper, previousMessages: GetPreviousMessages) :
        this(layoutInflater.inflate(R.layout.mc_conversation_message_with_file_view_in, parent, false),
            contentTypeProvider, glideRequestManager, messagingImageResourceProvider, drawableProviderWrapper,
            messagePresenterFactory, previousMessages)

    /**
     * Kotlin runs initializers in declaration order, so the presenter is created before the later
     * init block assigns the view fields. Any Ui callback made while the presenter is being
     * created would find those fields unset.
     */
    init {
        messagePresenter = messagePresenterFactory.provideMessagePresenter(this, MESSAGE_WITH_FILE_PRESENTER_CREATOR,
                previousMessages)
    }

    private val documentType: TextView
    private val tapToDownload: TextView
    private val fileView: ImageView
    private val progress: View
    private val downloadingError: View
    private val messageContainer: View
    /**
     * Null until the first render. displayFile reads it to choose the incoming or outgoing icon.
     */
    private var message: MessageWithAttachment? = null

    /**
     * Each of the four backgrounds is loaded on its first use in decorateView and then reused for
     * every later bind of this renderer.
     */
    private val attachmentIn by lazy {
        drawableProviderWrapper.getDrawable(itemView.context, R.drawable.mc_message_in_file_background)
    }

    private val sameGroupAttachmentIn by lazy {
        drawableProviderWrapper.getDrawable(itemView.context, R.drawable.mc_message_in_file_background_same_group)
    }

    private val attachmentOut by lazy {
        drawableProviderWrapper.getDrawable(itemView.context, R.drawable.mc_message_out_file_background)
    }

    private val sameGroupAttachmentOut by lazy {
        drawableProviderWrapper.getDrawable(itemView.context, R.drawable.mc_message_out_file_background_same_group)
    }

    init {
        documentType = itemView.findViewById(R.id.mc_message_document_title)
        tapToDownload = itemView.findViewById(R.id.mc_message_document_tap_to_open)
        fileView = itemView.findViewById(R.id.mc_message_file)
        progress = itemView.findViewById(R.id.mc_progress_wheel)
        downloadingError = itemView.findViewById(R.id.mc_attachment_downloading_error)
        messageContainer = itemView.findViewById(R.id.mc_message_container)
    }

    /**
     * The message is stored before super.render. Labels and listeners are set before
     * messagePresenter.render, so they are already in place when the presenter drives the state
     * callbacks.
     */
    override fun render(message: MessageWithAttachment, adapterPosition: Int) {
        this.message = message
        super.render(message, adapterPosition)
        val context = itemView.context
        val documentTypeText = context.getString(R.string.mc_message_file_text)
        // The attachment may be null; its content type is then passed on as null.
        val extension = contentTypeProvider.getExtensionFromMimeType(message.attachment?.contentType)
        // The localized pattern receives the extension as its single format argument.
        documentType.text = String.format(documentTypeText, extension)
        // Tapping anywhere in the container reports an attachment click. The listener is set again
        // on every render, so a reused view keeps working.
        messageContainer.setOnClickListener({ _ -> messagePresenter.onAttachmentClick() })
        bindViewListeners()
        messagePresenter.render(message)
    }

    /**
     * Open so that subclasses can change how clicks on the text are handled.
     */
    protected open fun bindViewListeners() {
        messageContent.setOnClickListener({ _ -> messagePresenter.onContentClick() })
    }

    override fun showSendingSpinner() {
        // do nothing
    }

    /**
     * Empty text hides the text view with GONE, so it takes no layout space.
     */
    override fun showMessage(text: String) {
        messageContent.text = text
        messageContent.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showContent(attachment: AttachmentTypeWrapper) {
        displayFile()
        tapToDownload.setText(R.string.mc_message_tap_to_open)
    }

    /**
     * The check is == true because message is nullable. Before any render, this falls through to
     * the outgoing icon.
     */
    private fun displayFile() {
        progress.visibility = View.GONE
        fileView.visibility = View.VISIBLE
        if (message?.isDirectionIn == true) {
            fileView.setImageResource(uiOptions.attachmentIn)
        } else {
            fileView.setImageResource(uiOptions.attachmentOut)
        }
    }

    /**
     * Adds the download-error indicator on top of the base error handling. hideErrorView only
     * hides that indicator and does not call super.
     */
    override fun showErrorView() {
        super.showErrorView()
        downloadingError.visibility = View.VISIBLE
    }

    override fun hideErrorView() {
        downloadingError.visibility = View.GONE
    }

    /**
     * Shows the userBlockedImage icon in the file slot together with the error indicator.
     */
    override fun showErrorLoadingFile() {
        progress.visibility = View.GONE
        fileView.visibility = View.VISIBLE
        fileView.setImageResource(uiOptions.userBlockedImage)
        downloadingError.visibility = View.VISIBLE
    }

    /**
     * The spinner replaces the file icon, and the error indicator is hidden so the two never show
     * at once.
     */
    override fun showDownloadingSpinner() {
        progress.visibility = View.VISIBLE
        fileView.visibility = View.GONE
        downloadingError.visibility = View.GONE
    }

    override fun showTextRequestMessage() {
        // do nothing
    }

    /**
     * Only the label changes. The icon keeps whatever image was last set on it.
     */
    override fun showTapToDownloadImage() {
        progress.visibility = View.GONE
        fileView.visibility = View.VISIBLE
        tapToDownload.setText(R.string.mc_message_file_tap_to_download)
    }

    /**
     * Example: same group and incoming gives sameGroupAttachmentIn. If the message reports neither
     * direction, fondo stays null and the background is left as it was.
     */
    override fun decorateView(isSameGroup: Boolean, displayMessage: MessageWithAttachment, isSameTimeline: Boolean,
                              showAvatar: Boolean, isLastMessage: Boolean) {
        super.decorateView(isSameGroup, displayMessage, isSameTimeline, showAvatar, isLastMessage)
        var fondo: Drawable? = null
        if (isSameGroup && displayMessage.isDirectionIn) {
            fondo = sameGroupAttachmentIn
        } else if (isSameGroup && displayMessage.isDirectionOut) {
            fondo = sameGroupAttachmentOut
        } else if (!isSameGroup && displayMessage.isDirectionIn) {
            fondo = attachmentIn
        } else if (!isSameGroup && displayMessage.isDirectionOut) {
            fondo = attachmentOut
        }
        if (fondo != null) {
            // API 16 and above use the background property; older versions fall back to the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fileView.background = fondo
            } else {
                fileView.setBackgroundDrawable(fondo)
            }
        }
    }

    /**
     * The container, not the whole item view, is handed to the base class as the content to
     * decorate.
     */
    override fun decorateViewContent(): View {
        return messageContainer
    }
}
