/*
 * Callback that returns Unit for every kind value, because the 0 branch and the default branch
 * both return Unit.
 */
package drarodex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultCallback implements Function0 {
    public final int kind;

    public DefaultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
