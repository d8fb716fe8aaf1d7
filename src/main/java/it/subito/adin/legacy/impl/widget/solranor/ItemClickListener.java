/*
 * Forwards a tap on a suggestion row to the owner's onItemSelected, together with the adapter
 * given at construction, so the owner can read that row from the adapter's cursor.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;
import android.widget.AdapterView;

import androidx.cursoradapter.widget.CursorAdapter;

public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final ItemTypeAutocomplete owner;
    public final CursorAdapter        adapter;

    public ItemClickListener(ItemTypeAutocomplete owner, CursorAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        owner.onItemSelected(adapter, position);
    }
}
