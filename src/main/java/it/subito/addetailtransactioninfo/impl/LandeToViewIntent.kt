/*
 * A sealed intent set for the transaction info block, holding only the link click.
 */
package it.subito.addetailtransactioninfo.impl

import app.mvi.ViewIntent

sealed interface LandeToViewIntent : ViewIntent {
    data object BrameLinClick : LandeToViewIntent
}
