package com.fenlelia.messaging.core.common.ui.utils

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class MessagingDialogFragment() : DialogFragment() {
    private var message: String? = null
    private var buttonText: String? = null
    private var title: String? = null

    /**
     * Arguments are read here, before onCreateDialog runs, so the fields are filled when the
     * dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            title = getString("DIALOG_FRAGMENT_TITLE")
            message = getString("DIALOG_FRAGMENT_MESSAGE")
            buttonText = getString("DIALOG_FRAGMENT_BUTTON_TEXT")
        }
    }

    /**
     * A Material dialog is built only when the fragment is attached to an activity and both
     * message and button text are present. Otherwise the base DialogFragment dialog is returned.
     * The title may be null.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            if (message != null && buttonText != null) {
                MaterialAlertDialogBuilder(it)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonText, MessagingDialogClickListener())
                    .create()
            } else {
                // Non-local return out of onCreateDialog from inside let.
                return super.onCreateDialog(savedInstanceState)
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    companion object {
        /** The button's click (MessagingDialogClickListener): closes the dialog. */
        @JvmStatic
        fun dismissDialogOnClick(dialog: DialogInterface, which: Int) {
            // The which argument is ignored, so any button closes the dialog.
            dialog.dismiss()
        }
    }
}
