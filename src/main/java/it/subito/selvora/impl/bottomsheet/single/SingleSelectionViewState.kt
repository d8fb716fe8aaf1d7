/*
 * Immutable screen state for the single-selection sheet. It starts loading, with no options, an
 * empty query, and apply, reset, filtering and bottom shadow all off.
 */
package it.subito.selvora.impl.bottomsheet.single

import ads.labels.RowItem
import androidx.compose.runtime.Immutable
import app.mvi.ViewState2

@Immutable
internal data class SingleSelectionViewState(
    val options: List<RowItem> = listOf(),
    val loading: Boolean = true,
    val error: Boolean = false,
    val applyEnabled: Boolean = false,
    val filterable: Boolean = false,
    val resetEnabled: Boolean = false,
    val showBottomShadow: Boolean = false,
    val query: String = "",
) : ViewState2
