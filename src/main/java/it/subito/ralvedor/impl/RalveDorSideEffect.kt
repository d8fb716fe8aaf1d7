/*
 * One-shot effects the screen reacts to: nothing, closing, opening search with the current text,
 * or confirming a chosen radius.
 */
package it.subito.ralvedor.impl

import app.mvi.MviEffect
import search3.RadiusDistance

sealed class RalveDorSideEffect : MviEffect {

    object Idle : RalveDorSideEffect()
    object Close : RalveDorSideEffect()
    data class OpenSearch(val searchText: String) : RalveDorSideEffect()
    data class RalveDorConfirmed(val radiusDistance: RadiusDistance) : RalveDorSideEffect()
}
