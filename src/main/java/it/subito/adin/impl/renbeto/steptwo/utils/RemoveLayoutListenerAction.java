/*
 * Cleanup action that detaches a keyboard layout listener from the ViewTreeObserver it was
 * captured with.
 */
package it.subito.adin.impl.renbeto.steptwo.utils;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveLayoutListenerAction implements Function0<Unit> {
    public final ViewTreeObserver observer;
    public final GlobalLayoutKeyboardListener listener;

    public RemoveLayoutListenerAction(ViewTreeObserver observer, GlobalLayoutKeyboardListener listener) {
        this.observer = observer;
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        // Android throws IllegalStateException here if the captured observer is no longer alive.
        observer.removeOnGlobalLayoutListener(listener);
        return Unit.INSTANCE;
    }
}
