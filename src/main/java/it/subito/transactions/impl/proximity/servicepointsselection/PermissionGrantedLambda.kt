package it.subito.transactions.impl.proximity.servicepointsselection

import app.mvi.viewState
import it.subito.autocomplete.api.domain.AccessFineLocationState

// State after the location permission has been granted: the service points start loading.
internal fun ServicePointsSelectionModelImpl.permissionGrantedState() =
    viewState.copy(
        permission = AccessFineLocationState.Granted,
        uiModeState = UiModeState.Loading,
    )
