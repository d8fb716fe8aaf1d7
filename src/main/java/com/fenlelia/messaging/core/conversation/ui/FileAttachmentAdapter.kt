/*
 * Shows each file attachment of a message as a row with an icon, a title built from the file's
 * extension, and a status subtitle. The adapter keeps its own list of attachments, which is
 * replaced through syncList. It picks the incoming or outgoing row layout from
 * messageIsDirectionIn at the moment each holder is created. Each holder builds a
 * FileAttachmentPresenter around itself and implements that presenter's Ui callbacks. binding an
 * attachment passes it to the presenter, and the show methods redraw the row. Clicks and long
 * clicks go back to the shared MessagePresenter.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import com.fenlelia.messaging.core.conversation.ui.presenters.FileAttachmentPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter

internal class FileAttachmentAdapter(
    private val messagePresenter: MessagePresenter<MessageWithAttachment, *>,
    private val contentTypeProvider: ContentTypeProvider,
    private val uiOptions: MessagingImageResourceProvider
) : RecyclerView.Adapter<FileAttachmentAdapter.AttachmentViewHolder>() {

    /**
     * Read only in onCreateViewHolder and copied into each holder, so it must be set before any
     * holder is created. Changing it later leaves holders that already exist with their old layout
     * and tint.
     */
    var messageIsDirectionIn = false

    private val items = mutableListOf<Attachment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (messageIsDirectionIn) {
                R.layout.mc_conversation_message_file_in
            } else {
                R.layout.mc_conversation_message_file_out
            },
            parent,
            false
        )
        return AttachmentViewHolder(view, messagePresenter, contentTypeProvider, uiOptions, messageIsDirectionIn)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.initialise(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * The diff is computed before the list is cleared because the callback is given this.items,
     * the same mutable list. Clearing it first would make the old and new sides look identical, so
     * no updates would be dispatched.
     */
    fun syncList(newList: List<Attachment>) {
        val diffResult = DiffUtil.calculateDiff(
            AdapterDiffCallback(
                this.items,
                newList
            )
        )
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }

    internal class AttachmentViewHolder(
        itemView: View,
        private val messagePresenter: MessagePresenter<MessageWithAttachment, *>,
        private val contentTypeProvider: ContentTypeProvider,
        private val uiOptions: MessagingImageResourceProvider,
        private val messageIsDirectionIn: Boolean
    ) : RecyclerView.ViewHolder(itemView), FileAttachmentPresenter.Ui {
        /**
         * The non-null assertions require both the in and out layouts to contain all five ids,
         * otherwise creating a holder throws.
         */
        private val image: ImageView = itemView.findViewById<ImageView>(R.id.mc_message_file)!!
        private val downloadingError: ImageView = itemView.findViewById<ImageView>(R.id.mc_message_document_downloading_error)!!
        private val progress: ProgressBar = itemView.findViewById<ProgressBar>(R.id.mc_progress_wheel)!!
        private val title: TextView = itemView.findViewById<TextView>(R.id.mc_message_document_title)!!
        private val subtitle: TextView = itemView.findViewById<TextView>(R.id.mc_message_document_subtitle)!!

        val presenter = FileAttachmentPresenter(this)

        @SuppressLint("SetTextI18n")
        private fun displayFile(attachment: Attachment) {
            progress.visibility = View.GONE
            downloadingError.visibility = View.GONE
            title.text = context().getString(R.string.mc_message_file_text).format(
                contentTypeProvider.getExtensionFromMimeType(attachment.contentType)
            )
            image.setImageResource(uiOptions.attachment)
            image.setColorFilter(
                ContextCompat.getColor(
                    context(),
                    if (messageIsDirectionIn) {
                        R.color.mc_file_message_in_icon_color
                    } else {
                        R.color.mc_file_message_out_icon_color
                    }
                )
            )
        }

        /**
         * Listeners are set again on every bind. The click reads bindingAdapterPosition when the
         * click happens, so it reports the current position even after items have moved.
         */
        fun initialise(attachment: Attachment) {
            itemView.setOnClickListener {
                messagePresenter.onAttachmentClick(bindingAdapterPosition)
            }
            itemView.setOnLongClickListener {
                messagePresenter.onContentLongClick(itemView)
                // Returning true consumes the long click, so a normal click does not follow it.
                true
            }
            presenter.initView(attachment)
        }

        override fun showContent(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_tap_to_open)
        }

        @SuppressLint("SetTextI18n")
        override fun showDownloadingProgress(attachment: Attachment) {
            progress.visibility = View.VISIBLE
            downloadingError.visibility = View.GONE
            image.setImageDrawable(null)
            title.text = context().getString(R.string.mc_message_file_text).format(
                contentTypeProvider.getExtensionFromMimeType(attachment.contentType)
            )
            subtitle.setText(R.string.mc_message_file_downloading)
        }

        /**
         * displayFile must run first. It sets the normal attachment icon, which the error icon
         * then overwrites, and it keeps the direction tint on that error icon.
         */
        override fun showErrorLoading(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_file_tap_to_download)
            image.setImageResource(uiOptions.attachmentError)
            downloadingError.visibility = View.VISIBLE
        }

        override fun showTapToDownload(attachment: Attachment) {
            displayFile(attachment)
            subtitle.setText(R.string.mc_message_file_tap_to_download)
        }
    }
}
