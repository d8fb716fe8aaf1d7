/*
 * Shows a non-cancelable dialog that lists attached documents and lets the user send them or
 * bulk-delete some first. The fragment only displays state: clicks and back presses go to a
 * presenter from the object locator, and the presenter calls back through the Ui methods to swap
 * toolbars, toggle the send button, refresh the list or report errors. The call order matters:
 * onAttach binds the parent listener, onCreate builds and initializes the presenter, and
 * onCreateDialog inflates the views before asking the presenter to update them. Confirmed
 * documents go back out through the parent fragment's AttachmentPreviewListener.
 */
package com.fenlelia.messaging.core.conversation.ui.attachmentpreview

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.BaseDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class DocumentPreviewDialogFragment : BaseDialogFragment(), DocumentPreviewDialogPresenter.Ui {

    /**
     * Set in onCreate; the dialog, its views and all listeners dereference it, so it must exist
     * before onCreateDialog runs.
     */
    internal lateinit var documentPreviewDialogPresenter : DocumentPreviewDialogPresenter
    /**
     * The parent fragment receives the confirmed documents, not the host activity.
     */
    private lateinit var conversationFragment : AttachmentPreviewListener
    private lateinit var documentAdapter : DocumentPreviewAdapter
    private lateinit var toolbar : Toolbar
    private lateinit var extraToolbar : Toolbar
    private lateinit var sendButton : FloatingActionButton

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrows a failed cast with a message naming the interface the parent must implement.
        try {
            conversationFragment = parentFragment as AttachmentPreviewListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement AttachmentPreviewListener interface")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = context ?: return
        val args = arguments ?: return
        // The documents arrive as an intent in the fragment arguments under this key. If context,
        // arguments or intent is absent, onCreate returns without creating a presenter.
        val previewIntent = args.getParcelable<Intent>("ATTACHMENT_PREVIEW_DATA_INTENT") ?: return
        documentPreviewDialogPresenter = MessagingUI.objectLocator
                .provideDocumentPreviewDialogPresenter(previewIntent, context, this)
        addPresenter(documentPreviewDialogPresenter)
        // The saved state is handed to the presenter after it is registered with the base
        // fragment.
        documentPreviewDialogPresenter.initialize(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        val activity = activity
        // Uses the plain base dialog when the fragment has no context or activity.
        return if (context != null && activity != null) showDocuments(context, activity) else super.onCreateDialog(savedInstanceState)
    }

    private fun showDocuments(context: Context, activity: FragmentActivity): Dialog {
        // Taps outside do not dismiss the dialog, and back is routed to the presenter instead of
        // closing it directly.
        isCancelable = false
        val dialog = object : Dialog(context, R.style.mcDocumentPreviewDialog) {
            override fun onBackPressed() {
                documentPreviewDialogPresenter.onBackButtonPressed()
            }
        }

        val contentView = activity.layoutInflater.inflate(R.layout.mc_document_preview, null)
        initViews(contentView)
        initToolbar()
        initExtraToolbar()

        // Views and the adapter are set up first, because update lets the presenter push list and
        // toolbar state through Ui methods that use them.
        documentPreviewDialogPresenter.update()
        dialog.setContentView(contentView)
        return dialog
    }

    private fun initViews(contentView: View){
        toolbar = contentView.findViewById<Toolbar>(R.id.mc_document_preview_toolbar)!!
        sendButton = contentView.findViewById<FloatingActionButton>(R.id.mc_document_preview_send_button)!!
        extraToolbar = contentView.findViewById<Toolbar>(R.id.mc_document_preview_extra_toolbar)!!
        // The adapter gets the presenter so each row can forward its own events.
        documentAdapter = DocumentPreviewAdapter(documentPreviewDialogPresenter)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.mc_document_preview_recycler_view)!!
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = documentAdapter

        sendButton.setOnClickListener { documentPreviewDialogPresenter.onSendDocuments() }
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_document_preview_close)
        toolbar.setNavigationOnClickListener { closeDocumentPreview() }
    }

    private fun initExtraToolbar() {
        extraToolbar.setNavigationIcon(R.drawable.ic_document_preview_extra_toolbar_close)
        // Leaving bulk mode goes through the presenter instead of changing the views here.
        extraToolbar.setNavigationOnClickListener { documentPreviewDialogPresenter.onDeactivateBulkSelection() }
        extraToolbar.inflateMenu(R.menu.mc_document_preview_bulk_mode_menu)
        // Only the bulk delete item is handled; returning false leaves any other item unconsumed.
        extraToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.mc_document_preview_execute_bulk_delete -> {
                    documentPreviewDialogPresenter.onAttemptsToDeleteBulkDocuments()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Bulk mode and normal mode each show exactly one of the two toolbars.
     */
    override fun activateBulkSelection() {
        extraToolbar.visibility = View.VISIBLE
        toolbar.visibility = View.GONE
    }

    override fun closeDocumentPreview() {
        dismiss()
    }

    override fun deactivateBulkSelection() {
        extraToolbar.visibility = View.GONE
        toolbar.visibility = View.VISIBLE
    }

    override fun hideSendButton() {
        sendButton.hide()
    }

    override fun sendDocuments(data: Intent) {
        // Passes the documents intent to the parent with empty message text, then dismisses the
        // dialog.
        conversationFragment.onAttachmentConfirmed("", data)
        closeDocumentPreview()
    }

    override fun showSendButton() {
        sendButton.show()
    }

    override fun showSnackBar(exceedsLimit: Boolean, notSentCount: Int) {
        // Builds one message from up to two parts joined by a dash. For example, exceedsLimit true
        // and notSentCount 3 give the limit text, then " - ", then the not-sent text for 3. When
        // neither applies, no snackbar is shown.
        var errorMessage: String? = ""

        if (exceedsLimit) {
            errorMessage = context?.getString(R.string.mc_document_preview_document_exceed_limit, 10, 10)
        }

        if (notSentCount > 0) {
            if (errorMessage.isNotEmpty()) {
                errorMessage += " - "
            }
            errorMessage += context?.getString(R.string.mc_document_preview_document_not_sent, notSentCount)
        }

        if(errorMessage.isNotEmpty()) {
            Snackbar.make(sendButton, errorMessage as CharSequence, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun syncDocuments(documentPreviewModel: List<DocumentPreviewModel>) {
        documentAdapter.syncDocuments(documentPreviewModel)
    }

    override fun updateBulkSelection(selectedCount: Int) {
        extraToolbar.visibility = View.VISIBLE
        // The plural resource picks its wording by count and also formats that count into the
        // text, so 2 selects the form for 2 and shows "2".
        val selectedInfo = activity?.resources?.getQuantityString(R.plurals.mc_document_preview_selected_action_bar, selectedCount, selectedCount)
        extraToolbar.title = selectedInfo
        extraToolbar.setTitleTextColor(ResourcesCompat.getColor(resources, R.color.mc_extra_toolbar_text_color, null))
        // The delete action appears only when at least one document is selected, so the menu
        // cannot start a bulk delete with a count of zero.
        extraToolbar.menu?.findItem(R.id.mc_document_preview_execute_bulk_delete)?.isVisible = selectedCount > 0
    }
}
