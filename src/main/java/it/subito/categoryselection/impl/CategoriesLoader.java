/*
 * Types category loading as a Transformer from a CategoriesConfig to a list of
 * CategorySelectionItem.
 */
package it.subito.categoryselection.impl;

import it.subito.categoryselection.api.CategoriesConfig;

import app.event.Transformer;

import java.util.List;

public interface CategoriesLoader extends Transformer<CategoriesConfig, List<? extends CategorySelectionItem>> {
}
