/*
 * Feeds document preview models into a RecyclerView and binds each row through a view holder. Each
 * view holder also gets the dialog presenter, so rows can report back to it. The whole list is
 * replaced each time syncDocuments runs.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class DocumentPreviewAdapter(private val documentPreviewDialogPresenter: DocumentPreviewDialogPresenter) : RecyclerView.Adapter<DocumentPreviewViewHolder>() {
    private val documents = ArrayList<DocumentPreviewModel>()

    override fun onBindViewHolder(holder: DocumentPreviewViewHolder, position: Int) {
        val model = documents[position]
        holder.bind(model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentPreviewViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DocumentPreviewViewHolder(inflater, parent, documentPreviewDialogPresenter)
    }

    override fun getItemCount(): Int = documents.size

    /**
     * Replaces the whole list and redraws every row, so callers must pass the full current set
     * rather than only the changes.
     */
    fun syncDocuments(newDocuments: List<DocumentPreviewModel>) {
        documents.clear()
        documents.addAll(newDocuments)
        notifyDataSetChanged()
    }
}
