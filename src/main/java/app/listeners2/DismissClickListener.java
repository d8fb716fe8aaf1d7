/*
 * Dialog click listener that dismisses the dialog whichever button was pressed, without checking
 * the button index.
 */
package app.listeners2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
