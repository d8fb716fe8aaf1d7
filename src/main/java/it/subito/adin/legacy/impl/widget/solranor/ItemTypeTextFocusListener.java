/*
 * Focus listener forwarding each focus change, gained or lost, to the static
 * ItemTypeText.sendValue for its captured text field; which view changed is not passed on.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;

public final class ItemTypeTextFocusListener implements View.OnFocusChangeListener {
    public final ItemTypeText itemTypeText;

    public ItemTypeTextFocusListener(ItemTypeText itemTypeText) {
        this.itemTypeText = itemTypeText;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ItemTypeText.sendValue(this.itemTypeText, hasFocus);
    }
}
