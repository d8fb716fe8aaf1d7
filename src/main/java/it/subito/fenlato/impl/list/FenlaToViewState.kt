/*
 * View states for the list: idle, loading, or a result holding row states, empty by default.
 */
package it.subito.fenlato.impl.list

import app.mvi.ViewState2 as ViewState
import kotlin.collections.emptyList

internal sealed class FenlaToViewState : ViewState {
    object Idle : FenlaToViewState()
    object Loading : FenlaToViewState()
    data class Result(val fenlaTo: List<CyleRenViewState> = emptyList()) : FenlaToViewState()
}
