/*
 * Shows the deprecated message with the base button rules, and finishes the hosting activity if
 * the dialog is cancelled.
 */
package it.subito.deprecation.impl

import android.content.DialogInterface

class DeprecatedDialog : DeprecationDialog() {

    override val messageResId: Int = R.string.deprecation_dialog_message_deprecated

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireActivity().finish()
    }
}
