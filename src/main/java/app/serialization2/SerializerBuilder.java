/*
 * Builds a non-null serializer object from an item model and a raw ArrayList argument.
 */
package app.serialization2;

import java.util.ArrayList;

import model.ItemModel;
import org.jetbrains.annotations.NotNull;

public interface SerializerBuilder<T> {
    @NotNull
    Object buildSerializer(@NotNull ItemModel itemModel, @NotNull ArrayList arrayList);
}
