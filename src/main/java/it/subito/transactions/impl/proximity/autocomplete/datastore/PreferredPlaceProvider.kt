/*
 * Declares suspending access to a stored preferred place: one call reads it, the other replaces
 * it.
 */
package it.subito.transactions.impl.proximity.autocomplete.datastore

import it.subito.autocomplete.api.domain.Place
import arrow.core.Either

interface PreferredPlaceProvider {

    suspend fun getPreferredPlace(): Either<AutocompleteState, Place>

    suspend fun setPreferredPlace(place: Place)

}
