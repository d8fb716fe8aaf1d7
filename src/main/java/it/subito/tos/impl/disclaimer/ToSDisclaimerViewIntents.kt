/*
 * The two user actions the disclaimer screen sends to its model.
 */
package it.subito.tos.impl.disclaimer

import app.mvi.ViewIntent

sealed class ToSDisclaimerViewIntents : ViewIntent {
    object ContinueButtonClick : ToSDisclaimerViewIntents()
    object BackButtonClick : ToSDisclaimerViewIntents()
}
