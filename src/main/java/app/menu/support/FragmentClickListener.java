/*
 * Dialog button listener shared by two fragments: id 0 dismisses the dialog of a licenses dialog
 * fragment, and any other id forwards the click, with its dialog and button index, to
 * InboxFragment.A1.
 */
package app.menu.support;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.fenlelia.messaging.core.inbox.ui.InboxFragment;

import it.subito.credits.impl.CreditsFragment;

public final class FragmentClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Fragment object;

    public FragmentClickListener(Fragment fragment, int id) {
        this.id = id;
        this.object = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0:
                CreditsFragment.LicensesDialogFragment licensesDialogFragment = (CreditsFragment.LicensesDialogFragment) object;
                // The cast needs the stored fragment to be a LicensesDialogFragment whenever id is
                // 0.
                Dialog dialog = licensesDialogFragment.getDialog();
                // getDialog can return null, for example before the dialog is created; then
                // nothing is dismissed.
                if (dialog != null)
                    dialog.dismiss();
                break;
            default:
                // The stored fragment must be an InboxFragment here, or the cast throws
                // ClassCastException.
                InboxFragment.A1((InboxFragment) object, dialogInterface, i);
                break;
        }
    }
}
