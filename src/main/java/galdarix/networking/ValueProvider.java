package galdarix.networking;

import kotlin.jvm.functions.Function0;

/**
 * Calls DiscountType2.create() on every invoke; this class keeps no cached result.
 */
public final class ValueProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DiscountType2.create();
    }
}
