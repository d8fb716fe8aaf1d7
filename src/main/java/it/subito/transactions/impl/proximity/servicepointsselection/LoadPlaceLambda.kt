package it.subito.transactions.impl.proximity.servicepointsselection

import app.mvi.viewState
import it.subito.autocomplete.api.domain.Place

// State after a place has been loaded: the place becomes the saved user address.
internal fun ServicePointsSelectionModelImpl.loadedPlaceState(place: Place) =
    viewState.copy(userAddressState = UserAddressState.Saved(place))
