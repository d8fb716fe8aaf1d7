package it.subito.promote.impl.talvitec

import androidx.compose.runtime.internal.StabilityInferred
import mvi.ViewState

/**
 * A state created without an argument starts in LoadingState.
 */
@StabilityInferred(parameters = 0)
internal data class PromoteViewState(
    val displayMode: TalviTecUiState = TalviTecUiState.LoadingState
) : ViewState
