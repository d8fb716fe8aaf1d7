package it.subito.transactions.impl.proximity.servicepointsselection

/**
 * Keeps every other field through copy, drops the address to NotFound and shows the re-board
 * permission mode.
 */
fun ServicePointsSelectionModelImpl.usePositionIdle(): ServicePointsSelectionViewState = currentState().copy(
    address = UserAddressState.NotFound,
    uiModeState = UiModeState.PermissionState.ReBoardPermission,
)
