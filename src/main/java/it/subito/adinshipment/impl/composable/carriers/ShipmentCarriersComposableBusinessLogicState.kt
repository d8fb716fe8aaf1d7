/*
 * Holds the carrier screen's business state: an optional error string resource, the offered
 * carriers, the selected carrier ids and the InPost help title and text.
 */
package it.subito.adinshipment.impl.composable.carriers

import androidx.annotation.StringRes
import it.subito.mviarchitecture.api.MVIIntent
import it.subito.shipping.api.ShippingCarrier

/**
 * A null selectedIds is read as an empty list by the view model.
 */
data class ShipmentCarriersComposableBusinessLogicState(
    @StringRes
    val errorMessage: Int? = null,
    val carriersToDisplay: List<ShippingCarrier> = emptyList(),
    val selectedIds: List<String>? = null,
    val inPostInfoTitle: String = "",
    val inPostInfoMessage: String = "",
) : MVIIntent
