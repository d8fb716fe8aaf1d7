/*
 * Records whether the user has a saved Place: either NotFound, or Saved holding it.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import androidx.annotation.Keep
import it.subito.autocomplete.api.domain.Place

@Keep
sealed class UserAddressState {

    data object NotFound : UserAddressState()

    data class Saved(val place: Place) : UserAddressState()
}
