package category;

import ads.labels.RowItem;

import lists.ListBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Stores and looks up row items under a key and value pair.
 */
public interface ItemStore {
   void save(@NotNull ListBuilder builder, @NotNull String key, @NotNull String value);

   List<RowItem> findItems(@NotNull String key, @NotNull String value);
}
