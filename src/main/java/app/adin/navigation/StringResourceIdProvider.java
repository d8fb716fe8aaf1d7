/*
 * A zero-argument function that always returns the network-error string resource id, boxed as
 * Integer.
 */
package app.adin.navigation;

import kotlin.jvm.functions.Function0;

public final class StringResourceIdProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Integer.valueOf(R.string.network_error);
    }
}
