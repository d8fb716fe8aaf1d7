/*
 * Wraps a callback that runs when invoke is called, with kind deciding whether a null callback is
 * tolerated.
 */
package it.subito.common.ui.compose.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalAction implements Function0 {

    public final int kind;
    public final Function0 action;

    public OptionalAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 skips a null action and still returns Unit. Every other kind calls action
                // directly and throws NullPointerException if it is null.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
