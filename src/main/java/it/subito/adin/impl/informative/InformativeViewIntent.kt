/*
 * The two user actions the informative screen sends. The model handles both the same way.
 */
package it.subito.adin.impl.informative

import app.mvi.ViewIntent

sealed class InformativeViewIntent : ViewIntent {
    object OnBackButtonClicked : InformativeViewIntent()
    object OnContinueButtonClicked : InformativeViewIntent()
}
