/*
 * Wraps a town location as either a suggested or a recently used entry in an autocomplete list.
 */
package it.subito.search.impl

import search3.TownLocation

sealed class SearchLocation : SearchStableBase(), AutocompleteListItem {
    abstract val location: TownLocation
    data class SuggestionLocation(override val location: TownLocation) : SearchLocation()
    data class RecentLocation(override val location: TownLocation) : SearchLocation()
}
