package it.subito.transactions.impl.actions.buyersalerefuse

import app.mvi.ViewIntent

/**
 * Main button starts the debounced refusal. The toolbar button and system back end the flow.
 */
sealed class BuyerSaleRefuseViewIntent : ViewIntent {
    data object OnButtonClick : BuyerSaleRefuseViewIntent()
    data object OnToolbarButtonClick : BuyerSaleRefuseViewIntent()
}
