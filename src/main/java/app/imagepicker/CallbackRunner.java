/*
 * Wraps a callback as a Function0 that runs it once per invoke and returns Unit. Both branches of
 * the kind switch do the same thing, so kind has no effect on what runs.
 */
package app.imagepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Function0 {
    public final Function0 action;
    public final int kind;

    public CallbackRunner(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public final Object invoke() {
        switch (kind) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
