/*
 * Declares a category's slug, type, id, filter list and sort options, all non-null.
 */
package app.category2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Category3 {
  @NotNull
  String getSlug();

  @NotNull
  String getType();

  @NotNull
  List<String> getFilters();

  @NotNull
  List<String> getSortOptions();

  @NotNull
  String getId();
}
