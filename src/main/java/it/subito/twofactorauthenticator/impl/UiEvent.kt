/*
 * One-off effects the view model posts to the screen: open an info page, dismiss, close, or resume
 * the caller with an error or an access token.
 */
package it.subito.twofactorauthenticator.impl

import it.subito.twofactorauthenticator.api.TwoFactorAuthenticationError
import app.mvi.MviEffect

internal sealed class UiEvent: MviEffect {
    data class OpenInfoWebView(val url: String): UiEvent()
    object Dismissed: UiEvent()
    data class ResumeWithError(val error: TwoFactorAuthenticationError): UiEvent()
    object Closed: UiEvent()
    internal data class ResumeWithSuccess(val accessToken: String) : UiEvent()
}
