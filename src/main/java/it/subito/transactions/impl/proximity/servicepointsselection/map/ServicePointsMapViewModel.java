/*
 * MVI view model typed with the map screen's view state, side-effect and view-intent types.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map;

import app.mvi.MviViewModel;

public interface ServicePointsMapViewModel extends MviViewModel<ServicePointsMapViewState, ServicePointsMapSideEffect, ServicePointsMapViewIntent> {
}
