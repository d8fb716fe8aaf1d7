/*
 * One Function0 class for three zero-argument actions, chosen by the type code given at
 * construction. Code 0 returns SearchResultsAdapter.onAdAction for a ListingAd. Code 1 wraps a
 * user ad item's ad in AdListAction.Promote, and any other code wraps a BottomState's ad in
 * AdDetailAction.EditAd; each is passed to the receiver as a one-argument function, and the call
 * returns Unit.
 */
package it.subito.listing.ui;

import ads2.ListingAd;

import adin.thankyou.AdDetailAction;
import adin.thankyou.AdListAction;

import it.subito.syvonex.impl.ui.model.BottomState;
import it.subito.syvonex.impl.ui.model.SyvoNexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SyvoNexAction implements Function0 {
    public final int type;
    public final Object receiver;
    public final Object value;

    public SyvoNexAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchResultsAdapter.onAdAction((SearchResultsAdapter) this.receiver, (ListingAd) this.value);
            case 1:
                AdListAction.Promote promote = new AdListAction.Promote(((SyvoNexItem.UserAdItem) this.value).getUserAd());
                ((Function1) this.receiver).invoke(promote);
                return Unit.INSTANCE;
            default:
                AdDetailAction.EditAd editAd = new AdDetailAction.EditAd(((BottomState) this.value).getUserAd());
                ((Function1) this.receiver).invoke(editAd);
                return Unit.INSTANCE;
        }
    }
}
