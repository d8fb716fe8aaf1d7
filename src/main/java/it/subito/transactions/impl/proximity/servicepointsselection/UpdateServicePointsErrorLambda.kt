package it.subito.transactions.impl.proximity.servicepointsselection

// State showing the error raised while updating the service points.
internal fun ServicePointsSelectionModelImpl.servicePointsErrorState(error: UiModeState.PermissionState) =
    currentState().copy(uiModeState = error)
