/*
 * Intents the radius screen sends to its view model: radius changes, confirm and back clicks,
 * search box clicks, the starting search, and a place picked from autocomplete.
 */
package it.subito.ralvedor.impl

import it.subito.autocomplete.api.domain.Place
import app.mvi.ViewIntent
import search3.AdSearch

sealed class RalveDorViewIntent : ViewIntent {
    data class RadiusChange(val meters: Int) : RalveDorViewIntent()
    object ConfirmClick : RalveDorViewIntent()
    /**
     * Records which back control closed the screen; the view model maps each type to a different
     * close-tracking type.
     */
    data class BackClick(val backType: BackType) : RalveDorViewIntent() {
        enum class BackType {
            APP_BAR,
            SYSTEM
        }
    }
    data class SearchBoxClick(val searchText: String) : RalveDorViewIntent()
    data class GeoLocationInitialState(val adSearch: AdSearch) : RalveDorViewIntent()
    data class AutocompleteResult(val place: Place) : RalveDorViewIntent()
}
