/*
 * Show listener that recolors the logout dialog's positive button once the dialog appears.
 */
package app.settings.logout;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import it.subito.settings.core.impl.logout.LogoutDialogFragment;

public final class LogoutDialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final LogoutDialogFragment fragment;

    public LogoutDialogShowListener(AlertDialog dialog, LogoutDialogFragment fragment) {
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Runs on show, once the dialog's buttons exist; -1 is DialogInterface.BUTTON_POSITIVE,
        // and requireContext throws if the fragment is no longer attached.
        dialog.getButton(-1).setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099676));
    }
}
