/*
 * A zero-argument function that always returns the location-none string resource id, boxed as
 * Integer.
 */
package app.adin.navigation;

import kotlin.jvm.functions.Function0;

public final class SimpleResourceIdProvider implements Function0 {
    @Override
    public final Object invoke() {
        return Integer.valueOf(R.string.location_none);
    }
}
