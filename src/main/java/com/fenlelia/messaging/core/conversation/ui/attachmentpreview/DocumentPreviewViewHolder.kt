/*
 * Inflates one document row and binds a DocumentPreviewModel to it. Oversized documents show a
 * size-limit message instead of their formatted size, in warning colors; other documents show
 * their size in normal colors. The selected flag swaps the file icon for a selection mark. Clicks
 * and long clicks go to the presenter, which updates its list and resyncs the Ui, so the row
 * changes only when it is bound again.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.utils.context

class DocumentPreviewViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val documentPreviewDialogPresenter: DocumentPreviewDialogPresenter
) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.mc_document_preview_item, parent, false)) {
    private val linearLayout: LinearLayout =
        itemView.findViewById<LinearLayout>(R.id.mc_document_preview_linear_layout)!!
    private val imageView: ImageView = itemView.findViewById<ImageView>(R.id.mc_document_preview_image_view)!!
    private val selectedImageView: ImageView = itemView.findViewById<ImageView>(R.id.mc_document_preview_selected)!!
    private var nameTextView: TextView = itemView.findViewById<TextView>(R.id.mc_document_preview_name)!!
    private var sizeTextView: TextView = itemView.findViewById<TextView>(R.id.mc_document_preview_size)!!

    fun bind(document: DocumentPreviewModel) {
        nameTextView.text = document.name
        // Both branches set the text and both colors, because a recycled row keeps whatever the
        // previous document set.
        if (document.exceedLimit) {
            // The 16 passed to the string matches the 16 MiB threshold in the presenter's
            // documentExceedsMaxSize.
            sizeTextView.text = context().getString(
                R.string.mc_document_preview_document_exceeds_size_limit,
                16
            )
            sizeTextView.setTextColor(
                ContextCompat.getColor(
                    context(),
                    R.color.mc_document_preview_exceed_limit_size_color
                )
            )
            nameTextView.setTextColor(
                ContextCompat.getColor(
                    context(),
                    R.color.mc_document_preview_exceed_limit_name_color
                )
            )
        } else {
            sizeTextView.text = document.size
            sizeTextView.setTextColor(
                ContextCompat.getColor(
                    context(),
                    R.color.mc_document_preview_size_color
                )
            )
            nameTextView.setTextColor(
                ContextCompat.getColor(
                    context(),
                    R.color.mc_document_preview_name_color
                )
            )
        }

        // Exactly one of the two icons is visible, chosen by the selection flag.
        if (document.selectedToBulkDeletion) {
            imageView.visibility = View.GONE
            selectedImageView.visibility = View.VISIBLE
        } else {
            imageView.visibility = View.VISIBLE
            selectedImageView.visibility = View.GONE
        }

        // Returning true consumes the long press so the plain click listener does not also fire.
        // Both listeners are replaced on each bind so they refer to the current document.
        linearLayout.setOnLongClickListener {
            documentPreviewDialogPresenter.onLongClickPressed(document)
            true
        }

        linearLayout.setOnClickListener {
            documentPreviewDialogPresenter.onClickPressed(document)
        }
    }
}
