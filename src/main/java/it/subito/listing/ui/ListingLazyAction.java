/*
 * One Function0 class serves four zero-argument actions, chosen by the type code fixed at
 * construction, and receiver and value are cast according to that code. Code 0 calls
 * SearchResultsAdapter.onAdSecondaryAction. Code 1 returns an Integer read from a LazyListState.
 * Code 2 sends ManageSoldAd, and any other code sends RenewAd, to the receiver used as a
 * one-argument function, then returns Unit.
 */
package it.subito.listing.ui;

import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import ads2.ListingAd;

import adin.thankyou.AdDetailAction;
import adin.thankyou.AdListAction;

import it.subito.syvonex.impl.ui.model.BottomState;
import it.subito.syvonex.impl.ui.model.SyvoNexItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListingLazyAction implements Function0 {
    public final int type;
    public final Object receiver;
    public final Object value;

    public ListingLazyAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return SearchResultsAdapter.onAdSecondaryAction((SearchResultsAdapter) this.receiver, (ListingAd) this.value);
            case 1:
                // Takes the index of the last visible item, or 0 when nothing is visible. Visible
                // indices 4 through 9 give 9, while an empty layout gives 0, the same result as
                // when only item 0 shows.
                LazyListItemInfo info = (LazyListItemInfo) CollectionsKt.lastOrNull(((LazyListState) this.value).getLayoutInfo().getVisibleItemsInfo());
                return Integer.valueOf(info != null ? info.getIndex() : 0);
            case 2:
                AdListAction.ManageSoldAd manageSoldAd = new AdListAction.ManageSoldAd(((SyvoNexItem.UserAdItem) this.value).getUserAd());
                ((Function1) this.receiver).invoke(manageSoldAd);
                return Unit.INSTANCE;
            default:
                AdDetailAction.RenewAd renewAd = new AdDetailAction.RenewAd(((BottomState) this.value).getUserAd());
                ((Function1) this.receiver).invoke(renewAd);
                return Unit.INSTANCE;
        }
    }
}
