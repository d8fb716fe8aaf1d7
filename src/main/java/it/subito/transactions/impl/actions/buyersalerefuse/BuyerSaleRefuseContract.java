/*
 * Ties the buyer sale refuse view model to its view state, effect and intent types.
 */
package it.subito.transactions.impl.actions.buyersalerefuse;

import app.mvi.MviViewModel;

public interface BuyerSaleRefuseContract extends MviViewModel<BuyerSaleRefuseViewState, BuyerSaleRefuseEffect, BuyerSaleRefuseViewIntent> {
}
