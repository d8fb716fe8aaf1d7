package it.subito.transactions.impl.proximity.autocomplete.datastore

import it.subito.autocomplete.api.domain.Place
import app.core.a_2

interface PreferredPlaceProvider {

    /**
     * Failures come back as AutocompleteState values instead of being thrown.
     */
    suspend fun getPreferredPlace(): a_2<AutocompleteState, Place>

    suspend fun setPreferredPlace(place: Place)

}
