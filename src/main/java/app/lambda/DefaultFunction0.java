/*
 * Function0 whose invoke returns whatever Sender.createSerializer returns, calling it on each
 * invoke.
 */
package app.lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultFunction0 implements Function0 {
    @Override
    public final Object invoke() {
        return Sender.createSerializer();
    }
}
