/*
 * Shows an alert dialog that reuses the empty-state layout for its message, with a positive button
 * to manage saved searches and a cancel button. showDialog adds it under a fixed tag, and the
 * dialog itself is built in onCreateDialog.
 */
package it.subito.savedsearches.impl.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.dialog.DismissThresholdClickListener
import app.ui.dialog.ManageSearchesClickListener
import it.subito.savedsearches.impl.R
import app.databinding.EmptyStateBinding
import savedsearch.SavedSearchesDialog

class SavedSearchesThresholdDialogImpl(
) : AppCompatDialogFragment(), SavedSearchesDialog {
    /**
     * This is assigned only in onCreateDialog, so reading it earlier throws.
     */
    private lateinit var binding: EmptyStateBinding

    override fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "saved-searches-threshold-dialog")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EmptyStateBinding.inflate(LayoutInflater.from(context))
        binding.messageText.setText(R.string.saved_searches_dialog_message)

        // Both button actions are handled by listener classes that receive this fragment.
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setTitle(R.string.saved_searches_dialog_title)
            .setPositiveButton(R.string.saved_searches_dialog_button, ManageSearchesClickListener(this))
            .setNegativeButton(R.string.cancel, DismissThresholdClickListener(this))
            .create()
    }
}
