/*
 * Shows a non-cancelable message offering to open settings and reports a positive click to the
 * host activity through `RationaleListener`. Cancel simply closes it.
 */
package it.subito.geoautocomplete.impl

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class LocationPermissionRationaleDialog : DialogFragment() {

    private var listener: RationaleListener? = null

    /**
     * The listener is set only when the host implements `RationaleListener`; otherwise the
     * positive button does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RationaleListener) {
            listener = context
        }
    }

    interface RationaleListener {
        fun onRationaleConfirmed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // `setCancelable(false)` keeps back presses and outside taps from dismissing it, so the
        // user must pick a button.
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.require_location_permission_rationale_text)
            .setPositiveButton(R.string.require_location_permission_rationale_show_settings) { _, _ ->
                listener?.onRationaleConfirmed()
            }
            .setNegativeButton(R.string.cancel, null)
            .setCancelable(false)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
