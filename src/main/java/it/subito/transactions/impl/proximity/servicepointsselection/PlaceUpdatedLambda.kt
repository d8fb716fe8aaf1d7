package it.subito.transactions.impl.proximity.servicepointsselection

import app.mvi.viewState
import it.subito.autocomplete.api.domain.Place

// State after the user picked another place: it is saved and the service points reload.
internal fun ServicePointsSelectionModelImpl.updatedPlaceState(place: Place) =
    viewState.copy(
        userAddressState = UserAddressState.Saved(place),
        uiModeState = UiModeState.Loading,
    )
