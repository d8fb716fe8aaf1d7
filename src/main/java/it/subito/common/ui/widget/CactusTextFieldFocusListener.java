/*
 * Passes each focus change to CactusTextField.notifyErrorListeners with the stored text field and
 * the new focus flag; the view argument is not read.
 */
package it.subito.common.ui.widget;

import android.view.View;

public final class CactusTextFieldFocusListener implements View.OnFocusChangeListener {

    public final CactusTextField textField;

    public CactusTextFieldFocusListener(CactusTextField textField) {
        this.textField = textField;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CactusTextField.notifyErrorListeners(this.textField, hasFocus);
    }
}
