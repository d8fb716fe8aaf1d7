package it.subito.transactions.impl.proximity.servicepointsselection

import app.mvi.viewState
import it.subito.transactions.api.common.domain.ServicePoint

// State showing the loaded service points, none of them selected yet.
internal fun ServicePointsSelectionModelImpl.servicePointsLoadedState(servicePoints: List<ServicePoint>) =
    viewState.copy(uiModeState = UiModeState.Content(servicePoints, null))
