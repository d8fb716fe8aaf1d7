/*
 * Immutable view state for the carriers screen: an optional string-resource error, the selected
 * ids, InPost info texts, the carriers to list and whether to show the multiple-carriers tip.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.annotation.StringRes
import it.subito.mviarchitecture.api.MVIViewState
import it.subito.shipping.api.ShippingCarrier

data class ShipmentCarriersComposableUIState(
    @StringRes val errorMessage: Int?,
    val selectedIds: List<String>?,
    val inPostInfoTitle: String,
    val inPostInfoMessage: String,
    val carriersToDisplay: List<ShippingCarrier>,
    val showMultipleCarriersTip: Boolean
) : MVIViewState
