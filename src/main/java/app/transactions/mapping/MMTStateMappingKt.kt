/*
 * Converts the network list of transaction states into domain MMTState objects, tolerating missing
 * data. A null list yields an empty list, states without an id are dropped, null labels and help
 * URLs become empty strings, unrecognised option strings are skipped, and any style other than the
 * two known ones becomes Neutral.
 */
package app.transactions.mapping

import it.subito.transactions.api.common.domain.Actor
import it.subito.transactions.api.common.domain.AdditionalInfo
import it.subito.transactions.api.common.domain.MMTState
import it.subito.transactions.api.common.domain.Style
import transactions.networking.MMTStatesListNetworkModel

internal fun MMTStatesListNetworkModel.toMMTStates(): List<MMTState> = this.states
    ?.mapNotNull { state ->
        val id = state.id ?: return@mapNotNull null
        val buyer = Actor(
            helpUrl = state.buyerHelpUrl.orEmpty(),
            label = state.buyerLabel.orEmpty(),
        )
        // Options keep their order and duplicates; for example ["is_final", "bogus", "is_final"]
        // gives [IsFinal, IsFinal], and null options give an empty list.
        val additionalInfos = state.options
            ?.mapNotNull { option ->
                when (option) {
                    "display_receipt" -> AdditionalInfo.DisplayReceipt
                    "display_original_price" -> AdditionalInfo.DisplayOriginalPrice
                    "display_buyer_assistant" -> AdditionalInfo.DisplayAssistantBuyer
                    "is_final" -> AdditionalInfo.IsFinal
                    "is_payment_phase" -> AdditionalInfo.IsPaymentPhase
                    "is_shipment_phase" -> AdditionalInfo.IsShipmentPhase
                    "display_seller_assistant" -> AdditionalInfo.DisplayAssistantSeller
                    "display_shipping_options" -> AdditionalInfo.DisplayShippingOptions
                    "display_shipping_address" -> AdditionalInfo.DisplayShippingAddress
                    else -> null
                }
            }
            .orEmpty()

        val seller = Actor(
            helpUrl = state.sellerHelpUrl.orEmpty(),
            label = state.sellerLabel.orEmpty(),
        )

        // Matching is exact and case-sensitive, so "Success", null or any other string all map to
        // Neutral.
        val style = when (state.style) {
            "success" -> Style.Success
            "warning" -> Style.Warning
            else -> Style.Neutral
        }

        MMTState(
            id = id,
            buyer = buyer,
            options = additionalInfos,
            seller = seller,
            style = style,
        )
    }
    .orEmpty()
