/*
 * Dialog button listener that ignores which dialog and button fired it and just calls the static
 * notifyConfirmed with the stored rationale dialog.
 */
package it.subito.geoautocomplete.impl;

import android.content.DialogInterface;

public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final LocationPermissionRationaleDialog dialog;

    public DialogOkClickListener(LocationPermissionRationaleDialog locationPermissionRationaleDialog) {
        this.dialog = locationPermissionRationaleDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocationPermissionRationaleDialog.notifyConfirmed(this.dialog);
    }
}
