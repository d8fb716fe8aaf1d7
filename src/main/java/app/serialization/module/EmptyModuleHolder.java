/*
 * Holds one shared SerializerModule built from five empty maps; the getter returns that same
 * instance on every call.
 */
package app.serialization.module;


import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;

public final class EmptyModuleHolder {

    @NotNull
    private static final SerializerModule emptyModule =
            new SerializerModule(MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap());

    @NotNull
    public static final SerializerModule getEmptyModule() {
        return emptyModule;
    }
}
