/*
 * Holds the chosen answer index, null until one is picked, and the error flag that drives the
 * snackbar.
 */
package it.subito.transactions.impl.actions.close.request

import app.mvi.ViewState2

data class TorveToRequestViewState(
    val selectedIndex: Int? = null,
    val isError: Boolean = false
) : ViewState2
