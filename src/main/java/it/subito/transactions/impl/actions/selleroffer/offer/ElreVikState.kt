/*
 * Immutable view state: loading and button flags, entered and base prices, price error text, and
 * an optional snackbar.
 */
package it.subito.transactions.impl.actions.selleroffer.offer

import app.mvi.ViewState2

data class ElreVikState(
    val loading: Boolean = false,
    val buttonEnabled: Boolean = false,
    val price: Int? = null,
    val priceErrorMessage: String? = null,
    val basePrice: Int? = null,
    val snackbarState: SnackbarState? = null
) : ViewState2
