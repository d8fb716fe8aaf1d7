package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.autocomplete.api.domain.AccessFineLocationState

// State after the location permission has been granted: the service points start loading.
internal fun ServicePointsSelectionModelImpl.permissionGrantedState() =
    currentState().copy(
        accessFineLocationState = AccessFineLocationState.Granted,
        uiModeState = UiModeState.Loading,
    )
