/*
 * Function0 that returns a new, empty SerializerCache on every invoke.
 */
package app.serialization2;

import kotlin.jvm.functions.Function0;

public final class SerializerCacheFactory implements Function0<Object> {
    @Override
    public final Object invoke() {
        return new SerializerCache<>();
    }
}
