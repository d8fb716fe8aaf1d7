/*
 * Forwards a dialog button press, with the dialog and the pressed button's code, to the time
 * selection fragment's dismiss handler.
 */
package com.fenlelia.messaging.core.autoreply.ui;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        TimeSelectionDialogFragment.onDismissButtonClick(dialogInterface, which);
    }
}
