package it.subito.transactions.impl.proximity.servicepointsselection

import app.mvi.viewState

// State showing the error raised after the permission has been granted.
internal fun ServicePointsSelectionModelImpl.permissionErrorState(error: UiModeState.PermissionState) =
    viewState.copy(uiModeState = error)
