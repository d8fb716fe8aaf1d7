/*
 * Holds the immutable MVI view state for service point selection. Its defaults describe a fresh
 * screen: no user address found, location permission not yet asked, UI loading, and map as the
 * tracking source.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.autocomplete.api.domain.AccessFineLocationState
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource
import app.mvi.ViewState2

data class ServicePointsSelectionViewState(
    val userAddressState: UserAddressState = UserAddressState.NotFound,
    val permission: AccessFineLocationState = AccessFineLocationState.Unasked,
    val uiModeState: UiModeState = UiModeState.Loading,
    val trackingSource: ServicePointTrackingSource = ServicePointTrackingSource.Map,
) : ViewState2
