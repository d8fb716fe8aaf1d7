/*
 * A zero-argument function keyed by a construction-time index that returns a string resource id,
 * boxed as Integer, for index 0.
 */
package app.adin.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedResourceOrUnitProvider implements Function0 {
    public final int index;

    public IndexedResourceOrUnitProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Integer.valueOf(R.string.message_sending_error_locked);
            // Case 1 and the default branch both return Unit, so only index 0 produces a resource
            // id.
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
