/*
 * Deferred call used as a cleanup or delivery hook for text changes; kind fixes the meaning of its
 * two captured objects.
 */
package it.subito.adin.impl.renbeto.steptwo.utils;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared deferred call: {@code kind} 0 detaches a text watcher, otherwise the captured text is passed to a callback.
 */
public final class TextChangeDispatcher implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TextChangeDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Kind 0 needs first to be the EditText and second the TextFlowWatcher that
                    // was added to it.
                    UtilsKt.TextFlowWatcher watcher = (UtilsKt.TextFlowWatcher) second;
                    ((EditText) first).removeTextChangedListener(watcher);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ((Function1) first).invoke((String) second);
                    return Unit.INSTANCE;
                }
        }
    }
}
