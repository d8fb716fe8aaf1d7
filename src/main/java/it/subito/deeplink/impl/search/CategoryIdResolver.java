/*
 * Contract for turning a deep-link category name into a category id.
 */
package it.subito.deeplink.impl.search;

import org.jetbrains.annotations.NotNull;

public interface CategoryIdResolver {
    String resolveCategoryId(@NotNull String value);
}
