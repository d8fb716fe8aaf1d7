/*
 * Composable entry point: it draws the refuse-offer scaffold and turns its two clicks into view
 * intents for the fragment's model through rememberInputAction.
 */
package it.subito.transactions.impl.actions.buyersalerefuse

import androidx.compose.runtime.Composable
import app.compose.actions.rememberInputAction

class BuyerSaleRefuseContent(
    private val fragment: BuyerSaleRefuseFragment
) {
    @Composable
    operator fun invoke() {
        BuyerSaleRefuseScaffold(
            onButtonClick = rememberInputAction(fragment, fragment.model, BuyerSaleRefuseViewIntent.OnButtonClick),
            onToolbarButtonClick = rememberInputAction(fragment, fragment.model, BuyerSaleRefuseViewIntent.OnToolbarButtonClick)
        )
    }
}
