/*
 * Passes each focus change to CactusTextArea.notifyListeners with the stored text area and the new
 * focus flag; the view argument is not read.
 */
package it.subito.common.ui.widget;

import android.view.View;

public final class CactusTextAreaFocusListener implements View.OnFocusChangeListener {
    public final CactusTextArea textArea;

    public CactusTextAreaFocusListener(CactusTextArea textArea) {
        this.textArea = textArea;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CactusTextArea.notifyListeners(this.textArea, hasFocus);
    }
}
