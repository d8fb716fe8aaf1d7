/*
 * Holds the immutable UI state of the multiple-selection sheet; the defaults describe a sheet that
 * is still loading, with no options, an empty query, filtering off and apply and reset disabled.
 */
package it.subito.selvora.impl.bottomsheet.multiple

import androidx.compose.runtime.Immutable
import ads.labels.RowItem
import app.mvi.ViewState2

@Immutable
internal data class MultipleSelectionViewState(
    val options: List<RowItem> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isApplyEnabled: Boolean = false,
    val isFilterable: Boolean = false,
    val isResetEnabled: Boolean = false,
    val showBottomShadow: Boolean = false,
    val query: String = ""
) : ViewState2
