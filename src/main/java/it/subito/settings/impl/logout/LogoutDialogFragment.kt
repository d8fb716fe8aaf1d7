/*
 * Shows a logout confirmation dialog whose outcome goes to the fragment set as this dialog's
 * target. onAttach resolves that target as a LogoutListener, and onCreateDialog wires both buttons
 * to onClick. Only the positive button triggers onLogoutConfirmed before the dialog is dismissed.
 */
package it.subito.settings.impl.logout

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.color.MaterialColors
import it.subito.settings.impl.R

class LogoutDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    interface LogoutListener {
        fun onLogoutConfirmed()
    }

    private var targetListener: LogoutListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching without a target fragment that implements LogoutListener fails at once with
        // IllegalStateException, so the confirmation can never be silently dropped.
        targetListener = (targetFragment as? LogoutListener)
            ?: throw IllegalStateException(
                "${LogoutDialogFragment::class.simpleName} " +
                "needs a targetFragment implementing ${LogoutListener::class.java.name}"
            )
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        targetListener?.let {
            if (which == DialogInterface.BUTTON_POSITIVE) it.onLogoutConfirmed()
        }
        // Dismiss runs for both buttons, so cancelling just closes the dialog.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.logout_dialog_title)
            .setMessage(R.string.logout_dialog_message)
            .setPositiveButton(R.string.logout_dialog_positive_button, this)
            .setNegativeButton(R.string.cancel, this)
            .create().apply {
                // Colors are applied on show because AlertDialog creates its buttons only when
                // shown; a missing theme attribute yields color 0.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                        MaterialColors.getColor(requireContext(), R.attr.customColorOnSurfaceWarning, 0)
                    )
                    getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        MaterialColors.getColor(requireContext(), R.attr.colorPrimary, 0)
                    )
                }
            }
}
