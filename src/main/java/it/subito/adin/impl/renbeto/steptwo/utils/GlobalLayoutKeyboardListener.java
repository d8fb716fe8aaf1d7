/*
 * On every global layout pass, this estimates whether the soft keyboard is showing and pushes the
 * result into a channel.
 */
package it.subito.adin.impl.renbeto.steptwo.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlinx.coroutines.channels.SendChannel;

public final class GlobalLayoutKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup rootView;
    public final SendChannel visibilityChannel;

    public GlobalLayoutKeyboardListener(ViewGroup rootView, SendChannel visibilityChannel) {
        this.rootView = rootView;
        this.visibilityChannel = visibilityChannel;
    }

    @Override
    public final void onGlobalLayout() {
        Rect r = new Rect();
        View view = this.rootView;
        view.getWindowVisibleDisplayFrame(r);
        int screenHeight = view.getRootView().getHeight();
        // The keyboard counts as open when it covers more than 10% of the root view's height.
        Boolean isOpen = view.getRootView().getHeight() - r.bottom > screenHeight * 0.1;
        // offer does not suspend, so it can run inside this main-thread layout callback.
        visibilityChannel.offer(isOpen);
    }
}
