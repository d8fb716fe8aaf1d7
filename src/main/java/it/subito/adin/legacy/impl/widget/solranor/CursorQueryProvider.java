/*
 * Supplies the cursor for an ItemTypeAutocomplete's filtering by passing each non-empty query to
 * the owner's queryCursor; an empty or null query yields no cursor at all.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.database.Cursor;
import android.text.TextUtils;
import android.widget.FilterQueryProvider;

/**
 * A {@link FilterQueryProvider} used to automatically query the autocomplete fields
 */
public final class CursorQueryProvider implements FilterQueryProvider {

    public final ItemTypeAutocomplete owner;

    public CursorQueryProvider(ItemTypeAutocomplete owner) {
        this.owner = owner;
    }

    @Override
    public final Cursor runQuery(CharSequence query) {
        return !TextUtils.isEmpty(query) ? owner.queryCursor(query) : null;
    }
}
