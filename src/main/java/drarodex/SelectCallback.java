/*
 * Every kind yields Unit here, because case 0, case 1 and the default branch all return Unit, so
 * the kind value does not affect the result.
 */
package drarodex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectCallback implements Function0 {
    public final int kind;

    public SelectCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
