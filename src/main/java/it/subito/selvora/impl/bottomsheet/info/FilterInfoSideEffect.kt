/*
 * One side effect, sent after apply; the sheet dismisses on receiving it.
 */
package it.subito.selvora.impl.bottomsheet.info

import app.mvi.MviEffect

internal sealed class FilterInfoSideEffect : MviEffect {
    data class SetFragmentResult(
        val filterUri: String,
    ) : FilterInfoSideEffect()
}
