/*
 * Returns the codec for a given non-null item model typed over Object.
 */
package app.serialization2;

import app.serialization.Codec;
import model.ItemModel;
import org.jetbrains.annotations.NotNull;

public interface SerializerProvider<T> {
    Codec<T> serializerFor(@NotNull ItemModel<Object> itemModel);
}
