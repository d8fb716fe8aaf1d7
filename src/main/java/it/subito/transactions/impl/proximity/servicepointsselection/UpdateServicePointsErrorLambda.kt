package it.subito.transactions.impl.proximity.servicepointsselection

import app.mvi.viewState

// State showing the error raised while updating the service points.
internal fun ServicePointsSelectionModelImpl.servicePointsErrorState(error: UiModeState.PermissionState) =
    viewState.copy(uiModeState = error)
