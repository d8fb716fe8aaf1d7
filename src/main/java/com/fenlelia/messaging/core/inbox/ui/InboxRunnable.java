/*
 * Runs one of two deferred actions chosen by kind, casting the stored fragment and argument when
 * run. Kind 0 undoes a user block in InboxFragment using a String argument. Any other kind scrolls
 * a ShopContactDialog to a View argument.
 */
package com.fenlelia.messaging.core.inbox.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import it.subito.shops.impl.contact.ShopContactDialog;

public final class InboxRunnable implements Runnable {
    public final int kind;
    public final Fragment fragment;
    public final Object argument;

    public InboxRunnable(Fragment fragment, Object argument, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The argument must be a String here; a View passed with kind 0 throws
                // ClassCastException.
                InboxFragment.undoUserBlocked((InboxFragment) this.fragment, (String) this.argument);
                return;
            default:
                ShopContactDialog.runScrollToView((ShopContactDialog) this.fragment, (View) this.argument);
                return;
        }
    }
}
