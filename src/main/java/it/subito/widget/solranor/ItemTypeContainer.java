/*
 * Operations an item type calls on the view that hosts it.
 */
package it.subito.widget.solranor;

import android.widget.TextView;

public interface ItemTypeContainer {
    void showError(CharSequence error);

    void clearError();

    void showLabel();

    void hideLabel();

	TextView getLabelView();
}
