/*
 * Dialog button listener bound to one date-of-birth picker fragment; a click passes that fragment
 * and the dialog to the fragment's static onPositiveButtonClicked. The button index is not
 * consulted, so any button this listener is attached to triggers that handling.
 */
package app.listeners2;

import android.content.DialogInterface;

import it.subito.transactions.impl.actions.sellershowpurchase.datepicker.DateOfBirthPickerDialogFragment;

public final class DateOfBirthClickListener implements DialogInterface.OnClickListener {

    public final DateOfBirthPickerDialogFragment fragment;

    public DateOfBirthClickListener(DateOfBirthPickerDialogFragment dateOfBirthPickerDialogFragment) {
        this.fragment = dateOfBirthPickerDialogFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DateOfBirthPickerDialogFragment.onPositiveButtonClicked(this.fragment, dialogInterface);
    }
}
