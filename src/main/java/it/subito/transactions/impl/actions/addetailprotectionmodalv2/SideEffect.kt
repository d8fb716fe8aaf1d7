/*
 * Effects the model emits for the fragment: finish the activity, or open a URL.
 */
package it.subito.transactions.impl.actions.addetailprotectionmodalv2

import app.mvi.MviEffect

sealed interface SideEffect : MviEffect {
    data class OpenLandingPage(
        val url: String
    ) : SideEffect

    data object NavigateBack : SideEffect
}
