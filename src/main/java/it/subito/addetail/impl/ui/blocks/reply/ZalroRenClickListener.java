/*
 * Click listener tied to one ContactMethod, which is fixed at construction; each click asks the
 * owning view's presenter to hide that item.
 */
package it.subito.addetail.impl.ui.blocks.reply;

import android.view.View;

import app.contact.ContactMethod;

public final class ZalroRenClickListener implements View.OnClickListener {
    public final ContactMethod item;
    public final ZalroRenView view;

    public ZalroRenClickListener(ZalroRenView view, ContactMethod item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.view.getPresenter().hideItem(this.item);
    }
}
