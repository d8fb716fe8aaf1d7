/*
 * Dialog button listener that dismisses the dialog whichever button was pressed; the which index
 * is ignored.
 */
package it.subito.savedsearches.impl;

import android.content.DialogInterface;

public final class SavedSearchesDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
