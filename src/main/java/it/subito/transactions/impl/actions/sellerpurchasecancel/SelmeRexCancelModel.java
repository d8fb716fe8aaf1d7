package it.subito.transactions.impl.actions.sellerpurchasecancel;

import app.mvi.MviViewModel;

/**
 * Contract for the seller purchase-cancel screen: SelmeRexCancelViewIntent in,
 * SelmeRexCancelViewState and SelmeRexCancelEffect out.
 */
public interface SelmeRexCancelModel extends MviViewModel<SelmeRexCancelViewState, SelmeRexCancelEffect, SelmeRexCancelViewIntent> {
}
