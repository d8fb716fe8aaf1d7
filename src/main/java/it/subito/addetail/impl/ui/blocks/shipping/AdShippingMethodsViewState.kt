/*
 * Immutable state for the shipping block: enabled carriers, who handles shipping, and formatted
 * original and final costs for user address and service point delivery. The derived flags treat a
 * null cost as absent and drive which rows and labels the view shows.
 */
package it.subito.addetail.impl.ui.blocks.shipping

import shipping.carrierrate.CarrierRate
import app.mvi.ViewState2

data class AdShippingMethodsViewState(
    val carriersEnabled: List<CarrierRate> = emptyList(),
    val shippingHandler: ShippingHandler = ShippingHandler.Unknown,
    val originalServicePointCost: String? = null,
    val originalUserAddressCost: String? = null,
    val finalServicePointCost: String? = null,
    val finalUserAddressCost: String? = null,
    val isPromoActive : Boolean = false,
) : ViewState2 {
    val hasFinalUserAddressCost get() = finalUserAddressCost != null
    val hasFinalServicePointCost get() = finalServicePointCost != null
    val hasFinalCosts get() = hasFinalUserAddressCost && hasFinalServicePointCost
    val isHandledByPlatform get() = shippingHandler == ShippingHandler.Subito
}
