/*
 * Click listener that calls PhotoAdapter.invokeFourthAction with the adapter and view holder
 * captured at construction, ignoring the clicked view.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;

public final class ValueEditListener implements View.OnClickListener {

    public final PhotoAdapter owner;

    public final PhotoAdapter.PhotoViewHolder option;

    public ValueEditListener(PhotoAdapter.PhotoViewHolder option, PhotoAdapter owner, String key) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        PhotoAdapter.invokeFourthAction(owner, option);
    }
}
