/*
 * One-shot layout listener for a step field. Once the field's top edge moves down, it posts a
 * delayed ScrollToFieldRunnable, holding itself and the field, to the fragment's scroll view, then
 * detaches from the field.
 */
package it.subito.adin.legacy.impl.fragments.solranor;

import android.view.View;

import it.subito.adin.legacy.impl.widget.solranor.StepFieldView;

final class ScrollOnLayoutListener implements View.OnLayoutChangeListener {
    final StepFragment fragment;
    final StepFieldView view;

    ScrollOnLayoutListener(StepFragment stepFragment, StepFieldView stepFieldView) {
        this.fragment = stepFragment;
        this.view = stepFieldView;
    }

    @Override
    public final void onLayoutChange(View v,
                                     int left,
                                     int top,
                                     int right,
                                     int bottom,
                                     int oldLeft,
                                     int oldTop,
                                     int oldRight,
                                     int oldBottom) {
        // Only a downward move counts, e.g. top going from 0 to 340; an equal or smaller top
        // leaves the listener attached to wait for a later layout pass.
        if (top > oldTop) {
            this.fragment.getScrollView()
                    .postDelayed(new ScrollToFieldRunnable(this, view), 200);
            // Removing itself makes the scroll happen once per attachment, even if the field keeps
            // moving afterwards.
            view.removeOnLayoutChangeListener(this);
        }
    }
}
