/*
 * Provides derived flags and lookups over UiModeState, so callers can read them without matching
 * on its subtypes.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.transactions.api.common.domain.ServicePoint

/**
 * True only for loaded content whose list is empty; loading and error states give false.
 */
val UiModeState.hasNoResults: Boolean get() = this is UiModeState.Content && servicePoints.isEmpty()

val UiModeState.isNavigationState: Boolean
    get() = when (this) {
        is ConnectionError -> true
        is LocateError -> true
        is ListError -> true
        else -> false
    }

/**
 * True only for the onboard and reboard permission states.
 */
val UiModeState.isTerminalState: Boolean
    get() = when (this) {
        is UiModeState.PermissionState.OnBoardPermission -> true
        is UiModeState.PermissionState.ReBoardPermission -> true
        else -> false
    }

val UiModeState.servicePoint: ServicePoint?
    get() = (this as? UiModeState.Content)?.selectedServicePoint
