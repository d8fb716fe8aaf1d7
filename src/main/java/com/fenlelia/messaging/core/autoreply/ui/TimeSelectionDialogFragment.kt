/*
 * Shows a dialog where the user picks a start and an end time for one day, and sends the pair back
 * through the fragment result API. onCreateDialog reads the day and both times from saved state or
 * arguments. It wires the From and To fields through setupTimeTextField, whose picker callbacks
 * update startTime and endTime and clear the range error. The positive button's click is replaced
 * once the dialog is shown, so the dialog stays open until the end is after the start. Then
 * submitNewTimes publishes the day and both times under TIME_SELECTION_FRAGMENT_REQUEST_KEY, while
 * onSaveInstanceState and the picker tag lookup keep the state through configuration changes.
 */
package com.fenlelia.messaging.core.autoreply.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.databinding.McAutoReplyTimeframeDialogBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class TimeSelectionDialogFragment : DialogFragment() {

    /**
     * Epoch milliseconds. A picker changes only the hour and minute of a Calendar seeded with this
     * value, so the date part stays the one passed in.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Used only to look up the day label and to echo it back unchanged in the result.
     */
    private var day: String? = null
    private val autoReplyTimeFormat: DateFormat
    private val autoReplyDaysOfTheWeekUtil: AutoReplyDaysOfTheWeekUtil
    private lateinit var binding: McAutoReplyTimeframeDialogBinding

    /**
     * Both are resolved when the fragment is constructed, so MessagingUI.objectLocator must be
     * ready before any instance exists, including one the framework recreates.
     */
    init {
        autoReplyTimeFormat = MessagingUI.objectLocator.provideAutoReplyTimeFormat()
        autoReplyDaysOfTheWeekUtil = MessagingUI.objectLocator.provideAutoReplyDaysOfTheWeekUtil()
    }

    @Suppress("LongMethod")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // dismiss is requested, but the build still goes on, with day null and both times falling
        // back to 0L.
        if (arguments == null) {
            dismiss()
        }

        val is24HourFormat = android.text.format.DateFormat.is24HourFormat(context)
        val daysOfTheWeek = autoReplyDaysOfTheWeekUtil.generateLocalizedDaysOfTheWeekMap()

        // from is 00:00 today and to is 23:59 today. They only fill the locale's short time
        // strings in the range error message.
        val dateTime = Calendar.getInstance()
        dateTime.set(Calendar.HOUR_OF_DAY, MIN_AUTO_REPLY_TIME_SELECTION_HOUR_ALLOWED)
        dateTime.set(Calendar.MINUTE, MIN_AUTO_REPLY_TIME_SELECTION_MINUTE_ALLOWED)
        val from: Date = dateTime.time

        dateTime.set(Calendar.HOUR_OF_DAY, MAX_AUTO_REPLY_TIME_SELECTION_HOUR_ALLOWED)
        dateTime.set(Calendar.MINUTE, MAX_AUTO_REPLY_TIME_SELECTION_MINUTE_ALLOWED)
        val to = dateTime.time

        day = arguments?.getString(DAY_TIMEFRAME_FRAGMENT_RESULT_KEY)
        // Bundle.getLong gives 0 for a missing key, never null. So the arguments value is used
        // only on first creation, when savedInstanceState is null; after recreation the saved
        // values win.
        startTime = savedInstanceState?.getLong(START_TIME_FRAGMENT_RESULT_KEY) ?: arguments?.getLong(START_TIME_FRAGMENT_RESULT_KEY) ?: 0L
        endTime = savedInstanceState?.getLong(END_TIME_FRAGMENT_RESULT_KEY) ?: arguments?.getLong(END_TIME_FRAGMENT_RESULT_KEY) ?: 0L

        binding = McAutoReplyTimeframeDialogBinding.inflate(layoutInflater).apply {
            // Null when day is null or is not a key of the map.
            mcAutoReplyDialogDayText.text = daysOfTheWeek[day]
            mcAutoReplyDateRangeError.text = getString(
                R.string.mc_auto_reply_time_range_dialog_error_message,
                DateFormat.getTimeInstance(DateFormat.SHORT).format(from),
                DateFormat.getTimeInstance(DateFormat.SHORT).format(to)
            )
        }

        with(binding) {
            setupTimeTextField(
                mcAutoReplyTimeframeFromField,
                startTime,
                is24HourFormat
            ) { new ->
                startTime = new
                // this is the binding, the receiver of with, so a new pick hides any earlier range
                // error.
                clearToFieldError(this)
            }
            setupTimeTextField(
                mcAutoReplyTimeframeToField,
                endTime,
                is24HourFormat
            ) { new ->
                endTime = new
                savedInstanceState?.putLong(END_TIME_FRAGMENT_RESULT_KEY, new)
                clearToFieldError(this)
            }
        }

        // The positive click is handled in the show listener, so an invalid range does not dismiss the dialog
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.mc_dialog_ok, DialogButtonListener())
            .setNegativeButton(R.string.mc_dialog_cancel, null)
            .setCancelable(false)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Strict comparison of full timestamps: equal times are rejected. When both share
                // a date, a range that crosses midnight, such as 23:00 to 01:00, is rejected too.
                if (endTime > startTime) {
                    submitNewTimes()
                    dialog.dismiss()
                } else {
                    showToFieldError(binding)
                }
            }
        }
        return dialog
    }

    /**
     * Saves the current picks, which onCreateDialog prefers over the arguments on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(START_TIME_FRAGMENT_RESULT_KEY, startTime)
        outState.putLong(END_TIME_FRAGMENT_RESULT_KEY, endTime)
    }

    private fun clearToFieldError(binding: McAutoReplyTimeframeDialogBinding) {
        binding.mcAutoReplyTimeframeToField.error = null
        binding.mcAutoReplyDateRangeError.visibility = View.GONE
    }

    private fun showToFieldError(binding: McAutoReplyTimeframeDialogBinding) {
        // A single space puts the layout into its error state without showing its own message. The
        // readable text comes from mcAutoReplyDateRangeError instead.
        binding.mcAutoReplyTimeframeToField.error = " "
        // remove the Error icon of the input text field
        val endIconPosition = 1
        binding.mcAutoReplyTimeframeToField.getChildAt(endIconPosition).visibility =
            View.GONE
        // make the text Error visible
        binding.mcAutoReplyDateRangeError.visibility = View.VISIBLE
    }

    /**
     * The result uses the same keys as the arguments, so the caller reads both with the same
     * constants; day may be null.
     */
    private fun submitNewTimes() {
        setFragmentResult(
            requestKey = TIME_SELECTION_FRAGMENT_REQUEST_KEY,
            bundleOf(
                DAY_TIMEFRAME_FRAGMENT_RESULT_KEY to day,
                START_TIME_FRAGMENT_RESULT_KEY to startTime,
                END_TIME_FRAGMENT_RESULT_KEY to endTime
            )
        )
    }

    private fun setupTimeTextField(
        textInputLayout: TextInputLayout,
        initialTime: Long,
        is24HourFormat: Boolean,
        onNewTimeSet: (Long) -> Unit
    ) {

        // The field's view id makes the tag distinct per field, so the From and To pickers never
        // share a tag and each can be found again after recreation.
        val pickerTag = TAG_PICKER_ + textInputLayout.id
        val inputEditText = textInputLayout.editText

        // The picker listener captures this same Calendar and changes it in place. So the next
        // picker, which reads it when clicked, opens at the last picked hour and minute.
        val dateTime = Calendar.getInstance().also { it.timeInMillis = initialTime }
        val currentTimeValue = autoReplyTimeFormat.format(dateTime.timeInMillis)

        inputEditText?.setText(currentTimeValue)

        // Stores the picked time, notifies the caller and shows the new value in the field
        fun MaterialTimePicker.setupListener(
            calendar: Calendar,
            onTimeSet: (Long) -> Unit,
            editText: EditText?
        ) = addOnPositiveButtonClickListener(TimePickerClickListener(this, calendar, onTimeSet, this@TimeSelectionDialogFragment, editText))

        // A picker restored by the FragmentManager is tied here to this instance's fresh Calendar,
        // callback and EditText.
        val existingPicker = childFragmentManager.findFragmentByTag(pickerTag) as? MaterialTimePicker
        if (existingPicker != null) { // Re-produce the listener of the active picker (on Config Change)
            existingPicker.setupListener(dateTime, onNewTimeSet, inputEditText)
        }

        // Each click builds a new picker, from either the end icon or the field itself.
        val iconClickListener = View.OnClickListener {
            val picker = buildTimePicker(
                is24HourFormat,
                dateTime.get(Calendar.HOUR_OF_DAY),
                dateTime.get(Calendar.MINUTE)
            )
            picker.setupListener(dateTime, onNewTimeSet, inputEditText)
            picker.show(childFragmentManager, pickerTag)
        }
        textInputLayout.setEndIconOnClickListener(iconClickListener)
        inputEditText?.setOnClickListener(iconClickListener)
    }

    /**
     * The hour is 0 to 23 from HOUR_OF_DAY. The format flag only changes how the picker shows it.
     */
    private fun buildTimePicker(
        is24HourFormat: Boolean,
        initialHour: Int,
        initialMinute: Int
    ) = MaterialTimePicker.Builder()
        .setTheme(R.style.mcTimePickerTheme)
        .setTimeFormat(if (is24HourFormat) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .setHour(initialHour)
        .setMinute(initialMinute)
        .build()

    companion object {
        /** The picker's OK (TimePickerClickListener): stores the picked time, notifies the caller and shows it in the field. */
        @JvmStatic
        fun handleTimeSelection(
            calendar: Calendar,
            picker: MaterialTimePicker,
            onTimeSet: (Long) -> Unit,
            fragment: TimeSelectionDialogFragment,
            editText: EditText?,
            view: View,
        ) {
            // Only the hour and minute are replaced. Seconds and milliseconds keep their seeded
            // values, for example 0 when seeded from 0L.
            calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
            calendar.set(Calendar.MINUTE, picker.minute)
            // The caller's state is updated first; then the field shows the new value in
            // autoReplyTimeFormat.
            onTimeSet(calendar.timeInMillis)
            editText?.setText(fragment.autoReplyTimeFormat.format(calendar.timeInMillis))
        }

        /** The dialog's OK (DialogButtonListener) does nothing itself: the show listener handles the positive click. */
        @JvmStatic
        fun onDismissButtonClick(dialog: DialogInterface, which: Int) = Unit

        // These keys are shared by the arguments, the saved state and the result bundle.
        const val START_TIME_FRAGMENT_RESULT_KEY = "startTime"
        const val END_TIME_FRAGMENT_RESULT_KEY = "endTime"
        const val DAY_TIMEFRAME_FRAGMENT_RESULT_KEY = "day"
        const val TIME_SELECTION_FRAGMENT_REQUEST_KEY = "startEndTimeKey"
        const val TAG = "TimeSelectionDialog"
        private const val TAG_PICKER_ = "tag_picker_"

        // These bounds, 00:00 and 23:59, only feed the error message text.
        private const val MAX_AUTO_REPLY_TIME_SELECTION_HOUR_ALLOWED = 23
        private const val MAX_AUTO_REPLY_TIME_SELECTION_MINUTE_ALLOWED = 59
        private const val MIN_AUTO_REPLY_TIME_SELECTION_HOUR_ALLOWED = 0
        private const val MIN_AUTO_REPLY_TIME_SELECTION_MINUTE_ALLOWED = 0
    }
}
