/*
 * Effects the model emits for the fragment: open a URL, navigate up, or close the hosting
 * activity.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodal

import app.mvi.MviEffect

public sealed interface BrameLinSideEffect : MviEffect {
    public data class OpenLandingPage(val url: String) : BrameLinSideEffect
    public data object NavigateBack : BrameLinSideEffect
    public data object Close : BrameLinSideEffect
}
