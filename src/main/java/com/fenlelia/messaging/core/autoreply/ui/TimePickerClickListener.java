/*
 * Holds everything a time-picker confirmation needs and, on click, hands the calendar, picker,
 * callback, fragment, text field and clicked view to the fragment's static time-selection handler
 * in one call.
 */
package com.fenlelia.messaging.core.autoreply.ui;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

public final class TimePickerClickListener implements View.OnClickListener {
    /**
     * The same calendar instance is passed on every click, so it is shared across clicks rather
     * than rebuilt for each one.
     */
    public final Calendar calendar;
    public final MaterialTimePicker timePicker;
    public final Function1 onTimeSelected;
    public final TimeSelectionDialogFragment fragment;
    public final EditText editText;

    /**
     * The constructor's parameter order differs from the fields' order: the picker comes first,
     * then the calendar.
     */
    public TimePickerClickListener(MaterialTimePicker materialTimePicker, Calendar calendar, Function1 function1, TimeSelectionDialogFragment timeSelectionDialogFragment, EditText editText) {
        this.calendar = calendar;
        this.timePicker = materialTimePicker;
        this.onTimeSelected = function1;
        this.fragment = timeSelectionDialogFragment;
        this.editText = editText;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimeSelectionDialogFragment.handleTimeSelection(this.calendar, this.timePicker, this.onTimeSelected, this.fragment, this.editText, view);
    }
}
