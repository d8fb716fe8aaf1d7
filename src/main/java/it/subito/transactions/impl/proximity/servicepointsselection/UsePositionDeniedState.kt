package it.subito.transactions.impl.proximity.servicepointsselection

/**
 * Same as the idle case, but shows the on-board permission mode instead.
 */
fun ServicePointsSelectionModelImpl.usePositionDenied(): ServicePointsSelectionViewState = currentState().copy(
    address = UserAddressState.NotFound,
    uiModeState = UiModeState.PermissionState.OnBoardPermission,
)
