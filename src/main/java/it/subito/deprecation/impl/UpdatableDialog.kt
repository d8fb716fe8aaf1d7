/*
 * Dialog for an app with an update available: update opens the store listing and dismiss closes
 * the dialog, and neither finishes the activity.
 */
package it.subito.deprecation.impl

import android.app.AlertDialog
import android.os.Bundle
import app.ui.navigation2.AppNavigation

class UpdatableDialog : DeprecationDialog() {

    override val messageResId: Int = R.string.deprecation_dialog_message_updatable

    override fun onNegativeClick() {
        dismissAllowingStateLoss()
    }

    override fun onPositiveClick() {
        AppNavigation.openPlayStoreListing(requireActivity())
        dismissAllowingStateLoss()
    }

    /**
     * Both buttons are shown regardless of the url argument.
     */
    override fun configureButtons(builder: AlertDialog.Builder, bundle: Bundle?) {
        builder.setPositiveButton(R.string.deprecated_dialog_button_update, this)
        builder.setNegativeButton(R.string.deprecated_dialog_button_dismiss, this)
    }
}
