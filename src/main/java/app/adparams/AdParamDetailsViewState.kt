/*
 * Immutable screen state; both lists start empty until the presenter fills them.
 */
package app.adparams

import app.mvi.ViewState2

data class AdParamDetailsViewState(
    val paramDetailTexts: List<String> = emptyList(),
    val energyParamPairs: List<Pair<String, String>> = emptyList()
) : ViewState2
