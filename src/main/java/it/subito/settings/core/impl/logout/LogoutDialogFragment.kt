/*
 * Shows a logout confirmation dialog and reports a positive answer to the fragment set as its
 * target, through LogoutListener. The target is looked up in onAttach. Either button dismisses the
 * dialog, and the fragment itself is the click listener for both.
 */
package it.subito.settings.core.impl.logout

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import app.settings.logout.LogoutDialogShowListener

class LogoutDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    private var listener: LogoutListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching without a target fragment that implements LogoutListener throws
        // IllegalStateException.
        listener = targetFragment as? LogoutListener
            ?: throw IllegalStateException("${LogoutDialogFragment::class.simpleName} needs a targetFragment implementing ${LogoutListener::class.java.name}")
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only the positive button notifies the listener; the negative button just dismisses.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener?.onLogoutConfirmed()
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: AlertDialog = AlertDialog.Builder(requireContext())
            .setTitle(it.subito.resources.R.string.logout_confirm_title)
            .setMessage(it.subito.resources.R.string.logout_confirm_message)
            .setPositiveButton(it.subito.resources.R.string.logout_confirm_positive, this)
            .setNegativeButton(it.subito.resources.R.string.cancel, this)
            .create()
        // The show listener receives both the dialog and this fragment.
        dialog.setOnShowListener(
            LogoutDialogShowListener(
                dialog,
                this
            )
        )
        return dialog
    }

    /**
     * Implemented by the target fragment to learn that logout was confirmed.
     */
    interface LogoutListener {
        fun onLogoutConfirmed()
    }
}
