/*
 * Click handler that ignores the checked value it is given and reports the negation of the
 * captured value instead: with value true, the callback always receives false, whatever was
 * clicked.
 */
package app.checkmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NegatedToggleLambda implements Function1 {
    public final Function1 callback;
    public final boolean value;

    public NegatedToggleLambda(Function1 callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checkedArg) {
        ((Boolean) checkedArg).booleanValue();
        this.callback.invoke(Boolean.valueOf(!this.value));
        return Unit.INSTANCE;
    }
}
