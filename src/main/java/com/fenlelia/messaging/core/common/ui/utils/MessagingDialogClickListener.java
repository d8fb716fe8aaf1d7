/*
 * Forwards every dialog click, with the dialog and the which index, to
 * MessagingDialogFragment.dismissDialogOnClick.
 */
package com.fenlelia.messaging.core.common.ui.utils;

import android.content.DialogInterface;

public final class MessagingDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        MessagingDialogFragment.dismissDialogOnClick(dialogInterface, which);
    }
}
