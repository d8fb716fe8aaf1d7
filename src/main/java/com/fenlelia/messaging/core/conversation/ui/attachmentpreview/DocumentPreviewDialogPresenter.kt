/*
 * Builds the list of documents shown in a preview dialog and keeps the Ui in step with it. On a
 * fresh start, initialize reads each clip-data URI, or else the single data URI, from the incoming
 * Intent. It queries the content resolver for each document's display name and byte size. On
 * recreation it reads the list back from the Bundle that save filled. Each user action changes the
 * shared documentPreviewModelList and then calls doSync, which pushes the list, selection state
 * and send-button state to the Ui.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import com.fenlelia.messaging.core.common.ui.base.Presenter
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

class DocumentPreviewDialogPresenter(
    val data: Intent,
    val context: Context,
    private val ui: Ui
) : Presenter {

    /**
     * Callbacks the presenter calls to drive the dialog's views.
     */
    interface Ui {
        fun syncDocuments(list: List<DocumentPreviewModel>)
        fun activateBulkSelection()
        fun deactivateBulkSelection()
        fun hideSendButton()
        fun showSendButton()
        fun closeDocumentPreview()
        fun updateBulkSelection(size: Int)
        fun sendDocuments(data: Intent)
        fun showSnackBar(limitTrimmed: Boolean, exceedSizeDocumentCount: Int)
    }

    /**
     * Shared list that the click, deletion, trim and send handlers read or change, and that doSync
     * mirrors to the Ui.
     */
    private var documentPreviewModelList: MutableList<DocumentPreviewModel> = mutableListOf()

    override fun initialize(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // A multi-document pick arrives as clip data, and the data URI is read only when there
            // is no clip data.
            data.clipData?.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    addDocuments(clipData.getItemAt(i).uri!!)
                }
            } ?: run {
                (data.data)?.let {
                    addDocuments(it)
                }
            }
        } else {
            // Restores the list, including selection flags, from the key written by save.
            documentPreviewModelList =
                savedInstanceState.getParcelableArrayList<DocumentPreviewModel>("DOCUMENT_PREVIEW_DATA_URI_LIST") as ArrayList<DocumentPreviewModel>
        }
    }

    private fun addDocuments(uri: Uri) {
        try {
            // A URI whose query returns null or an empty cursor is skipped without adding a model.
            context.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // A missing name column gives an empty name, and a missing size column gives
                    // 0, which formats as "0" and never exceeds the limit.
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val name =
                        if (nameIndex >= 0) cursor.getString(nameIndex) else ""
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    val size: Long = if (sizeIndex >= 0) cursor.getLong(sizeIndex) else 0
                    documentPreviewModelList.add(
                        DocumentPreviewModel(
                            uri = uri,
                            name = name,
                            size = documentSizeConverter(size),
                            exceedLimit = documentExceedsMaxSize(size)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure while reading one URI closes the preview, but the loop in initialize
            // still goes on to the next URI.
            ui.closeDocumentPreview()
        }
    }

    private fun doSync() {
        ui.syncDocuments(documentPreviewModelList)

        // Any selected document puts the dialog in bulk-selection mode and shows the count.
        val selectedSize = documentPreviewModelList.count {
            it.selectedToBulkDeletion == true
        }

        if (selectedSize == 0) {
            ui.deactivateBulkSelection()
        } else {
            ui.activateBulkSelection()
            ui.updateBulkSelection(selectedSize)
        }

        // The send button is shown only while at least one document is within the size limit,
        // since only those are sent.
        val exceedSizeDocuments = documentPreviewModelList.filter { !it.exceedLimit }

        if (exceedSizeDocuments.isEmpty()) {
            ui.hideSendButton()
        } else {
            ui.showSendButton()
        }
    }

    /**
     * Sizes above 16,777,216 bytes (16 MiB) exceed the limit.
     */
    private fun documentExceedsMaxSize(size: Long): Boolean = size > 16L * 1024 * 1024

    /**
     * Picks the largest power of 1024 not above size and formats the result with at most one
     * decimal. For example, 1,500,000 bytes gives a log ratio of about 2.05, so digitGroups is 2,
     * and 1,500,000 / 1,048,576 ≈ 1.43 prints as "1.4 MB".
     */
    private fun documentSizeConverter(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val bo: Double = size.toDouble()
        val digitGroups: Int = (log10(bo) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    fun onAttemptsToDeleteBulkDocuments() {
        documentPreviewModelList.removeAll(
            documentPreviewModelList.filter {
                it.selectedToBulkDeletion
            }.toList()
        )

        // Deleting the last document closes the dialog, and doSync still runs afterward with the
        // empty list.
        if (documentPreviewModelList.size == 0) {
            ui.closeDocumentPreview()
        }
        doSync()
    }

    fun onBackButtonPressed() {
        // if a document is selected, exit selection mode
        // if no documents selected, exit preview
        if (documentPreviewModelList.count { it.selectedToBulkDeletion == true } > 0) {
            onDeactivateBulkSelection()
        } else {
            ui.closeDocumentPreview()
        }
    }

    fun onClickPressed(document: DocumentPreviewModel) {
        // A plain click toggles selection only while selection mode is active; otherwise it just
        // resyncs.
        if (documentPreviewModelList.count { it.selectedToBulkDeletion == true } > 0) {
            // Matches by data-class equality, so the first structurally equal entry is toggled,
            // and first throws if none matches.
            documentPreviewModelList.first { it == document }.also {
                it.selectedToBulkDeletion = !document.selectedToBulkDeletion
            }
        }
        doSync()
    }

    fun onDeactivateBulkSelection() {
        documentPreviewModelList.forEach {
            it.selectedToBulkDeletion = false
        }
        doSync()
    }

    /**
     * A long click toggles the document in any mode, so it is how selection mode starts.
     */
    fun onLongClickPressed(document: DocumentPreviewModel) {
        documentPreviewModelList.first { it == document }.also {
            it.selectedToBulkDeletion = !document.selectedToBulkDeletion
        }
        doSync()
    }

    fun onSendDocuments() {
        // Oversized documents are dropped here, so only documents of 16 MiB or less reach
        // sendDocuments.
        val uriList = documentPreviewModelList.filter { !it.exceedLimit }.map { it.uri }
        data.putParcelableArrayListExtra(
            "DOCUMENT_PREVIEW_DATA_URI_LIST",
            ArrayList(uriList)
        )
        ui.sendDocuments(data)
    }

    override fun save(outState: Bundle) {
        outState.putParcelableArrayList(
            "DOCUMENT_PREVIEW_DATA_URI_LIST",
            ArrayList(documentPreviewModelList)
        )
    }

    override fun update() {
        // Keeps only the first ten documents. For example, picking thirteen leaves ten and removes
        // three, and the snackbar is told a trim happened.
        val limitTrimmed = documentPreviewModelList.size > 10
        if (limitTrimmed) {
            // The sublist is copied before removal because it is a view over the list being
            // changed.
            documentPreviewModelList.subList(10, documentPreviewModelList.size).also {
                documentPreviewModelList.removeAll(it.toList())
            }
        }

        // The oversize count is taken after trimming, so it covers only the documents that were
        // kept.
        ui.showSnackBar(
            limitTrimmed = limitTrimmed,
            exceedSizeDocumentCount = documentPreviewModelList.count { it.exceedLimit }
        )

        doSync()
    }
}
