/*
 * Adapts a one-argument callback to the companion submitPrice, passing it the fragment and a
 * callback captured at construction.
 */
package it.subito.transactions.impl.actions.requestpurchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseStateHandler implements Function1<Integer, Unit> {

    public final BuyerPurchaseCreationFragment fragment;
    /**
     * Raw, untyped Function1, handed unchanged to submitPrice on every invocation.
     */
    public final Function1 callback;

    public PurchaseStateHandler(BuyerPurchaseCreationFragment buyerPurchaseCreationFragment, Function1 function1) {
        this.fragment = buyerPurchaseCreationFragment;
        this.callback = function1;
    }

    @Override
    public final Unit invoke(Integer length) {
        // Only the fields captured at construction reach submitPrice.
        BuyerPurchaseCreationFragment.Companion.submitPrice(this.fragment, this.callback);
        return Unit.INSTANCE;
    }
}
