package it.subito.selvora.impl.bottomsheet.range;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the State's current value on every call, not once at construction. The kind chosen at
 * construction fixes which cast applies.
 */
public final class StateValueReader implements Function0 {

    public final int kind;

    @NotNull
    public final State state;

    public StateValueReader(int i, State state) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final Object invoke() {
        // kind 0 reads a property of the view state, any other kind reads a boolean state
        switch (this.kind) {
            case 0:
                return ((RangeSelectionViewState) this.state.getValue()).getSelection();
            default:
                // A non-Boolean value here throws ClassCastException, and a null value throws
                // NullPointerException.
                return Boolean.valueOf(((Boolean) this.state.getValue()).booleanValue());
        }
    }
}
