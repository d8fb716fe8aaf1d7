/*
 * Immutable widget state holding the saved search's header texts, its ads and loading/error flags.
 * The defaults describe an empty, idle widget.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import ads2.Ad
import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ViewState2

@StabilityInferred(parameters = 0)
data class LastSavedSearchViewState(
    val keyword: String = "",
    val categoryAndLocation: String = "",
    val ads: List<Ad> = emptyList(),
    val isError: Boolean = false,
    val isLoading: Boolean = false
) : ViewState2
