/*
 * Lists the user intents the detail view emits as ViewIntent values: refresh, toolbar back and
 * help, action and contact button taps, starting a chat, and shipment option taps.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail

import app.mvi.ViewIntent

internal sealed class ManageMyTransactionsDetailViewIntent : ViewIntent {

    data object Refresh : ManageMyTransactionsDetailViewIntent()

    data object OnToolbarBackClick : ManageMyTransactionsDetailViewIntent()

    data object OnToolbarHelpClick : ManageMyTransactionsDetailViewIntent()

    data class OnActionButtonClick(
        val action: ButtonAction
    ) : ManageMyTransactionsDetailViewIntent()

    data object OnStartChatButtonClick : ManageMyTransactionsDetailViewIntent()

    data class OnContactButtonClick(
        val label: String
    ) : ManageMyTransactionsDetailViewIntent()

    /**
     * Carries the chosen ShipmentOption together with its url and label, so the handler receives
     * all three values in one intent.
     */
    data class OnShipmentOptionsListItemClick(
        val shipmentOption: ShipmentOption,
        val url: String,
        val label: String
    ) : ManageMyTransactionsDetailViewIntent() {
        enum class ShipmentOption { HomePickup, FindShippingPoint }
    }
}
