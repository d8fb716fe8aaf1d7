package galdarix.networking;

import kotlin.jvm.functions.Function0;

/**
 * Calls DiscountType.Companion.serializer() on every invoke; this class keeps no cached result.
 */
public final class ValueProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return DiscountType.Companion.serializer();
    }
}
