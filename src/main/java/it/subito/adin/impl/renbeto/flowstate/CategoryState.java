package it.subito.adin.impl.renbeto.flowstate;

import it.subito.adin.impl.core.categorymodel.AdInCategory;

import org.jetbrains.annotations.NotNull;

/**
 * Category access shared by most flow states. The getter is declared non-null.
 */
public interface CategoryState {

    @NotNull
    AdInCategory getCategory();

    void setCategory(@NotNull AdInCategory category);

    boolean isCategorySelected();
}
