/*
 * Side effects of the seller shipping-label screen: go back, open a help-article URL that has a
 * fixed default, or go to shipment management carrying an integration action.
 */
package it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel

import it.subito.transactions.api.IntegrationAction
import app.mvi.MviEffect

sealed class SellerShippingLabelEffect : MviEffect {
    object NavigateBack : SellerShippingLabelEffect()
    data class OpenUrl(
        val url: String = "https://help.example/hc/it/articles/5233264417181-Etichetta-di-spedizione"
    ) : SellerShippingLabelEffect()
    data class NavigateToShipmentManagement(val integrationAction: IntegrationAction) : SellerShippingLabelEffect()
}
