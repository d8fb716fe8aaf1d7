/*
 * Resolves a category name to an id by trying a category first, then a macro category, then the id
 * of the default search strategy.
 */
package it.subito.deeplink.impl.search;

import app.category2.Category2;
import app.category2.CategoryRegistry;
import app.category2.MacroCategory;

import org.jetbrains.annotations.NotNull;

import search3.Defaults;

public final class CategoryIdResolverImpl implements CategoryIdResolver {
    @Override
    public final String resolveCategoryId(@NotNull String value) {
        // A category match wins even when a macro category has the same name.
        Category2 category = CategoryRegistry.INSTANCE.findCategoryByName(value);
        if (category != null) {
            return category.getId();
        }
        MacroCategory macroCategory = CategoryRegistry.INSTANCE.findMacroCategoryByName(value);
        String id;
        if (macroCategory != null) {
            id = macroCategory.getId();
            // A macro category whose id is null falls through to the default below.
            if (id != null) {
                return id;
            }
        }
        id = Defaults.getDefaultStrategy().getId();
        return id;
    }
}
