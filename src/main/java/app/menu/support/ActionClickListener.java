/*
 * One click listener shared by two adapters: the id given at construction picks which static
 * adapter callback runs, and the stored adapter and second object are cast to the types that
 * callback needs.
 */
package app.menu.support;

import android.view.View;

import app.pagination.ItemListAdapter;
import it.subito.shops.impl.directory.ShopDirectoryAdapter;
import ui.shops.states.ShopRequestState;

public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final ItemListAdapter objectToSave;
    public final Object view;

    public ActionClickListener(ItemListAdapter itemListAdapter, Object view, int id) {
        this.id = id;
        this.objectToSave = itemListAdapter;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View argument is ignored; the stored view field is what gets passed on.
        switch (this.id) {
            case 0:
                CreditsAdapter.onCreditClick((CreditsAdapter) this.objectToSave, (CreditItemViewHolder) this.view);
                return;
            // Any id other than 0 lands here, so objectToSave must then be a ShopDirectoryAdapter
            // and view a ShopRequestState, or the casts throw ClassCastException.
            default:
                ShopDirectoryAdapter.onLoadMore((ShopDirectoryAdapter) this.objectToSave, (ShopRequestState) this.view);
                return;
        }
    }
}
