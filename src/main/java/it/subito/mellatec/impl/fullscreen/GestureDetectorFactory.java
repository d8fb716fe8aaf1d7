/*
 * Creates, on every invoke call, a new GestureDetectorCompat for the stored context with a
 * GestureListener built around the swipe-to-close layout.
 */
package it.subito.mellatec.impl.fullscreen;

import android.content.Context;

import androidx.core.view.GestureDetectorCompat;

import kotlin.jvm.functions.Function0;

public final class GestureDetectorFactory implements Function0 {

    public final Context context;
    public final SwipeVerticalToCloseLayout layout;

    public GestureDetectorFactory(Context context, SwipeVerticalToCloseLayout swipeVerticalToCloseLayout) {
        this.context = context;
        this.layout = swipeVerticalToCloseLayout;
    }

    @Override
    public final Object invoke() {
        int i = SwipeVerticalToCloseLayout.DEFAULT_STATE;
        SwipeVerticalToCloseLayout swipeVerticalToCloseLayout = this.layout;
        // The detector sends each gesture it recognises to this listener, which holds the layout.
        SwipeVerticalToCloseLayout.GestureListener gl = new SwipeVerticalToCloseLayout.GestureListener(swipeVerticalToCloseLayout);
        Context context = this.context;
        GestureDetectorCompat gdc = new GestureDetectorCompat(context, gl);
        return gdc;
    }
}
