/*
 * Routes focus changes to the static handleFocusChange of the owning ItemTypeAutocomplete, passing
 * only whether focus was gained.
 */
package it.subito.adin.legacy.impl.widget.solranor;

import android.view.View;

public final class FocusListener implements View.OnFocusChangeListener {

    public final ItemTypeAutocomplete owner;

    public FocusListener(ItemTypeAutocomplete owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ItemTypeAutocomplete.handleFocusChange(owner, hasFocus);
    }
}
