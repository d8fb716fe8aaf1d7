/*
 * Adapts Android's checked-change listener to a CheckedChangeCallback, forwarding only the new
 * checked state as a Boolean; the button that changed is not passed on.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui;

import android.widget.CompoundButton;

import callbacks.CheckedChangeCallback;

public final class FormWidgetBooleanCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckedChangeCallback onCheckedChange;

    public FormWidgetBooleanCheckListener(CheckedChangeCallback checkedChangeCallback) {
        this.onCheckedChange = checkedChangeCallback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int flags = FormWidgetBoolean.DEFAULT_FLAGS;

        this.onCheckedChange.invoke(Boolean.valueOf(isChecked));
    }
}
