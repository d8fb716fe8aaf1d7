/*
 * Callback that returns AdCreateEditCallbacks.create() when kind is 1 and returns Unit for every
 * other kind, including 0, 2 and negative values. Callers receive the result as an Object.
 */
package drarodex;

import it.subito.adin.impl.networking.adcreateedit.AdCreateEditCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModeCallback implements Function0 {
    public final int kind;

    public ModeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return AdCreateEditCallbacks.create();
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
