/*
 * Builds the category items to display for a CategoriesConfig; the result is declared non-null.
 */
package it.subito.categoryselection.impl;

import it.subito.categoryselection.api.CategoriesConfig;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CategoriesBuilder {
    @NotNull
    List<CategorySelectionItem> buildCategories(@NotNull CategoriesConfig categoryselection);
}
