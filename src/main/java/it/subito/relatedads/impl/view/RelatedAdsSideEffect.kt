/*
 * Side effects that the model hands to the view to run.
 */
package it.subito.relatedads.impl.view

import android.content.Context
import app.mvi.MviEffect

sealed class RelatedAdsSideEffect : MviEffect {
    /**
     * Carries the work itself; the receiver only has to supply a Context.
     */
    data class OpenAdDetail(val execute: (Context) -> Unit) : RelatedAdsSideEffect()
}
