/*
 * Binds the seller-offer MVI view model to ElreVikState, SellerOfferEffect and ElreVikIntent.
 */
package it.subito.transactions.impl.actions.selleroffer.offer;

import app.mvi.MviViewModel;

public interface SellerOfferPresenter extends MviViewModel<ElreVikState, SellerOfferEffect, ElreVikIntent> {
}
