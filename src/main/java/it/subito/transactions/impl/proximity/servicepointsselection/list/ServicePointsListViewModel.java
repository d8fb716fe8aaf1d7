/*
 * MVI view model typed with the list screen's view state, side-effect and view-intent types.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list;

import app.mvi.MviViewModel;

public interface ServicePointsListViewModel extends MviViewModel<ServicePointsListViewState, ServicePointsListSideEffect, ServicePointsListViewIntent> {
}
