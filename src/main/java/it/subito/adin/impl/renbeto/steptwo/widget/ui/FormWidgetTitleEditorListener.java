/*
 * Routes IME editor actions from a TextView to FormWidgetTitle.handleImeAction.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class FormWidgetTitleEditorListener implements TextView.OnEditorActionListener {
    public final FormWidgetTitle widget;

    public FormWidgetTitleEditorListener(FormWidgetTitle widget) {
        this.widget = widget;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The returned boolean tells the TextView whether the action was consumed; the key event
        // and the view are ignored.
        return this.widget.handleImeAction(actionId);
    }
}
