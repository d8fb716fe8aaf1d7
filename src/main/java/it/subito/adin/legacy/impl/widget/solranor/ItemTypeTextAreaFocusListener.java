/*
 * Focus listener that passes every focus gain or loss to ItemTypeTextArea.sendValue together with
 * the text area it was built for; the View argument is unused.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;

public final class ItemTypeTextAreaFocusListener implements View.OnFocusChangeListener {
    public final ItemTypeTextArea itemTypeTextArea;

    public ItemTypeTextAreaFocusListener(ItemTypeTextArea itemTypeTextArea) {
        this.itemTypeTextArea = itemTypeTextArea;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ItemTypeTextArea.sendValue(this.itemTypeTextArea, hasFocus);
    }
}
