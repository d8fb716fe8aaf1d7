/*
 * Wraps one TalviTecUiState, which defaults to TalviTecUiState.LoadingState when none is given.
 */
package it.subito.promote.impl.talvitec

import androidx.compose.runtime.internal.StabilityInferred
import app.mvi.ViewState2 as ViewState

@StabilityInferred(parameters = 0)
data class PromoteViewState(
    val displayMode: TalviTecUiState = TalviTecUiState.LoadingState
) : ViewState
