/*
 * Effects the model posts: close the screen or show an error sheet.
 */
package it.subito.transactions.impl.actions.buyersalerefuse

import app.mvi.MviEffect

sealed class BuyerSaleRefuseEffect : MviEffect {

    data object Close : BuyerSaleRefuseEffect()

    data class ShowErrorBottomSheet(val message: String) : BuyerSaleRefuseEffect()

}
