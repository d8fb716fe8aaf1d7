/*
 * Closes the given InvalidEmailDialog whenever the dialog reports a click, whatever button index
 * is passed in.
 */
package it.subito.zalroren.impl.messaging;

import android.content.DialogInterface;

public final class InvalidEmailDialogClickListener implements DialogInterface.OnClickListener {
    public final InvalidEmailDialog dialog;

    public InvalidEmailDialogClickListener(InvalidEmailDialog invalidEmailDialog) {
        this.dialog = invalidEmailDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }
}
