/*
 * Dialog button listener that ignores which dialog and button reported the click, and asks the
 * captured fragment's presenter to clear cookies and dismiss.
 */
package app.actions;

import android.content.DialogInterface;

import it.subito.adinweb.impl.WebNavigationDialogFragment;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final WebNavigationDialogFragment fragment;

    public DialogConfirmListener(WebNavigationDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebNavigationDialogFragment.Companion companion = WebNavigationDialogFragment.Companion;
        fragment.getPresenter().clearCookiesAndDismiss();
    }
}
