/*
 * Click listener that calls PhotoAdapter.invokeFirstAction with the view holder, adapter and key
 * captured at construction; the clicked view itself is not used.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;

public final class ValueClearListener implements View.OnClickListener {
    public final PhotoAdapter owner;
    public final PhotoAdapter.PhotoViewHolder option;
    public final String                       key;

    public ValueClearListener(PhotoAdapter.PhotoViewHolder option, PhotoAdapter owner, String key) {
        this.owner = owner;
        this.option = option;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter.invokeFirstAction(option, owner, key);
    }
}
