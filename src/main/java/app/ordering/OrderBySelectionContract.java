/*
 * Fixes the view-model contract for sort-order selection by binding the generic MviViewModel to
 * this screen's view state, effect and intent types.
 */
package app.ordering;

import app.mvi.MviViewModel;

import it.subito.search.impl.orderbyselection.OrderBySelectionEffect;
import it.subito.search.impl.orderbyselection.OrderBySelectionViewIntent;

public interface OrderBySelectionContract
        extends MviViewModel<
                OrderBySelectionViewState,
                OrderBySelectionEffect,
                OrderBySelectionViewIntent
                > {
}
