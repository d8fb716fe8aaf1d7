/*
 * Intents from the ToS sign-up view: a checkbox change, or a tapped link's URL.
 */
package it.subito.tos.impl.widget

import app.mvi.ViewIntent

sealed class ToSSignUpViewIntent : ViewIntent {

    data class ToSChanged(
        val tos: WidgetFlagState,
    ) : ToSSignUpViewIntent()

    data class ToSLinkClicked(
        val url: String
    ) : ToSSignUpViewIntent()
}
