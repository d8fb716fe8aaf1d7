package it.subito.categoryselection.impl;

import it.subito.categoryselection.api.CategoriesConfig;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface CategoriesBuilder {
    /**
     * Returns a raw ArrayList, so callers get no element type from this signature.
     */
    @NotNull
    ArrayList buildCategories(@NotNull CategoriesConfig categoryselection);
}
