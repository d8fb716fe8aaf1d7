/*
 * Passes the delete-confirmation dialog's OK click, with its dialog and button code, to
 * InboxFragment.onAsk2DeleteOkClick.
 */
package com.fenlelia.messaging.core.inbox.ui;

import android.content.DialogInterface;

public final class InboxDialogOkListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        InboxFragment.onAsk2DeleteOkClick(dialogInterface, which);
    }
}
