/*
 * Screen state with defaults of empty search text, no center, 1_000 radius and no results count.
 */
package it.subito.ralvedor.impl

import app.mvi.ViewState2
import search3.RadiusCenter

data class RalveDorViewState(
    val searchText: String = "",
    val center: RadiusCenter? = null,
    val radius: Int = 1_000,
    val resultsCount: Int? = null
) : ViewState2
