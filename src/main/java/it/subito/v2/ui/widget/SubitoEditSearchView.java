/*
 * Plain EditText that moves the cursor after the last character whenever it gains focus.
 */
package it.subito.v2.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class SubitoEditSearchView extends EditText {

    public SubitoEditSearchView(Context context) {
        super(context);
    }

    public SubitoEditSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubitoEditSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            // Set before calling super, so the end position is already in place when the parent
            // handles the focus change; losing focus leaves the selection alone.
            setSelection(length());
        }

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
