/*
 * Dialog button listener with no captured state; its onClick reads only the web navigation
 * fragment's companion object and calls nothing else.
 */
package app.actions;

import android.content.DialogInterface;

import it.subito.adinweb.impl.WebNavigationDialogFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebNavigationDialogFragment.Companion companion = WebNavigationDialogFragment.Companion;
    }
}
