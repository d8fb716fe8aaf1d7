/*
 * Produces a fallback result chosen by kind, for use when a value is not supplied.
 */
package app.ui.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FallbackProvider implements Function0 {
    public final int kind;


    @Override
    public final Object invoke() {
        // Kind 0 fails with an error naming missing Typography; kinds 1 and 2 and any other value
        // return Unit.
        switch (kind) {
            case 0:
                throw new IllegalStateException("No Typography provided");
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }


    public FallbackProvider(int kind) {
        this.kind = kind;
    }
}
