/*
 * Function0 that returns, on each call, the result of the shared NullLabelSerializer instance's
 * a().
 */
package serial;

import kotlin.jvm.functions.Function0;

public final class RootInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return NullLabelSerializer.INSTANCE.a();
    }
}
