package app.serialization.module;

import kotlin.collections.Y_2;

import org.jetbrains.annotations.NotNull;

public final class EmptyModuleHolder {

    /**
     * Built once at class load; every getEmptyModule call returns this same instance.
     */
    @NotNull
    private static final SerializerModule emptyModule =
            new SerializerModule(Y_2.b(), Y_2.b(), Y_2.b(), Y_2.b(), Y_2.b());

    @NotNull
    public static final SerializerModule getEmptyModule() {
        return emptyModule;
    }
}
