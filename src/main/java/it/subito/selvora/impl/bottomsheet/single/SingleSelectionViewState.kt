package it.subito.selvora.impl.bottomsheet.single

import ads.labels.RowItem
import androidx.compose.runtime.Immutable
import app.mvi.ViewState2

@Immutable
internal data class SingleSelectionViewState(
    val options: List<RowItem> = listOf(),
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val isApplyEnabled: Boolean = false,
    val isFilterable: Boolean = false,
    val isResetEnabled: Boolean = false,
    val showBottomShadow: Boolean = false,
    val query: String = "",
) : ViewState2
