/*
 * A no-op callback: invoke returns Unit.INSTANCE whatever kind holds.
 */
package it.subito.common.ui.compose.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {

    /**
     * Any int is accepted, and no value changes the result.
     */
    public final int kind;

    public EmptyAction(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
