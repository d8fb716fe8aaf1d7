/*
 * Layout-change listener that calls a DispatchingFunction0 when a view's height switches between
 * zero and non-zero.
 */
package it.subito.addetail.impl.ui;

import android.view.View;

import app.gallery.adapter.DispatchingFunction0;

public final class LayoutChangedCallback implements View.OnLayoutChangeListener {

    public final DispatchingFunction0 callback;

    public LayoutChangedCallback(DispatchingFunction0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int j, int k, int l, int m) {
        int n = BlocksLayout.DEFAULT_FLAGS;
        // New height, bottom minus top; deltaTop below is the old height, oldBottom minus oldTop.
        int deltaBottom = i4 - i2;
        int deltaTop = m - k;

        // Only react when the height changes to or from zero
        if (deltaBottom != deltaTop) {
            // Example: old 0 and new 120 invoke the callback; old 80 and new 120 return here.
            if (deltaTop != 0 && deltaBottom != 0) {
                return;
            }
            this.callback.invoke();
        }
    }
}
