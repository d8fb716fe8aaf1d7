/*
 * Asks whether to close the integration modal and reports the answer to its parent fragment. The
 * positive button calls onConfirmationDialogDismissed. The negative button dismisses this dialog
 * and then calls onConfirmationDialogAborted. The listener is taken from parentFragment, so the
 * dialog has to be shown by a fragment that implements the nested interface.
 */
package com.fenlelia.messaging.core.integration.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MessagingIntegrationDismissConfirmationDialogFragment : DialogFragment() {

    interface IntegrationDismissListener {
        fun onConfirmationDialogDismissed()
        fun onConfirmationDialogAborted()
    }

    private lateinit var integrationWebViewFragment: IntegrationDismissListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent of the wrong type fails here at attach, and is rethrown with a message
            // naming the interface it must implement.
            integrationWebViewFragment = parentFragment as IntegrationDismissListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement IntegrationDismissListener interface")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, the superclass's default dialog is returned, which has no buttons
        // and never calls the listener.
        activity?.let {
            return MaterialAlertDialogBuilder(it)
                .setTitle(getString(R.string.mc_integration_modal_dismiss_dialog_title))
                .setMessage(getString(R.string.mc_integration_modal_dismiss_dialog_message))
                .setPositiveButton(getString(R.string.mc_integration_modal_dismiss_dialog_positive)) { _, _ ->
                    integrationWebViewFragment.onConfirmationDialogDismissed()
                }
                .setNegativeButton(getString(R.string.mc_integration_modal_dismiss_dialog_negative)) { _, _ ->
                    dismiss()
                    // The listener is notified only after dismiss() has been requested for this
                    // dialog.
                    integrationWebViewFragment.onConfirmationDialogAborted()
                }
                .create()
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
