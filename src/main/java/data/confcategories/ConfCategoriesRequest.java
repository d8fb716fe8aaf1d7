/*
 * Describes a JSON request whose response is parsed into a CategoryList. The cache key, path and
 * cache duration are fixed in the constructor, so every instance reports the same values.
 */
package data.confcategories;

import androidx.compose.runtime.internal.StabilityInferred;

import app.adin.config.CategoryList;
import network.request.JsonRequest;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ConfCategoriesRequest extends JsonRequest<CategoryList> {

  @NotNull
  private final String cacheKey;
  private final long expiration;
  @NotNull
  private final String path;

  public ConfCategoriesRequest() {
    super(CategoryList.class);
    this.cacheKey = "confcategories";
    // Stored as -1 and returned unchanged by getCacheDuration. How it is interpreted is left to
    // the JsonRequest caching that reads it.
    this.expiration = -1L;
    this.path = "templates/api/confcategories.js";
  }

  @Override
  public long getCacheDuration() {
    return this.expiration;
  }

  @NotNull
  @Override
  public String getCacheKey() {
    return this.cacheKey;
  }

  @NotNull
  @Override
  protected String getPath() {
    return this.path;
  }
}
