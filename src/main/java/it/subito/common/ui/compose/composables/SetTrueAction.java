/*
 * Click handler that first sets a MutableState to true and then runs the wrapped action, returning
 * Unit.
 */
package it.subito.common.ui.compose.composables;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTrueAction implements Function0 {
    public final MutableState state;
    public final Function0 action;

    public SetTrueAction(MutableState mutableState, Function0 action) {
        this.state = mutableState;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        MutableState mutableState = this.state;
        // The state is written before the action runs, so the action already sees true, and the
        // state stays true even if the action throws.
        mutableState.setValue(bool);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
