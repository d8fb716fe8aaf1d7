package it.subito.transactions.impl.proximity.servicepointsselection

// State showing the error raised after the permission has been granted.
internal fun ServicePointsSelectionModelImpl.permissionErrorState(error: UiModeState.PermissionState) =
    currentState().copy(uiModeState = error)
