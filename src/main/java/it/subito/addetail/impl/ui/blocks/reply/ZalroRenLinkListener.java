/*
 * Listener for the user name dialog. When the dialog closes, it passes the returned link and the
 * ReplyState captured at construction to the view's presenter through showLink.
 */
package it.subito.addetail.impl.ui.blocks.reply;

import publicnamedialog.UserNameDialogHost.UserNameDialogCloseListener;

public final class ZalroRenLinkListener implements UserNameDialogCloseListener {
    final ZalroRenView view;
    final ReplyState reply;

    ZalroRenLinkListener(ZalroRenView view, ReplyState reply) {
        this.view = view;
        this.reply = reply;
    }

    @Override
    public final void onDialogClosed(String link) {
        this.view.getPresenter().showLink(link, this.reply);
    }
}
