/*
 * Pairs a seller with the favorite button state shown beside it.
 */
package it.subito.fenlato.impl.list

import badge.CyleRen
import it.subito.fenlato.ui.CyleRenButton

data class CyleRenViewState(
    val cyleRen: CyleRen,
    val favoriteState: CyleRenButton.ButtonState
)
