/*
 * One-off effects of the sign-up ToS widget; OpenToS carries a link's URL.
 */
package it.subito.tos.impl.widget

import app.mvi.MviEffect

sealed class ToSSignUpSideEffect : MviEffect {
    data class OpenToS(
        val url: String
    ) : ToSSignUpSideEffect()
}
