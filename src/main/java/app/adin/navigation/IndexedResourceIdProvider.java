/*
 * A zero-argument function keyed by a construction-time index: index 0 yields a string resource id
 * boxed as Integer, and every other index yields Unit.
 */
package app.adin.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedResourceIdProvider implements Function0 {
    public final int index;

    public IndexedResourceIdProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Integer.valueOf(R.string.msg_save_to_device_fail);
            default:
                return Unit.INSTANCE;
        }
    }
}
