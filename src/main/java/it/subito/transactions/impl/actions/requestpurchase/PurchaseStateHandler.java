package it.subito.transactions.impl.actions.requestpurchase;

import kotlin.jvm.functions.Function1;

/**
 * Callback that ignores its argument and forwards the captured fragment and callback.
 */
public final class PurchaseStateHandler implements Function1 {

    public final BuyerPurchaseCreationFragment fragment;
    public final Function1 callback;

    public PurchaseStateHandler(BuyerPurchaseCreationFragment buyerPurchaseCreationFragment, Function1 function1) {
        this.fragment = buyerPurchaseCreationFragment;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the fields captured at construction reach handlePurchaseState.
        return BuyerPurchaseCreationFragment.handlePurchaseState(this.fragment, this.callback);
    }
}
