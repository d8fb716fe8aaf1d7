/*
 * Function0 that returns, on each call, the result of the shared ContentHolder instance's a().
 */
package serial;

import kotlin.jvm.functions.Function0;

public final class ContentInvoker implements Function0 {
    @Override
    public final Object invoke() {
        return ContentHolder.INSTANCE.a();
    }
}
