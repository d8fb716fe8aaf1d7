/*
 * Shows a date picker dialog seeded from the "year", "month" and "day" arguments, with no date
 * after the current time allowed, and passes the chosen date to the host when the host context
 * implements DateSelectionListener, holding it only from attach to detach.
 */
package it.subito.signup.impl

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialogFragment

class DatePickerFragment : AppCompatDialogFragment(), DatePickerDialog.OnDateSetListener {

    private var listener: DateSelectionListener? = null

    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DateSelectionListener) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            year = it.getInt("year", 0)
            // Month is zero-based as DatePickerDialog expects, so 0 means January.
            month = it.getInt("month", 0)
            day = it.getInt("day", 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DatePickerDialog(requireActivity(), this, year, month, day).apply {
            datePicker.maxDate = System.currentTimeMillis()
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // A host that does not implement the listener never receives the date.
        listener?.onDateSelected(year, month, dayOfMonth)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface DateSelectionListener {
        fun onDateSelected(year: Int, month: Int, day: Int)
    }
}
