/*
 * Declares the Certy view's only intent, the button click.
 */
package it.subito.addetail.impl.ui.blocks.certy

import app.mvi.ViewIntent

sealed interface CertyViewIntent : ViewIntent {
    data object ButtonClick : CertyViewIntent
}
