/*
 * Holds the immutable state of the offer screen: the typed offer and original price as raw
 * strings, button and error flags, loader visibility and an optional snackbar.
 */
package it.subito.makeprooffer.impl.ui.offer

import androidx.compose.runtime.Immutable
import it.subito.mviarchitecture.api.MVIViewState

@Immutable
data class OfferModelUiState(
    val currentOffer: String = "",
    val originalPrice: String = "",
    val isContinueEnabled: Boolean = false,
    val showLowPriceError: Boolean = false,
    val showLoader: Boolean = false,
    val snackBarState: SnackBarState? = null,
) : MVIViewState
