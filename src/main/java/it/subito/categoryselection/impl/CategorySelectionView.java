/*
 * Declares the category selection screen's MVI view model, typed by its state, action and intent.
 */
package it.subito.categoryselection.impl;

import app.mvi.MviViewModel;

public interface CategorySelectionView extends MviViewModel<CategorySelectionViewState, CategorySelectionAction, CategorySelectionViewIntent> {
}
