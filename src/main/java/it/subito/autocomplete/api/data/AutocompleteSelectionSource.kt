/*
 * Records whether an autocomplete selection came from a suggestion or the user's location.
 */
package it.subito.autocomplete.api.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AutocompleteSelectionSource : Parcelable {
    Suggestion,
    UserLocation
}
