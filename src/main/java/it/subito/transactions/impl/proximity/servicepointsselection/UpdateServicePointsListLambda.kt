package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.transactions.api.common.domain.ServicePoint

// State showing the loaded service points, none of them selected yet.
internal fun ServicePointsSelectionModelImpl.servicePointsLoadedState(servicePoints: List<ServicePoint>) =
    currentState().copy(uiModeState = UiModeState.Content2(servicePoints, null))
