/*
 * Shows an alert dialog with a date picker that cannot be dismissed by back press or outside taps.
 * The picker starts at the DateOfBirth passed under the DATE argument, and days after the
 * epoch-millisecond limit passed under MAX_ACCEPTABLE_DATE cannot be picked. On OK, the picker's
 * current year, month and day are wrapped into a DateOfBirth and handed to the listener given
 * through setListener, and then the dialog closes. Cancel only closes it. Both arguments must be
 * set before onCreateDialog runs.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.datepicker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui3.argumentLazyOrNull
import app.ui.binding3.DatePickerBinding

class DateOfBirthPickerDialogFragment() : DialogFragment() {

    private val previousSelectedDate by argumentLazyOrNull<DateOfBirth>(DATE)
    private val maxAcceptableDate by argumentLazyOrNull<Long>(MAX_ACCEPTABLE_DATE)
    private var binding: DatePickerBinding? = null
    private var listener: OnDateSelectedListener? = null

    init {
        // Only the OK and Cancel buttons can close the dialog, so every exit goes through one of
        // the two button handlers.
        setCancelable(false)
    }

    fun setListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DatePickerBinding.inflate(layoutInflater)

        // The non-null assertion throws a NullPointerException if the DATE argument was not
        // supplied.
        val year = previousSelectedDate!!.year
        val month = previousSelectedDate!!.month
        val day = previousSelectedDate!!.day


        binding?.picker?.apply {
            // No change listener is attached, because the picker values are read only when OK is
            // pressed.
            init(year, month, day, null)
            // The value is in epoch milliseconds, and a missing MAX_ACCEPTABLE_DATE argument
            // throws here.
            maxDate = maxAcceptableDate!!
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding!!.root)
            .setTitle(R.string.purchase_page_shipment_form_newy_birthdate)
            .setPositiveButton(R.string.cactus_ok) { dialogInterface, _ ->
                onPositiveButtonClicked(this, dialogInterface)
            }
            .setNegativeButton(R.string.cactus_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding reference so that it does not outlive the view it was inflated for.
        binding = null
    }

    companion object {
        private const val DATE = "previous_selected_date"
        private const val MAX_ACCEPTABLE_DATE = "max_acceptable_date"

        @JvmStatic
        private fun onPositiveButtonClicked(fragment: DateOfBirthPickerDialogFragment, dialog: DialogInterface) {
            // If no listener was set, the picked date is dropped, but the dialog is still
            // dismissed below.
            fragment.listener?.let {
                val year = fragment.binding!!.picker.year
                val month = fragment.binding!!.picker.month
                val day = fragment.binding!!.picker.dayOfMonth
                // The fields are passed in the order of DateOfBirth's constructor: day, month,
                // year.
                it.onDateSelected(DateOfBirth(day, month, year))
            }
            dialog.dismiss()
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: DateOfBirth)
    }
}
