/*
 * The two user actions the GalroDex screen sends to its model, as singleton intents.
 */
package it.subito.transactions.impl.actions.galrodex

import app.mvi.ViewIntent

sealed class GalroDexViewIntent : ViewIntent {
    object OnButtonClick : GalroDexViewIntent()
    object OnToolbarButtonClick : GalroDexViewIntent()
}
