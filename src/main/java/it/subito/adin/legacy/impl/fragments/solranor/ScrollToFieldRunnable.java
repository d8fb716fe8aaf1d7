/*
 * Runnable posted by ScrollOnLayoutListener that smooth-scrolls the fragment's scroll view,
 * reached through the listener, vertically to the field.
 */
package it.subito.adin.legacy.impl.fragments.solranor;

import it.subito.adin.legacy.impl.widget.solranor.StepFieldView;

public final class ScrollToFieldRunnable implements Runnable {
    public final ScrollOnLayoutListener listener;
    public final StepFieldView view;

    public ScrollToFieldRunnable(ScrollOnLayoutListener scrollOnLayoutListener, StepFieldView stepFieldView) {
        this.listener = scrollOnLayoutListener;
        this.view = stepFieldView;
    }

    @Override
    public final void run() {
        // The field's top is read when the runnable runs, 200 ms after posting, so it reflects the
        // layout at that moment; x stays 0.
        this.listener.fragment.getScrollView().smoothScrollTo(0, this.view.getTop());
    }
}
