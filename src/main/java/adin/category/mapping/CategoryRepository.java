package adin.category.mapping;

import app.category.AdInMacroCategory;
import it.subito.adin.impl.core.categorymodel.AdInCategory;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for category lookup by name; resolveCategoryName and getCategories never return null
 * per their annotations.
 */
public interface CategoryRepository {
    @NotNull
    String resolveCategoryName(@NotNull String categoryName);
    AdInCategory findCategory(@NotNull String categoryName);
    @NotNull
    ArrayList getCategories();
    AdInMacroCategory getCategoryTree(@NotNull String categoryName);
}
