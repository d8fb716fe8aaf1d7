/*
 * Effects for category selection: a no-op default, or opening listings for a search.
 */
package it.subito.categoryselection.impl

import app.mvi.MviEffect
import search3.AdSearch

sealed class CategorySelectionAction : MviEffect {
    object Default : CategorySelectionAction()

    data class OpenListing(val search: AdSearch) : CategorySelectionAction()
}
