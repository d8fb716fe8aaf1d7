/*
 * Gives access to the kotlinx.serialization SerializersModule used for serialization.
 */
package app.serialization;

import org.jetbrains.annotations.NotNull;

public interface SerializersModuleHolder {
    @NotNull
    kotlinx.serialization.modules.SerializersModule getSerializersModule();
}
