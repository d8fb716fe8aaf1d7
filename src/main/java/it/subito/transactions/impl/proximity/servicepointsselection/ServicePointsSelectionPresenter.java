/*
 * MVI view model contract for service-points selection, tying together its view state, one-off
 * effects and view intents.
 */
package it.subito.transactions.impl.proximity.servicepointsselection;

import app.mvi.MviViewModel;

public interface ServicePointsSelectionPresenter extends MviViewModel<ServicePointsSelectionViewState, ServicePointsSelectionEffect, ServicePointsSelectionViewIntent> {
}
