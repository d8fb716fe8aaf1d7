/*
 * Click listener that calls PhotoAdapter.invokeThirdAction with the view holder, adapter and key
 * captured at construction; the clicked view itself is not used.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;

public final class ValueSelectListener implements View.OnClickListener {
    public final PhotoAdapter owner;
    public final PhotoAdapter.PhotoViewHolder option;
    public final String key;

    public ValueSelectListener(PhotoAdapter.PhotoViewHolder option, PhotoAdapter owner, String key) {
        this.owner = owner;
        this.option = option;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter.invokeThirdAction(option, owner, key);
    }
}
