/*
 * Layout listener that waits until the watched text view reports a line count, then removes itself
 * and sets the target view's text.
 */
package it.subito.adv.impl.widget;

import android.view.ViewTreeObserver;

import it.subito.common.ui.widget.CactusTextView;

public final class TextLineCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CactusTextView textView;
    final String fallbackText;
    final CactusTextView targetView;

    TextLineCountListener(CactusTextView textView, String fallbackText, CactusTextView targetView) {
        this.textView = textView;
        this.fallbackText = fallbackText;
        this.targetView = targetView;
    }

    @Override
    public void onGlobalLayout() {
        int lineCount = this.textView.getLineCount();
        // A count of zero, as before the text is laid out, leaves the listener registered for the
        // next layout pass.
        if (lineCount != 0) {
            this.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Exactly two lines clears the target text, while any other nonzero count, such as 1
            // or 3, shows fallbackText.
            this.targetView.setText(lineCount == 2 ? null : this.fallbackText);
        }
    }
}
