/*
 * Toggle handler that flips a Boolean MutableState and then runs onChecked or onUnchecked
 * according to the new value, returning Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final MutableState state;
    public final Function0 onChecked;
    public final Function0 onUnchecked;

    public ToggleStateAction(MutableState mutableState, Function0 onChecked, Function0 onUnchecked) {
        this.state = mutableState;
        this.onChecked = onChecked;
        this.onUnchecked = onUnchecked;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableState mutableState = this.state;
        // A null or non-Boolean state value throws here, before either callback runs.
        mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
        // The value is read back after the write, so false becomes true and calls onChecked, while
        // true becomes false and calls onUnchecked.
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            this.onChecked.invoke();
        } else {
            this.onUnchecked.invoke();
        }
        return Unit.INSTANCE;
    }
}
