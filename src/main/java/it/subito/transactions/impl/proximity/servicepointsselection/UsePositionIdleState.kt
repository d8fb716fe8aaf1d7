/*
 * Copies the current view state, clearing the user address and switching to permission reboarding;
 * other fields are kept.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import app.mvi.viewState

internal fun ServicePointsSelectionModelImpl.usePositionIdle(): ServicePointsSelectionViewState = viewState.copy(
    userAddressState = UserAddressState.NotFound,
    uiModeState = UiModeState.PermissionState.ReBoardPermission,
)
