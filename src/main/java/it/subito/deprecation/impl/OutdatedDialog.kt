/*
 * Dialog for an obsolete app with one button, which opens the store listing and finishes the
 * activity; a cancel also finishes the activity.
 */
package it.subito.deprecation.impl

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import app.ui.navigation2.AppNavigation

class OutdatedDialog : DeprecationDialog() {

    override val messageResId: Int = R.string.deprecation_dialog_message_obsolete

    /**
     * Replaces the base rule, so the update button appears whether or not a url argument is given.
     */
    override fun configureButtons(builder: AlertDialog.Builder, bundle: Bundle?) {
        // If is an Obsolete dialog, so always show button with the Store action
        builder.setPositiveButton(R.string.deprecated_dialog_button_update, this)
    }

    override fun onPositiveClick() {
        val context = requireContext()
        AppNavigation.openPlayStoreListing(context)
        requireActivity().finish()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireActivity().finish()
    }
}
