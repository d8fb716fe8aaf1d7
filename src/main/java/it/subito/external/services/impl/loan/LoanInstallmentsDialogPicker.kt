/*
 * Shows a dialog with a dash row and one row per fixed installment count, and reports the tapped
 * choice to the listener. pickInstallmentsNumber builds the rows, shows the dialog and stores it
 * in dialogInstance. A row tap notifies the listener and dismisses that stored dialog, and the
 * ON_DESTROY callback dismisses it too, so it does not outlive its lifecycle owner.
 */
package it.subito.external.services.impl.loan

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import it.subito.external.services.impl.R

class LoanInstallmentsDialogPicker(
    private val context: Context,
    private val listener: LoanInstallmentsListener
) : LifecycleObserver, LoanInstallmentsPicker {

    private val installmentsNumbers = intArrayOf(24, 60, 96, 120)

    override fun pickInstallmentsNumber() {
        val builder = View.inflate(
            context,
            R.layout.loan_installments_dialog,
            null
        ) as ViewGroup

        builder.addView(createInstallmentRow("-"))

        installmentsNumbers.forEach {
            builder.addView(createInstallmentRow(it.toString(), it))
        }

        val dialog = AlertDialog.Builder(context).setView(builder).create()

        dialog.show()

        dialogInstance = dialog
    }

    private fun createInstallmentRow(text: String, numberTag: Int? = null): View {
        return View.inflate(
            context,
            R.layout.loan_installment_row,
            null
        ).apply {
            // The row layout's root must be a TextView, otherwise this cast throws
            // ClassCastException.
            this as TextView

            this.tag = numberTag
            this.text = text

            setOnClickListener {
                // A null tag marks the dash row, so tapping it clears the choice instead of
                // picking a number.
                if (numberTag != null) listener.onInstallmentsNumberPicked(numberTag)
                else listener.onInstallmentsNumberReset()
                dismissCurrentDialog()
            }
        }
    }

    private var dialogInstance: Dialog? = null

    /**
     * Runs only if this object is added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        dismissCurrentDialog()
    }

    private fun dismissCurrentDialog() {
        dialogInstance?.dismiss()
        dialogInstance = null
    }
}
